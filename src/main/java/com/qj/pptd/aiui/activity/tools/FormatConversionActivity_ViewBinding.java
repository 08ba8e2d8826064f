/*
 * Connects the format-conversion screen's layout to FormatConversionActivity. Nine views (cover
 * image, name, size, progress bar, percentage, submit, tip container, result text and tip text)
 * are found and stored in the activity's fields. Taps on the cover image and on submit both go to
 * the activity's single onViewClicked, which receives the clicked view. unbind reverses this once,
 * nulling every field and removing both listeners.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class FormatConversionActivity_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind, which uses null to mark the binding as already cleared.
     */
    private FormatConversionActivity target;

    /**
     * Only the two clickable views are held here, because their listeners must be removed on
     * unbind; the other seven need nothing beyond nulling the activity fields.
     */
    private View documentCoverIvView;

    private View submitTvView;

    @UiThread
    public FormatConversionActivity_ViewBinding(FormatConversionActivity target) {
        // Searches the activity's whole window, so it must run after the activity's content view
        // has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FormatConversionActivity_ViewBinding(final FormatConversionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and then castView are used instead of findRequiredViewAsType because
        // the plain View is needed to attach the listener; castView throws if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.document_cover_iv, "field 'mDocumentCoverIv' and method 'onViewClicked'");
        target.mDocumentCoverIv = Utils.castView(view, R.id.document_cover_iv, "field 'mDocumentCoverIv'", ImageView.class);
        documentCoverIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mDocumentNameTv = Utils.findRequiredViewAsType(source, R.id.document_name_tv, "field 'mDocumentNameTv'", TextView.class);
        target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
        // Throws if the view with this id is missing or is not a ProgressBar.
        target.mUpdateProgress = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'mUpdateProgress'", ProgressBar.class);
        target.mTvProgressPercentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_percentage, "field 'mTvProgressPercentage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
        target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
        submitTvView = view;
        // Clicks from the cover image and from submit share the same handler, which gets the
        // clicked view as its argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTipLl = Utils.findRequiredViewAsType(source, R.id.m_tip_ll, "field 'mTipLl'", LinearLayout.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", TextView.class);
        target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FormatConversionActivity target = this.target;
        // Calling unbind twice is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDocumentCoverIv = null;
        target.mDocumentNameTv = null;
        target.mTvFileSize = null;
        target.mUpdateProgress = null;
        target.mTvProgressPercentage = null;
        target.mSubmitTv = null;
        target.mTipLl = null;
        target.mResultTv = null;
        target.mTipTv = null;

        // Listeners are removed after the fields are nulled because these two references are held
        // by the binding object, not by the activity.
        documentCoverIvView.setOnClickListener(null);
        documentCoverIvView = null;
        submitTvView.setOnClickListener(null);
        submitTvView = null;
    }
}
