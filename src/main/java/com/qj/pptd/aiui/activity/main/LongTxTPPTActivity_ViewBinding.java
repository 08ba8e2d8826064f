/*
 * Binds LongTxTPPTActivity's input and counter views and sends taps on the submit and clear views
 * to its single onViewClicked, which tells them apart by id. The submit and clear views have no
 * field on the activity, so they are held here only so unbind can remove their listeners. Lookups
 * fail fast if a required id is absent from the layout, and unbind works once and then throws.
 */
package com.qj.pptd.aiui.activity.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

public class LongTxTPPTActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind, and doubles as the already-cleared flag.
     */
    private LongTxTPPTActivity target;

    private View submitView;
    private View deleteView;

    @UiThread
    public LongTxTPPTActivity_ViewBinding(LongTxTPPTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LongTxTPPTActivity_ViewBinding(final LongTxTPPTActivity target, View source) {
        this.target = target;

        View view;
        // The view is checked against ChineseNumberEditText, so the layout must use that widget at
        // m_input_et.
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LongTxTPPTActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so that a repeated unbind reaches the exception above.
        this.target = null;

        target.mInputEt = null;
        target.mSizeTv = null;

        submitView.setOnClickListener(null);
        submitView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
