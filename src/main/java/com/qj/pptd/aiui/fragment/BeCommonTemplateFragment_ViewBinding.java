/*
 * Connects the fragment's three @BindView fields to views found by id in the inflated layout, and
 * sets them back to null on unbind.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BeCommonTemplateFragment_ViewBinding implements Unbinder {
  private BeCommonTemplateFragment target;

  @UiThread
  public BeCommonTemplateFragment_ViewBinding(BeCommonTemplateFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error names
    // the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl, "field 'mEmptyCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeCommonTemplateFragment target = this.target;
    // target is set to null just below, so a second unbind call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyCl = null;
  }
}
