/*
 * Connects ListOutlineFragment to its inflated layout. The constructor fills the editor and
 * counter fields and points both buttons at the fragment's onViewClicked, and unbind undoes each
 * of those links.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

public class ListOutlineFragment_ViewBinding implements Unbinder {
  private ListOutlineFragment target;

  private View viewBtnClearUp;

  private View viewBtnGenerateOutlinePpt;

  @UiThread
  public ListOutlineFragment_ViewBinding(final ListOutlineFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception thrown when the id is missing or the
    // view has the wrong type.
    target.outlinePPTEdit = Utils.findRequiredViewAsType(source, R.id.outline_ppt_edit, "field 'outlinePPTEdit'", ChineseNumberEditText.class);
    target.showWordCount = Utils.findRequiredViewAsType(source, R.id.show_word_count, "field 'showWordCount'", TextView.class);
    viewBtnClearUp = Utils.findRequiredView(source, R.id.btn_clear_up, "method 'onViewClicked'");
    // The debouncing listener drops clicks that arrive before its re-enable runs on the main
    // thread, which guards against rapid double taps.
    viewBtnClearUp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBtnGenerateOutlinePpt = Utils.findRequiredView(source, R.id.btn_generate_outline_ppt, "method 'onViewClicked'");
    viewBtnGenerateOutlinePpt.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOutlineFragment target = this.target;
    // Because target is nulled first, a second unbind fails fast here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.outlinePPTEdit = null;
    target.showWordCount = null;

    // Removing the listeners stops the views from keeping the anonymous classes, and through them
    // the fragment, reachable.
    viewBtnClearUp.setOnClickListener(null);
    viewBtnClearUp = null;
    viewBtnGenerateOutlinePpt.setOnClickListener(null);
    viewBtnGenerateOutlinePpt = null;
  }
}
