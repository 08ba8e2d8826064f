/*
 * Connects MarkdownOutlineFragment to its inflated layout. The constructor fills the two view
 * fields and routes the clear and generate buttons to onViewClicked, and unbind reverses every
 * assignment and listener.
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

public class MarkdownOutlineFragment_ViewBinding implements Unbinder {
  private MarkdownOutlineFragment target;

  private View viewBtnClearUp;

  private View viewBtnGenerateMarkdown;

  @UiThread
  public MarkdownOutlineFragment_ViewBinding(final MarkdownOutlineFragment target, View source) {
    this.target = target;

    // If the id is absent or the view is not this type, the lookup throws and the message names
    // this field.
    target.markdownEdit = Utils.findRequiredViewAsType(source, R.id.markdown_edit, "field 'markdownEdit'", ChineseNumberEditText.class);
    target.showWordCount = Utils.findRequiredViewAsType(source, R.id.show_word_count, "field 'showWordCount'", TextView.class);
    viewBtnClearUp = Utils.findRequiredView(source, R.id.btn_clear_up, "method 'onViewClicked'");
    // Both buttons share onViewClicked, which tells them apart by view id; the debouncing wrapper
    // drops rapid repeat taps.
    viewBtnClearUp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewBtnGenerateMarkdown = Utils.findRequiredView(source, R.id.btn_generate_markdown, "method 'onViewClicked'");
    viewBtnGenerateMarkdown.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarkdownOutlineFragment target = this.target;
    // Calling unbind twice throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.markdownEdit = null;
    target.showWordCount = null;

    // Listeners are detached before the references are dropped, so the buttons no longer call into
    // a fragment that has been unbound.
    viewBtnClearUp.setOnClickListener(null);
    viewBtnClearUp = null;
    viewBtnGenerateMarkdown.setOnClickListener(null);
    viewBtnGenerateMarkdown = null;
  }
}
