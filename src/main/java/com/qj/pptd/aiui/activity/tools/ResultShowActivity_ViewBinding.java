/*
 * Connects the views of a ResultShowActivity layout to that activity's fields and sends clicks
 * from six views to its single onViewClicked handler. The constructor looks up each view by id
 * under a root view and casts it to the field's type. It also keeps its own reference to every
 * clickable view, so that unbind can later detach their listeners. unbind clears the activity's
 * fields and those listeners, and it may run only once, because it nulls target first and a second
 * call throws.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.pptd.R;
import com.qj.pptd.widget.StreamEditText;

public class ResultShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to mean the bindings are already
   * cleared.
   */
  private ResultShowActivity target;

  /**
   * These six references exist only so unbind can remove listeners; back and save have no activity
   * field, so these references are the only record of them.
   */
  private View rightTvView;

  private View exportTvView;

  private View copyLlView;

  private View createPptLlView;

  private View backIvView;

  private View saveTvView;

  @UiThread
  public ResultShowActivity_ViewBinding(ResultShowActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity content, which must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResultShowActivity_ViewBinding(final ResultShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted text only names the field in that error.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mResultTv = Utils.findRequiredViewAsType(source, R.id.m_result_tv, "field 'mResultTv'", StreamEditText.class);
    // A clickable view is found once as a plain View and then cast, so the same instance receives
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.m_right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier debounced click has
    // finished being handled, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners forward to the same handler, which tells the views apart by v.getId().
        target.onViewClicked(v);
      }
    });
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.size_tv, "field 'mSizeTv'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.mOriginalLl = Utils.findRequiredViewAsType(source, R.id.m_original_ll, "field 'mOriginalLl'", LinearLayout.class);
    target.mOriginalTv = Utils.findRequiredViewAsType(source, R.id.m_original_tv, "field 'mOriginalTv'", TextView.class);
    target.mOriginalityTv = Utils.findRequiredViewAsType(source, R.id.m_originality_tv, "field 'mOriginalityTv'", TextView.class);
    target.mLevelLl = Utils.findRequiredViewAsType(source, R.id.m_level_ll, "field 'mLevelLl'", LinearLayout.class);
    target.mOriginalityLl = Utils.findRequiredViewAsType(source, R.id.m_originality_ll, "field 'mOriginalityLl'", LinearLayout.class);
    target.mTipLl = Utils.findRequiredViewAsType(source, R.id.m_tip_ll, "field 'mTipLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.export_tv, "field 'exportTv' and method 'onViewClicked'");
    target.exportTv = Utils.castView(view, R.id.export_tv, "field 'exportTv'", TextView.class);
    exportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_copy_ll, "field 'mCopyLl' and method 'onViewClicked'");
    target.mCopyLl = Utils.castView(view, R.id.m_copy_ll, "field 'mCopyLl'", LinearLayout.class);
    copyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCopyTv = Utils.findRequiredViewAsType(source, R.id.m_copy_tv, "field 'mCopyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_create_ppt_ll, "field 'mCreatePptLl' and method 'onViewClicked'");
    target.mCreatePptLl = Utils.castView(view, R.id.m_create_ppt_ll, "field 'mCreatePptLl'", LinearLayout.class);
    createPptLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and save get only a listener and no field, so this local reference is the only handle
    // kept for them.
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ResultShowActivity target = this.target;
    // A second unbind call fails here, because the line below has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.mResultTv = null;
    target.mRightTv = null;
    target.mSizeTv = null;
    target.mNestedScrollView = null;
    target.mLottieAnimationView = null;
    target.mOriginalLl = null;
    target.mOriginalTv = null;
    target.mOriginalityTv = null;
    target.mLevelLl = null;
    target.mOriginalityLl = null;
    target.mTipLl = null;
    target.exportTv = null;
    target.mCopyLl = null;
    target.mCopyTv = null;
    target.mCreatePptLl = null;

    // Each listener captures target, so it is removed before the reference is dropped, and the
    // views no longer point back at the activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
    exportTvView.setOnClickListener(null);
    exportTvView = null;
    copyLlView.setOnClickListener(null);
    copyLlView = null;
    createPptLlView.setOnClickListener(null);
    createPptLlView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
