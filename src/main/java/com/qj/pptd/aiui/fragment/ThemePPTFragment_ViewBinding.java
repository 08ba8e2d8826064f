/*
 * Binds the theme PPT screen's views into a ThemePPTFragment and routes its clicks back to it. The
 * constructor looks up seven views and stores them in the fragment's fields. It then attaches a
 * debounced click listener to five more views, each of which calls the fragment's single
 * onViewClicked handler. unbind reverses both steps and may run only once per binding.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qj.baseutils.widget.ClearEditText;
import com.qj.pptd.R;

public class ThemePPTFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null in unbind, which is how a second unbind call is detected.
   */
  private ThemePPTFragment target;

  /**
   * The fragment keeps no field for the clickable views, so the binding holds them itself to
   * remove their listeners in unbind.
   */
  private View submitTv;

  private View submitWordTv;

  private View submitWordIv;

  private View themePageLayout;

  private View themeLanguageLayout;

  @UiThread
  public ThemePPTFragment_ViewBinding(final ThemePPTFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested type, and the error names the field.
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'mTipTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mInputCet = Utils.findRequiredViewAsType(source, R.id.input_cet, "field 'mInputCet'", ClearEditText.class);
    target.mProhibitTv = Utils.findRequiredViewAsType(source, R.id.prohibit_tv, "field 'mProhibitTv'", TextView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    target.themeShowPage = Utils.findRequiredViewAsType(source, R.id.theme_show_page, "field 'themeShowPage'", TextView.class);
    target.themeShowLanguage = Utils.findRequiredViewAsType(source, R.id.theme_show_language, "field 'themeShowLanguage'", TextView.class);
    // All five clickable views share one handler, so onViewClicked must tell them apart by the id
    // of the view it receives.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    submitTv = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, which guards against duplicate submits from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_word_tv, "method 'onViewClicked'");
    submitWordTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_word_iv, "method 'onViewClicked'");
    submitWordIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_page_layout, "method 'onViewClicked'");
    themePageLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_language_layout, "method 'onViewClicked'");
    themeLanguageLayout = view;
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
    // Copying target to a local first lets this.target be cleared at once while the fragment's
    // fields are still reachable.
    ThemePPTFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipTv = null;
    target.mRecyclerView = null;
    target.mInputCet = null;
    target.mProhibitTv = null;
    target.mTemplateRv = null;
    target.themeShowPage = null;
    target.themeShowLanguage = null;

    // Removing each listener drops the view's reference back to the fragment, so a view that
    // outlives the fragment does not keep it in memory.
    submitTv.setOnClickListener(null);
    submitTv = null;
    submitWordTv.setOnClickListener(null);
    submitWordTv = null;
    submitWordIv.setOnClickListener(null);
    submitWordIv = null;
    themePageLayout.setOnClickListener(null);
    themePageLayout = null;
    themeLanguageLayout.setOnClickListener(null);
    themeLanguageLayout = null;
  }
}
