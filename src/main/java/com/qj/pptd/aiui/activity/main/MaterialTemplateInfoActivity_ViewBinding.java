/*
 * Connects MaterialTemplateInfoActivity to its layout: five views are looked up and stored in the
 * activity's fields, and the back and submit views send taps to onViewClicked. Each lookup fails
 * if the id is missing or the view has another type. The two clickable views are kept here so
 * unbind can detach their listeners. unbind clears the activity fields and listeners once, and a
 * second call throws.
 */
package com.qj.pptd.aiui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

/**
 * @description 素材模板信息页面
 */
public class MaterialTemplateInfoActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null means the bindings are gone.
     */
    private MaterialTemplateInfoActivity target;

    private View backView;
    private View submitView;

    @UiThread
    public MaterialTemplateInfoActivity_ViewBinding(MaterialTemplateInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialTemplateInfoActivity_ViewBinding(final MaterialTemplateInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        // Only the RecyclerView reference is bound here; no adapter or layout manager is set.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
        target.mTv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'mTv'", TextView.class);
        // The back view has no field in the activity, so its only binding is the click route.
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Submit is found at the submit_gv id, so renaming that id in the layout breaks this
        // lookup.
        view = Utils.findRequiredView(source, R.id.submit_gv, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialTemplateInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRootLl = null;
        target.mTitleTv = null;
        target.mRecyclerView = null;
        target.mTimeTv = null;
        target.mTv = null;

        // Removing the listeners drops the anonymous listeners that capture the activity, so these
        // views stop referencing it.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
