// Stand-in for com.orhanobut.hawk.LogLevel (Hawk 1.x; the registry serves only Hawk 2.x, whose
// API differs).
package com.orhanobut.hawk;

public enum LogLevel {
    NONE, FULL
}
