/*
 * Only deserialization can fill illegalTexts, since the class has no setter or constructor.
 */
package com.qj.pptd.network.bean;

import java.util.List;

/**
 * message 字段里嵌套的 {"illegalTexts":[...]}
 */
public class IllegalBean {
    private List<String> illegalTexts;

    public List<String> getIllegalTexts() {
        return illegalTexts;
    }
}
