/*
 * A prompt catalog entry whose form fields come from creaters and whose samples come from example.
 * All of these classes are Serializable together.
 */
package com.qj.pptd.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 提示词目录的一个条目
 */
public class SortInfo implements Serializable {
    public String promptId;
    public String title;
    public String period;
    public String projectType;
    public List<CreaterInfo> creaters;
    public List<ExampleBean> example;
}
