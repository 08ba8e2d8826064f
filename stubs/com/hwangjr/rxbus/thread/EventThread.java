// Stand-in for com.hwangjr.rxbus.thread.EventThread (hwangjr RxBus 2.x/3.x, a JCenter-only
// release the registry does not serve). Only the thread the app's subscribers ask for.
package com.hwangjr.rxbus.thread;

public enum EventThread {
    /** Deliver on the Android main thread. */
    MAIN_THREAD
}
