// Stand-in for me.jessyan.autosize.onAdaptListener (AndroidAutoSize, JCenter/JitPack only; the
// registry does not serve it). Told before and after an activity's density is adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
