/*
 * Binds views of the PicFormatActivity layout into the activity's fields with Butter Knife
 * helpers, and sends clicks on seven of them to the activity's single onViewClicked handler. The
 * constructor finds each required view under a source view and casts it into the matching target
 * field. For clickable views it also keeps a private reference and attaches a debouncing listener.
 * unbind reverses this by nulling the target's fields, detaching every listener and dropping the
 * stored views, and it may succeed only once per binding.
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

public class PicFormatActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; set to null on unbind, which is how a second
   * unbind call is detected.
   */
  private PicFormatActivity target;

  /**
   * Each clickable view is held here as well as in the target field, so unbind can still remove
   * its listener after the target's fields are nulled.
   */
  private View picIvView;
  private View addIvView;
  private View submitTvView;
  private View style1TvView;
  private View style2TvView;
  private View style3TvView;
  private View style4TvView;

  @UiThread
  public PicFormatActivity_ViewBinding(PicFormatActivity target) {
    // Lookups run under the window's decor view, so the activity's layout must already be set, or
    // the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicFormatActivity_ViewBinding(final PicFormatActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method so that error points at what was expected.
    view = Utils.findRequiredView(source, R.id.m_pic_iv, "field 'mPicIv' and method 'onViewClicked'");
    target.mPicIv = Utils.castView(view, R.id.m_pic_iv, "field 'mPicIv'", ImageView.class);
    picIvView = view;
    // The debouncing listener ignores a repeat click until its re-enable runs on the main thread,
    // so a double tap reaches onViewClicked once; all seven views share that handler, which must
    // tell them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_add_iv, "field 'mAddIv' and method 'onViewClicked'");
    target.mAddIv = Utils.castView(view, R.id.m_add_iv, "field 'mAddIv'", ImageView.class);
    addIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mTipTv and mFormatLl get no listener, so no View reference is stored for them and unbind
    // only nulls their fields.
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.m_tip_tv, "field 'mTipTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_submit_tv, "field 'mSubmitTv' and method 'onViewClicked'");
    target.mSubmitTv = Utils.castView(view, R.id.m_submit_tv, "field 'mSubmitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFormatLl = Utils.findRequiredViewAsType(source, R.id.m_format_ll, "field 'mFormatLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_style1_tv, "field 'mStyle1Tv' and method 'onViewClicked'");
    target.mStyle1Tv = Utils.castView(view, R.id.m_style1_tv, "field 'mStyle1Tv'", TextView.class);
    style1TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style2_tv, "field 'mStyle2Tv' and method 'onViewClicked'");
    target.mStyle2Tv = Utils.castView(view, R.id.m_style2_tv, "field 'mStyle2Tv'", TextView.class);
    style2TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style3_tv, "field 'mStyle3Tv' and method 'onViewClicked'");
    target.mStyle3Tv = Utils.castView(view, R.id.m_style3_tv, "field 'mStyle3Tv'", TextView.class);
    style3TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style4_tv, "field 'mStyle4Tv' and method 'onViewClicked'");
    target.mStyle4Tv = Utils.castView(view, R.id.m_style4_tv, "field 'mStyle4Tv'", TextView.class);
    style4TvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PicFormatActivity target = this.target;
    // A second unbind throws instead of passing silently, because target was already cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work so any later call hits the check above.
    this.target = null;

    // Nulling these fields stops the activity from holding on to the bound views after unbind.
    target.mPicIv = null;
    target.mAddIv = null;
    target.mTipTv = null;
    target.mSubmitTv = null;
    target.mFormatLl = null;
    target.mStyle1Tv = null;
    target.mStyle2Tv = null;
    target.mStyle3Tv = null;
    target.mStyle4Tv = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity
    // before the stored view itself is released.
    picIvView.setOnClickListener(null);
    picIvView = null;
    addIvView.setOnClickListener(null);
    addIvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;
    style1TvView.setOnClickListener(null);
    style1TvView = null;
    style2TvView.setOnClickListener(null);
    style2TvView = null;
    style3TvView.setOnClickListener(null);
    style3TvView = null;
    style4TvView.setOnClickListener(null);
    style4TvView = null;
  }
}
