/*
 * Binds the VIP header layout's views to typed fields. bind finds the status bar, close button and
 * title by id under the given view and, once all three are found, wraps them together with that
 * root. VipCenterBinding calls bind on its included header view.
 */
package com.qj.pptd.aiui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qj.pptd.R;

/** Binding for {@code layout_vip_header.xml}, included by the VIP centre as {@code header}. */
public final class LayoutVipHeaderBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final View statusBar;
  @NonNull public final ImageView closeButton;
  @NonNull public final TextView title;

  /**
   * Private, so instances come only from bind.
   */
  private LayoutVipHeaderBinding(@NonNull LinearLayout root, @NonNull View statusBar,
      @NonNull ImageView closeButton, @NonNull TextView title) {
    this.root = root;
    this.statusBar = statusBar;
    this.closeButton = closeButton;
    this.title = title;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutVipHeaderBinding bind(@NonNull View view) {
    int id;
    // The labelled block sends every failed lookup to one shared error path; id always holds the
    // last id tried, so the exception names exactly the view that was missing.
    missingId: {
      id = R.id.status_bar;
      final View statusBar = ViewBindings.findChildViewById(view, id);
      if (statusBar == null) {
        break missingId;
      }
      id = R.id.m_close_iv;
      final ImageView closeButton = ViewBindings.findChildViewById(view, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.m_title_tv;
      final TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }
      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutVipHeaderBinding((LinearLayout) view, statusBar, closeButton, title);
    }
    // Reached only through break; the numeric id is turned into its resource name for the message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
