/*
 * Connects WorksManagementFileTabFragment to its inflated layout: the constructor finds
 * recycler_view and stores it in mRecyclerView, failing if the view is absent or of another type.
 * unbind clears that field and the target, so a second unbind throws.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class WorksManagementFileTabFragment_ViewBinding implements Unbinder {
  private WorksManagementFileTabFragment target;

  @UiThread
  public WorksManagementFileTabFragment_ViewBinding(WorksManagementFileTabFragment target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksManagementFileTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
