/*
 * Connects TranslateActivity to its layout by finding each required view under a root view,
 * casting it and storing it in the activity's fields. It also puts a debouncing click listener on
 * seven views, and each listener forwards the click to the activity's single onViewClicked(View).
 * The binding keeps its own references to those seven views so that unbind() can detach the
 * listeners. unbind() clears the activity's fields and may be called only once.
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

public class TranslateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null, and that marks the binding as cleared.
   */
  private TranslateActivity target;

  /**
   * viewStyle1 to viewDelete are held only so unbind() can remove their listeners; the activity
   * does not see them.
   */
  private View viewStyle1;

  private View viewStyle2;

  private View viewStyle3;

  private View viewStyle4;

  private View viewStyle5;

  private View viewCreate;

  private View viewDelete;

  @UiThread
  public TranslateActivity_ViewBinding(TranslateActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranslateActivity_ViewBinding(final TranslateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is absent or the view has the wrong
    // type, so a layout mismatch shows up immediately and not later as a null field.
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
    // Each style view is found once, cast into the activity's field and also kept here, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.m_style1_tv, "field 'mStyle1Tv' and method 'onViewClicked'");
    target.mStyle1Tv = Utils.castView(view, R.id.m_style1_tv, "field 'mStyle1Tv'", TextView.class);
    viewStyle1 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same handler and pass the clicked view v.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style2_tv, "field 'mStyle2Tv' and method 'onViewClicked'");
    target.mStyle2Tv = Utils.castView(view, R.id.m_style2_tv, "field 'mStyle2Tv'", TextView.class);
    viewStyle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style3_tv, "field 'mStyle3Tv' and method 'onViewClicked'");
    target.mStyle3Tv = Utils.castView(view, R.id.m_style3_tv, "field 'mStyle3Tv'", TextView.class);
    viewStyle3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style4_tv, "field 'mStyle4Tv' and method 'onViewClicked'");
    target.mStyle4Tv = Utils.castView(view, R.id.m_style4_tv, "field 'mStyle4Tv'", TextView.class);
    viewStyle4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style5_tv, "field 'mStyle5Tv' and method 'onViewClicked'");
    target.mStyle5Tv = Utils.castView(view, R.id.m_style5_tv, "field 'mStyle5Tv'", TextView.class);
    viewStyle5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The create and delete views get only a listener and no activity field, so only this binding
    // references them.
    view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
    viewDelete = view;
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
    TranslateActivity target = this.target;
    // A second unbind() call fails here and does not silently act on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the rest of the teardown, so any later call reaches the guard
    // above.
    this.target = null;

    target.mInputEt = null;
    target.mSizeTv = null;
    target.mStyle1Tv = null;
    target.mStyle2Tv = null;
    target.mStyle3Tv = null;
    target.mStyle4Tv = null;
    target.mStyle5Tv = null;

    // Detaching the listeners releases the anonymous listeners, which capture the activity.
    viewStyle1.setOnClickListener(null);
    viewStyle1 = null;
    viewStyle2.setOnClickListener(null);
    viewStyle2 = null;
    viewStyle3.setOnClickListener(null);
    viewStyle3 = null;
    viewStyle4.setOnClickListener(null);
    viewStyle4 = null;
    viewStyle5.setOnClickListener(null);
    viewStyle5 = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
