// Stand-in for com.zyao89.view.zloading.Z_TYPE (ZLoading by zyao89, JitPack only; the registry
// does not serve it). The animation style the app picks.
package com.zyao89.view.zloading;

public enum Z_TYPE {
    CIRCLE_CLOCK
}
