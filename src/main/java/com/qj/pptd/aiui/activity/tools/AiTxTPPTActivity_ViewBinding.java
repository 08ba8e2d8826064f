/*
 * Binds the views of the AiTxTPPTActivity layout to that activity's fields, using ButterKnife's
 * Unbinder contract. It also routes clicks on five style labels and the create button to the
 * activity's single onViewClicked(View) handler. The constructor looks up each required view under
 * a root view, casts it and stores it on the target. It also keeps its own references to the six
 * clickable views so that unbind can later remove their listeners. unbind may run only once after
 * construction, and it clears both the target's fields and those listener references.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

public class AiTxTPPTActivity_ViewBinding implements Unbinder {
  /**
   * The target activity. unbind sets it to null, which is how a second unbind call is detected.
   */
  private AiTxTPPTActivity target;

  /**
   * Held only so unbind can remove the click listener put on the first style label; the view
   * fields below do the same for the other labels and the create button.
   */
  private View style1View;

  private View style2View;

  private View style3View;

  private View style4View;

  private View style5View;

  private View createView;

  @UiThread
  public AiTxTPPTActivity_ViewBinding(AiTxTPPTActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiTxTPPTActivity_ViewBinding(final AiTxTPPTActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
    target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
    target.mSizeEt = Utils.findRequiredViewAsType(source, R.id.m_size_et, "field 'mSizeEt'", EditText.class);
    target.mKeywordEt = Utils.findRequiredViewAsType(source, R.id.m_keyword_et, "field 'mKeywordEt'", EditText.class);
    // One local is reused for each clickable view, feeding both the field cast and the listener
    // setup.
    View view;
    view = Utils.findRequiredView(source, R.id.m_style1_tv, "field 'mStyle1Tv' and method 'onViewClicked'");
    target.mStyle1Tv = Utils.castView(view, R.id.m_style1_tv, "field 'mStyle1Tv'", TextView.class);
    style1View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked only once.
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
    target.mStyleEt = Utils.findRequiredViewAsType(source, R.id.m_style_et, "field 'mStyleEt'", EditText.class);
    // The create button has no field on the target; it is looked up only to attach the handler, so
    // createView is its only reference.
    view = Utils.findRequiredView(source, R.id.m_create_tv, "method 'onViewClicked'");
    createView = view;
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
    AiTxTPPTActivity target = this.target;
    // A second call throws, because the fields it would clear are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLl = null;
    target.mInputEt = null;
    target.mSizeEt = null;
    target.mKeywordEt = null;
    target.mStyle1Tv = null;
    target.mStyle2Tv = null;
    target.mStyle3Tv = null;
    target.mStyle4Tv = null;
    target.mStyle5Tv = null;
    target.mStyleEt = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the anonymous listeners that point back to the target activity.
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
  }
}
