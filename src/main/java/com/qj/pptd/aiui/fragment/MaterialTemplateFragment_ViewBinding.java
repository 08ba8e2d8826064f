/*
 * Looks up the recycler list, pull-to-refresh container and empty-state layout in the given root
 * view, stores them in the fragment's fields, and clears them again on unbind. Construction must
 * come first. Unbind may run only once, because it nulls the held target and a second call throws
 * IllegalStateException.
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

public class MaterialTemplateFragment_ViewBinding implements Unbinder {
  private MaterialTemplateFragment target;

  @UiThread
  public MaterialTemplateFragment_ViewBinding(MaterialTemplateFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing from
    // the source view or the view found has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl, "field 'mEmptyCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mEmptyCl = null;
  }
}
