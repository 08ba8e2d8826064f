/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up the two RecyclerViews
 * and the year-end image into the fragment's fields and routes clicks from eight views to
 * onViewClicked, and unbind undoes all of it. Each click goes through a DebouncingOnClickListener,
 * which suppresses rapid repeat taps. The clickable views are kept in fields only so unbind can
 * remove their listeners.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.qj.pptd.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View yearEndView;

  private View allTemplateView;

  private View themeGenerationView;

  private View txtGenerationView;

  private View longTextView;

  private View outlineView;

  private View declarationView;

  private View titleView;

  /**
   * Every lookup is required: a missing id makes ButterKnife throw, and the quoted text names the
   * field or method that needed the view.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTemplateRv = Utils.findRequiredViewAsType(source, R.id.template_rv, "field 'mTemplateRv'", RecyclerView.class);
    // year_end_iv is both a field and a click target, so it is found once, cast to ImageView for
    // mYearEndIv, and also stored in yearEndView.
    view = Utils.findRequiredView(source, R.id.year_end_iv, "field 'mYearEndIv' and method 'onViewClicked'");
    target.mYearEndIv = Utils.castView(view, R.id.year_end_iv, "field 'mYearEndIv'", ImageView.class);
    yearEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining seven views are bound for clicks only; their ids match the @OnClick list on
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.all_template_tv, "method 'onViewClicked'");
    allTemplateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.theme_generation, "method 'onViewClicked'");
    themeGenerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_generation, "method 'onViewClicked'");
    txtGenerationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.long_text_generation, "method 'onViewClicked'");
    longTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.outline_generation, "method 'onViewClicked'");
    outlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.declaration_dialog_iv, "method 'onViewClicked'");
    declarationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_tv, "method 'onViewClicked'");
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the target first, so a second call throws IllegalStateException instead of clearing
   * twice. The listeners are then removed so these views no longer call back into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields leaves it holding no views once unbound.
    target.mRecyclerView = null;
    target.mTemplateRv = null;
    target.mYearEndIv = null;

    yearEndView.setOnClickListener(null);
    yearEndView = null;
    allTemplateView.setOnClickListener(null);
    allTemplateView = null;
    themeGenerationView.setOnClickListener(null);
    themeGenerationView = null;
    txtGenerationView.setOnClickListener(null);
    txtGenerationView = null;
    longTextView.setOnClickListener(null);
    longTextView = null;
    outlineView.setOnClickListener(null);
    outlineView = null;
    declarationView.setOnClickListener(null);
    declarationView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
