/*
 * Binds the extract-text screen's layout views into ExtractTxtActivity's fields through
 * ButterKnife and sends clicks on the add image and the submit text to the activity's
 * onViewClicked. The constructor finds every view and attaches the listeners. unbind later nulls
 * those fields and detaches the listeners, and it can succeed only once per binding object.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class ExtractTxtActivity_ViewBinding implements Unbinder {
    private ExtractTxtActivity target;

    /**
     * Kept only so unbind can detach this view's listener, because unbind clears the activity's
     * mAddIv field separately.
     */
    private View addIvView;

    private View submitTvView;

    @UiThread
    public ExtractTxtActivity_ViewBinding(ExtractTxtActivity target) {
        // The window's decor view is the search root, so the content view must already be set;
        // otherwise every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtractTxtActivity_ViewBinding(final ExtractTxtActivity target, View source) {
        this.target = target;

        View view;
        target.mResultLl = Utils.findRequiredViewAsType(source, R.id.m_result_ll, "field 'mResultLl'", LinearLayout.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", TextView.class);
        target.mPicIv = Utils.findRequiredViewAsType(source, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
        // The description string, which names both the field and the method, only feeds the
        // exception message thrown when the id is missing or the view has the wrong type.
        view = Utils.findRequiredView(source, R.id.m_add_iv, "field 'mAddIv' and method 'onViewClicked'");
        target.mAddIv = Utils.castView(view, R.id.m_add_iv, "field 'mAddIv'", ImageView.class);
        addIvView = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a fast double tap
        // reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.m_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
        target.mSubmitTv = Utils.castView(view, R.id.m_submit_tv, "field 'mSubmitTv'", TextView.class);
        submitTvView = view;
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
        ExtractTxtActivity target = this.target;
        // A second unbind fails here with a clear message instead of reaching the already-nulled
        // view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResultLl = null;
        target.mResultTv = null;
        target.mPicIv = null;
        target.mAddIv = null;
        target.mTipTv = null;
        target.mSubmitTv = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the activity.
        addIvView.setOnClickListener(null);
        addIvView = null;
        submitTvView.setOnClickListener(null);
        submitTvView = null;
    }
}
