/*
 * Wires WorksManagementFragment to its layout: the constructor looks up magic_indicator and
 * viewpager and assigns them to mMagicIndicator and mViewPager, failing when either view is
 * missing or of the wrong type. unbind nulls both fields and drops the target, so calling it a
 * second time throws IllegalStateException.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.pptd.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorksManagementFragment_ViewBinding implements Unbinder {
  private WorksManagementFragment target;

  @UiThread
  public WorksManagementFragment_ViewBinding(WorksManagementFragment target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
  }
}
