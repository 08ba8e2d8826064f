/*
 * Fills TemplateFragment's indicator container, tab strip and ViewPager from the root view, which
 * the fragment's tab setup relies on, and unbind nulls them again. The target reference is cleared
 * before the fields, so a second unbind throws IllegalStateException instead of running twice.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.pptd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TemplateFragment_ViewBinding implements Unbinder {
  private TemplateFragment target;

  @UiThread
  public TemplateFragment_ViewBinding(TemplateFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type throws IllegalStateException with the quoted field name, so
    // binding fails at once rather than leaving a null field.
    target.mMagicIndicatorLl = Utils.findRequiredViewAsType(source, R.id.magic_indicator_ll, "field 'mMagicIndicatorLl'", LinearLayout.class);
    target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'homeTabLayout'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicatorLl = null;
    target.homeTabLayout = null;
    target.mViewPager = null;
  }
}
