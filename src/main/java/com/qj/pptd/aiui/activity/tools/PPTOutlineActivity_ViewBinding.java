/*
 * Wires PPTOutlineActivity to its layout for ButterKnife. The constructor looks up the input and
 * counter views into the activity's fields and routes taps on the create and clear views to
 * onViewClicked; unbind undoes all of it. The one-argument constructor searches the activity's
 * decor view.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

public class PPTOutlineActivity_ViewBinding implements Unbinder {
    private PPTOutlineActivity target;

    private View createTv;
    private View deleteLl;

    @UiThread
    public PPTOutlineActivity_ViewBinding(PPTOutlineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PPTOutlineActivity_ViewBinding(final PPTOutlineActivity target, View source) {
        this.target = target;

        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        createTv = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
        // DebouncingOnClickListener drops further clicks until the current one has been
        // dispatched, so a fast double tap calls onViewClicked once.
        createTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        deleteLl = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
        deleteLl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PPTOutlineActivity target = this.target;
        // A second unbind fails because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields and listeners drops the references to the views, so the activity can
        // be released.
        target.mInputEt = null;
        target.mSizeTv = null;

        createTv.setOnClickListener(null);
        createTv = null;
        deleteLl.setOnClickListener(null);
        deleteLl = null;
    }
}
