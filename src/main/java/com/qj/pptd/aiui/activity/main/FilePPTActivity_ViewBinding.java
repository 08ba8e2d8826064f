/*
 * Binds FilePPTActivity's views from a view tree into its fields and sends taps on the document
 * selector and the picture view to onViewClicked. The one-argument constructor uses the window's
 * decor view as the root, and the two-argument one looks up each id, failing if a required view is
 * missing. Views that carry listeners are kept in fields so unbind can detach them, and unbind may
 * run only once, after which the activity's bound fields are null.
 */
package com.qj.pptd.aiui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

/**
 * @description 文件转PPT页面绑定
 */
public class FilePPTActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private FilePPTActivity target;

    private View selectDocumentView;

    private View picView;

    @UiThread
    public FilePPTActivity_ViewBinding(FilePPTActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FilePPTActivity_ViewBinding(final FilePPTActivity target, View source) {
        this.target = target;

        View view;
        // One view is both the mSelectDocumentTv field and a click source, so it is fetched once
        // and then cast to TextView.
        view = Utils.findRequiredView(source, R.id.select_document_tv, "field 'mSelectDocumentTv' and method 'onViewClicked'");
        target.mSelectDocumentTv = Utils.castView(view, R.id.select_document_tv, "field 'mSelectDocumentTv'", TextView.class);
        selectDocumentView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one is
        // handled, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mFileNameTv = Utils.findRequiredViewAsType(source, R.id.file_name_tv, "field 'mFileNameTv'", TextView.class);
        target.mFileSizeTv = Utils.findRequiredViewAsType(source, R.id.file_size_tv, "field 'mFileSizeTv'", TextView.class);
        // The picture view also doubles as a field and a click source, and it shares onViewClicked
        // with the selector, which must tell them apart by id.
        view = Utils.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv' and method 'onViewClicked'");
        target.mPicIv = Utils.castView(view, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
        picView = view;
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
        FilePPTActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes a second unbind throw instead of running again
        // on an unbound activity.
        this.target = null;

        target.mSelectDocumentTv = null;
        target.mFileNameTv = null;
        target.mFileSizeTv = null;
        target.mPicIv = null;

        selectDocumentView.setOnClickListener(null);
        selectDocumentView = null;

        picView.setOnClickListener(null);
        picView = null;
    }
}
