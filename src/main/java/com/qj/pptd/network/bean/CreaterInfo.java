/*
 * Holds one creation-form field as plain public data, plus inputStr, which only setInputStr writes
 * in this class. It is Serializable, like the SortInfo entry that lists it.
 */
package com.qj.pptd.network.bean;

import java.io.Serializable;

/**
 * 创作表单的一项：type 1 为选项（infos），type 2 为输入框
 */
public class CreaterInfo implements Serializable {
    public String key;
    public int promptIndex;
    public String title;
    public boolean isShowStar;
    public String[] infos;
    public String hintStr;
    public boolean isLimitNumber;
    public int limit;
    public boolean isNumber;
    public int inputHeight;
    public int type;
    private String inputStr;

    public void setInputStr(String inputStr) {
        this.inputStr = inputStr;
    }
}
