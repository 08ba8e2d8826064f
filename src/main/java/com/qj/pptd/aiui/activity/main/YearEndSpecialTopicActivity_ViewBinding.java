/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * the source tree, fills the two view fields, and gives each of the three entry rows a debounced
 * listener that forwards to onViewClicked. unbind reverses this by clearing the fields and
 * listeners, so the views no longer reference the activity.
 */
package com.qj.pptd.aiui.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;

public class YearEndSpecialTopicActivity_ViewBinding implements Unbinder {
  private YearEndSpecialTopicActivity target;

  /**
   * Kept so unbind can detach the first row's listener; the next two fields do the same for the
   * second and third rows.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  @UiThread
  public YearEndSpecialTopicActivity_ViewBinding(YearEndSpecialTopicActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YearEndSpecialTopicActivity_ViewBinding(final YearEndSpecialTopicActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a broken
    // layout fails at bind time.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_special_ll_1, "method 'onViewClicked'");
    viewSource = view;
    // The debouncing listener ignores a second click that arrives right after the first, so a
    // quick double tap triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_special_ll_2, "method 'onViewClicked'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_special_ll_3, "method 'onViewClicked'");
    viewSource2 = view;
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
    YearEndSpecialTopicActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mTitleTv = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
  }
}
