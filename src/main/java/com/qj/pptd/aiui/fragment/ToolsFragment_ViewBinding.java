/*
 * Binds the three icon grids of a ToolsFragment and forwards item taps to the fragment. Each grid
 * is looked up once and stored both in the fragment's field and locally. An item-click listener on
 * each grid passes only the tapped position to the matching handler. unbind clears the fields and
 * listeners, and throws if called a second time.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qj.baseutils.widget.GridViewForScrollView;
import com.qj.pptd.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  private ToolsFragment target;

  /**
   * Kept here so unbind can remove each grid's item listener after the fragment's fields are
   * cleared.
   */
  private View convertGridView;

  private View createGridView;

  private View toolsGridView;

  @UiThread
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, which is why the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.m_convert_gv, "field 'mConvertGv' and method 'onConvertsItems'");
    // castView throws if the view with this id is not a GridViewForScrollView.
    target.mConvertGv = Utils.castView(view, R.id.m_convert_gv, "field 'mConvertGv'", GridViewForScrollView.class);
    convertGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the parent, row view and row id are dropped, so the
        // handlers must work from the position alone.
        target.onConvertsItems(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_create_gv, "field 'mCreateGv' and method 'onCreateItems'");
    target.mCreateGv = Utils.castView(view, R.id.m_create_gv, "field 'mCreateGv'", GridViewForScrollView.class);
    createGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCreateItems(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.m_tools_gv, "field 'mToolsGv' and method 'onToolsItems'");
    target.mToolsGv = Utils.castView(view, R.id.m_tools_gv, "field 'mToolsGv'", GridViewForScrollView.class);
    toolsGridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onToolsItems(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first. Then each grid's item listener is removed and its
    // reference dropped, so the grids no longer point back to the fragment.
    target.mConvertGv = null;
    target.mCreateGv = null;
    target.mToolsGv = null;

    ((AdapterView<?>) convertGridView).setOnItemClickListener(null);
    convertGridView = null;
    ((AdapterView<?>) createGridView).setOnItemClickListener(null);
    createGridView = null;
    ((AdapterView<?>) toolsGridView).setOnItemClickListener(null);
    toolsGridView = null;
  }
}
