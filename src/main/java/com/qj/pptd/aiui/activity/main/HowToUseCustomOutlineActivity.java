/*
 * Shows a static help screen: initView sets up the included title bar and its title text, while
 * onDestroy simply defers to the base class.
 */
package com.qj.pptd.aiui.activity.main;

import com.qj.pptd.aiui.activity.BaseVBActivity;

import app.binding.ActivityHowToUseCustomOutlineBinding;

public class HowToUseCustomOutlineActivity extends BaseVBActivity<ActivityHowToUseCustomOutlineBinding> {

    @Override
    protected void initView() {
        initTitleBar(getBinding().includeTitle.titleLayout, true, false);
        setTitleText("如何使用");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
