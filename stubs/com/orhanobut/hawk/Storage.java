// Stand-in for com.orhanobut.hawk.Storage (Hawk 1.x, not served): where Hawk keeps its strings.
package com.orhanobut.hawk;

public interface Storage {
    boolean put(String key, String value);

    String get(String key);
}
