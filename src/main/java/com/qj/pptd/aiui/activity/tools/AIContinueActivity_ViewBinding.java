/*
 * Binds AIContinueActivity's views to its fields and sends clicks on seven views to onViewClicked
 * through debouncing listeners. The constructor looks up each view by id in the given root,
 * assigns the activity's fields and keeps its own references to the clickable views. unbind uses
 * those references to detach the listeners and nulls the activity's fields, and it may run only
 * once per binding.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

public class AIContinueActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private AIContinueActivity target;

  /**
   * This field and the other View fields below exist only so that unbind can remove the click
   * listeners.
   */
  private View style1View;

  private View style2View;

  private View style3View;

  private View style4View;

  private View style5View;

  private View createView;

  private View deleteView;

  @UiThread
  public AIContinueActivity_ViewBinding(AIContinueActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AIContinueActivity_ViewBinding(final AIContinueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
    target.mSizeEt = Utils.findRequiredViewAsType(source, R.id.m_size_et, "field 'mSizeEt'", EditText.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.m_style1_tv, "field 'mStyle1Tv' and method 'onViewClicked'");
    target.mStyle1Tv = Utils.castView(view, R.id.m_style1_tv, "field 'mStyle1Tv'", TextView.class);
    style1View = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style2_tv, "field 'mStyle2Tv' and method 'onViewClicked'");
    target.mStyle2Tv = Utils.castView(view, R.id.m_style2_tv, "field 'mStyle2Tv'", TextView.class);
    style2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style3_tv, "field 'mStyle3Tv' and method 'onViewClicked'");
    target.mStyle3Tv = Utils.castView(view, R.id.m_style3_tv, "field 'mStyle3Tv'", TextView.class);
    style3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style4_tv, "field 'mStyle4Tv' and method 'onViewClicked'");
    target.mStyle4Tv = Utils.castView(view, R.id.m_style4_tv, "field 'mStyle4Tv'", TextView.class);
    style4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_style5_tv, "field 'mStyle5Tv' and method 'onViewClicked'");
    target.mStyle5Tv = Utils.castView(view, R.id.m_style5_tv, "field 'mStyle5Tv'", TextView.class);
    style5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mStyleEt is bound as a field only and gets no click listener.
    target.mStyleEt = Utils.findRequiredViewAsType(source, R.id.m_style_et, "field 'mStyleEt'", EditText.class);
    // The create and delete views are click targets only, so no activity field is assigned; the
    // reference is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
    deleteView = view;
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
    AIContinueActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mInputEt = null;
    target.mSizeTv = null;
    target.mSizeEt = null;
    target.mStyle1Tv = null;
    target.mStyle2Tv = null;
    target.mStyle3Tv = null;
    target.mStyle4Tv = null;
    target.mStyle5Tv = null;
    target.mStyleEt = null;

    // Removing the listeners stops these views from reaching the activity through the anonymous
    // listeners that captured target.
    style1View.setOnClickListener(null);
    style1View = null;
    style2View.setOnClickListener(null);
    style2View = null;
    style3View.setOnClickListener(null);
    style3View = null;
    style4View.setOnClickListener(null);
    style4View = null;
    style5View.setOnClickListener(null);
    style5View = null;
    createView.setOnClickListener(null);
    createView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
