/*
 * Binds PPTWebViewFragment's loading overlay, web view, progress wheel and toast text from its
 * root view, and unbind nulls those four fields so the fragment stops holding views. No click
 * listeners are set, so unbind has only fields to clear. Calling unbind twice throws
 * IllegalStateException.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.qj.pptd.utils.ProgressWheel;

public class PPTWebViewFragment_ViewBinding implements Unbinder {
  private PPTWebViewFragment target;

  @UiThread
  public PPTWebViewFragment_ViewBinding(PPTWebViewFragment target, View source) {
    this.target = target;

    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", RelativeLayout.class);
    // The view with id webView1 is stored in the field wv. A view of another type under that id
    // fails the cast with IllegalStateException.
    target.wv = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'wv'", WebView.class);
    target.mProgressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'mProgressWheel'", ProgressWheel.class);
    target.mToastTv = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'mToastTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PPTWebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingLayout = null;
    target.wv = null;
    target.mProgressWheel = null;
    target.mToastTv = null;
  }
}
