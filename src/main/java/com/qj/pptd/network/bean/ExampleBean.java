/*
 * A title and content pair that stays Serializable, so SortInfo can carry it.
 */
package com.qj.pptd.network.bean;

import java.io.Serializable;

/**
 * 提示词条目的示例
 */
public class ExampleBean implements Serializable {
    public String title;
    public String content;
}
