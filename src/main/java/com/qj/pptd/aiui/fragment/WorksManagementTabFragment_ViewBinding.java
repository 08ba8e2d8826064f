/*
 * Fills the two view fields of WorksManagementTabFragment from the inflated layout and clears them
 * again on unbind. The constructor looks up each view by id and type and fails when one is
 * missing.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WorksManagementTabFragment_ViewBinding implements Unbinder {
  private WorksManagementTabFragment target;

  @UiThread
  public WorksManagementTabFragment_ViewBinding(WorksManagementTabFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksManagementTabFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
