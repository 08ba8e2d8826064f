/*
 * Wires OutlineToPPTActivity's segment tab bar and ViewPager fields to its layout and forwards
 * debounced clicks on the back view to onViewClicked. The back view is bound only for its listener
 * and is not stored in the activity, so unbind nulls two fields and detaches that one listener.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.qj.pptd.R;

public class OutlineToPPTActivity_ViewBinding implements Unbinder {
    private OutlineToPPTActivity target;

    /**
     * Held so unbind can clear the back view's listener, because the activity has no field for it.
     */
    private View backView;

    @UiThread
    public OutlineToPPTActivity_ViewBinding(OutlineToPPTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutlineToPPTActivity_ViewBinding(final OutlineToPPTActivity target, View source) {
        this.target = target;

        View view;
        target.outLineSegmentTab = Utils.findRequiredViewAsType(source, R.id.outline_segment_tab, "field 'outLineSegmentTab'", SegmentTabLayout.class);
        target.outlineViewPager = Utils.findRequiredViewAsType(source, R.id.outline_view_pager, "field 'outlineViewPager'", ViewPager.class);
        // The description names only the method, because no field takes this view; it appears in
        // the exception if the back id is absent.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OutlineToPPTActivity target = this.target;
        // Repeated unbind calls are rejected here before anything is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.outLineSegmentTab = null;
        target.outlineViewPager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
