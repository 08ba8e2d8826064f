/*
 * Blank checks that treat null, empty and whitespace-only text as empty; isNotEmpty simply negates
 * isEmpty.
 */
package com.qj.pptd.utils;

/**
 * 字符串判空工具。null、空串和只含空白的串都算空。
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }
}
