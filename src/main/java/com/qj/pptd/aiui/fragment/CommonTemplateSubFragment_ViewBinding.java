/*
 * Looks up the fragment's three view fields by id in the inflated layout and assigns them, then
 * clears them again on unbind.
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

public class CommonTemplateSubFragment_ViewBinding implements Unbinder {
    private CommonTemplateSubFragment target;

    @UiThread
    public CommonTemplateSubFragment_ViewBinding(CommonTemplateSubFragment target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyCl = Utils.findRequiredViewAsType(source, R.id.empty_cl, "field 'mEmptyCl'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTemplateSubFragment target = this.target;
        // A second unbind throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment holding on to views it no longer shows.
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
        target.mEmptyCl = null;
    }
}
