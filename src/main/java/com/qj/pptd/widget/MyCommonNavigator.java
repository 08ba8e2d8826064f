package com.qj.pptd.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * The app's CommonNavigator: tabs keep their own widths and scroll horizontally (no adjust mode).
 */
public class MyCommonNavigator extends CommonNavigator {

    public MyCommonNavigator(Context context) {
        super(context);
        setAdjustMode(false);
    }
}
