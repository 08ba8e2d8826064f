/*
 * Binds the views of PicCompressActivity's layout to its fields and sends taps on the picture, add
 * and submit views to its onViewClicked method. The constructor looks up each view by id and casts
 * it into the activity's field. For the three clickable views it also keeps the view here, so that
 * unbind can detach the listener later. unbind may run only once: it nulls the activity's fields
 * and listeners, and a second call throws.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class PicCompressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private PicCompressActivity target;

  private View viewPicIv;

  private View viewAddIv;

  private View viewSubmitTv;

  @UiThread
  public PicCompressActivity_ViewBinding(PicCompressActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicCompressActivity_ViewBinding(final PicCompressActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv' and method 'onViewClicked'");
    target.mPicIv = Utils.castView(view, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    viewPicIv = view;
    // The debouncing listener drops repeated taps that arrive while an earlier tap is still
    // pending, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_add_iv, "field 'mAddIv' and method 'onViewClicked'");
    target.mAddIv = Utils.castView(view, R.id.m_add_iv, "field 'mAddIv'", ImageView.class);
    viewAddIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.m_submit_tv, "field 'mSubmitTv'", TextView.class);
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCompressLl = Utils.findRequiredViewAsType(source, R.id.m_compress_ll, "field 'mCompressLl'", LinearLayout.class);
    target.mRateTv = Utils.findRequiredViewAsType(source, R.id.m_rate_tv, "field 'mRateTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'mProgressBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicCompressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.mPicIv = null;
    target.mAddIv = null;
    target.mTipTv = null;
    target.mSubmitTv = null;
    target.mCompressLl = null;
    target.mRateTv = null;
    target.mProgressBar = null;

    // Listeners are removed because each anonymous listener holds a reference to the activity.
    viewPicIv.setOnClickListener(null);
    viewPicIv = null;
    viewAddIv.setOnClickListener(null);
    viewAddIv = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
