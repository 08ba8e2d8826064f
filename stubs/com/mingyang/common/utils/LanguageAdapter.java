// Stand-in for the maker's own common library (com.mingyang.common), which is not published.
// Despite its name, string empty checks (null or "" counts as empty).
package com.mingyang.common.utils;

public final class LanguageAdapter {
    private LanguageAdapter() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
