/*
 * Binds AboutActivity to its layout. It fills six of the activity's view fields and registers
 * debounced click listeners on twelve views, each of which forwards the clicked view to the
 * activity's onViewClicked. The version, log and publicity rows are both stored in the activity
 * and clickable, so for each of them one lookup feeds both the cast into the field and the
 * listener. unbind clears the activity fields, then detaches and forgets every listener view, and
 * it works only once.
 */
package com.qj.pptd.aiui.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View versionLlView;

  private View logLlView;

  private View publicityLlView;

  private View logoView;

  private View backIvView;

  private View contactLlView;

  private View evaLlView;

  private View privacyLlView;

  private View userStatementLlView;

  private View shareSdkLlView;

  private View icpTvView;

  private View personalLlView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    target.mVersionNumTv = Utils.findRequiredViewAsType(source, R.id.m_version_num_tv, "field 'mVersionNumTv'", TextView.class);
    // One lookup serves two bindings, which is why the description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.m_version_ll, "field 'mVersionLl' and method 'onViewClicked'");
    // castView checks the view found above against LinearLayout and throws with the field name on
    // a mismatch; the same object is then kept in versionLlView for unbind.
    target.mVersionLl = Utils.castView(view, R.id.m_version_ll, "field 'mVersionLl'", LinearLayout.class);
    versionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_log_ll, "field 'mLogLl' and method 'onViewClicked'");
    target.mLogLl = Utils.castView(view, R.id.m_log_ll, "field 'mLogLl'", LinearLayout.class);
    logLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_publicity_ll, "field 'mPublicityLl' and method 'onViewClicked'");
    target.mPublicityLl = Utils.castView(view, R.id.m_publicity_ll, "field 'mPublicityLl'", LinearLayout.class);
    publicityLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views are click-only: the activity holds no field for them, so this
    // binding's field is the only reference used later to detach the listener.
    view = Utils.findRequiredView(source, R.id.logo, "method 'onViewClicked'");
    logoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The back button, the logo and the remaining rows all reach the same onViewClicked; only
        // the View argument differs between them.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_contact_ll, "method 'onViewClicked'");
    contactLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_eva_ll, "method 'onViewClicked'");
    evaLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_privacy_ll, "method 'onViewClicked'");
    privacyLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_user_statement_ll, "method 'onViewClicked'");
    userStatementLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_share_sdk_ll, "method 'onViewClicked'");
    shareSdkLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.icp_tv, "method 'onViewClicked'");
    icpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_personal_ll, "method 'onViewClicked'");
    personalLlView = view;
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
    AboutActivity target = this.target;
    // Guards against a repeated unbind: target is nulled on the next line, so any later call lands
    // on this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six fields assigned in the constructor are cleared; the click-only views were never
    // stored in the activity.
    target.mRootLl = null;
    target.mTitleTv = null;
    target.mVersionNumTv = null;
    target.mVersionLl = null;
    target.mLogLl = null;
    target.mPublicityLl = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listeners hold the activity and would otherwise keep it reachable through the views.
    versionLlView.setOnClickListener(null);
    versionLlView = null;
    logLlView.setOnClickListener(null);
    logLlView = null;
    publicityLlView.setOnClickListener(null);
    publicityLlView = null;
    logoView.setOnClickListener(null);
    logoView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    contactLlView.setOnClickListener(null);
    contactLlView = null;
    evaLlView.setOnClickListener(null);
    evaLlView = null;
    privacyLlView.setOnClickListener(null);
    privacyLlView = null;
    userStatementLlView.setOnClickListener(null);
    userStatementLlView = null;
    shareSdkLlView.setOnClickListener(null);
    shareSdkLlView = null;
    icpTvView.setOnClickListener(null);
    icpTvView = null;
    // After this last pair, the binding references neither a view nor the activity.
    personalLlView.setOnClickListener(null);
    personalLlView = null;
  }
}
