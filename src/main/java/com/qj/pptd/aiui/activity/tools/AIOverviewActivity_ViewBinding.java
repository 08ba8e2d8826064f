/*
 * Binds AIOverviewActivity's views by ID. It finds the input and the counter and stores them in
 * the activity's fields, and it attaches debounced click listeners that send both buttons to
 * onViewClicked. It keeps the two clickable views so that unbind can detach them. unbind can run
 * only once; it clears the fields and the listeners so the views no longer point back to the
 * activity.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

public class AIOverviewActivity_ViewBinding implements Unbinder {
  private AIOverviewActivity target;

  private View viewCreateTv;

  private View viewDeleteLl;

  @UiThread
  public AIOverviewActivity_ViewBinding(AIOverviewActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIOverviewActivity_ViewBinding(final AIOverviewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the ID is missing or the view
    // has another type.
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
    viewCreateTv = view;
    // The debouncing listener filters rapid repeat taps before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
    viewDeleteLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AIOverviewActivity target = this.target;
    // target is nulled just below, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputEt = null;
    target.mSizeTv = null;

    viewCreateTv.setOnClickListener(null);
    viewCreateTv = null;
    viewDeleteLl.setOnClickListener(null);
    viewDeleteLl = null;
  }
}
