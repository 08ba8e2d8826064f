/*
 * Binds the format-conversion screen's views to typed fields: a nested title bar, a file icon and
 * name, a pick button, and a progress area with a bar, a percent text and a status text. inflate
 * builds the layout, and bind resolves each view by id in a fixed order. bind fails with the id of
 * the first view it cannot find.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_format_conversion.xml}. */
public final class FormatConversionBinding implements ViewBinding {
  /**
   * The top-level LinearLayout returned from getRoot.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * Nested binding for the included title bar, built by ToolTitleBinding.bind from that view.
   */
  @NonNull public final ToolTitleBinding titleBar;

  @NonNull public final TextView hintText;

  @NonNull public final ImageView fileIcon;

  @NonNull public final TextView fileNameText;

  @NonNull public final TextView pickButton;

  /**
   * progressBar, percentText and statusText are searched from the root, not from this container,
   * so binding succeeds wherever they sit in the layout.
   */
  @NonNull public final LinearLayout progressLayout;

  @NonNull public final ProgressBar progressBar;

  @NonNull public final TextView percentText;

  @NonNull public final TextView statusText;

  /**
   * Private, so instances come only from bind, and only after all nine views have been found.
   */
  private FormatConversionBinding(@NonNull LinearLayout rootView, @NonNull ToolTitleBinding titleBar, @NonNull TextView hintText, @NonNull ImageView fileIcon, @NonNull TextView fileNameText, @NonNull TextView pickButton, @NonNull LinearLayout progressLayout, @NonNull ProgressBar progressBar, @NonNull TextView percentText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.hintText = hintText;
    this.fileIcon = fileIcon;
    this.fileNameText = fileNameText;
    this.pickButton = pickButton;
    this.progressLayout = progressLayout;
    this.progressBar = progressBar;
    this.percentText = percentText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view by hand when attachToParent is true, which then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_format_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatConversionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the missing view; for
    // example, a layout without R.id.pick_button produces a message naming pick_button.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // If the title bar lacks its own inner views, ToolTitleBinding.bind throws before the
      // remaining lookups run.
      ToolTitleBinding titleBar = ToolTitleBinding.bind(titleBarView);
      id = R.id.hint_text;
      // The search covers the whole subtree under the root; the cast throws ClassCastException if
      // the view with this id has another type.
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.file_icon;
      ImageView fileIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }
      id = R.id.file_name_text;
      TextView fileNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }
      id = R.id.pick_button;
      TextView pickButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickButton == null) {
        break missingId;
      }
      id = R.id.progress_layout;
      LinearLayout progressLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.percent_text;
      TextView percentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }
      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FormatConversionBinding((LinearLayout) rootView, titleBar, hintText, fileIcon, fileNameText, pickButton, progressLayout, progressBar, percentText, statusText);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
