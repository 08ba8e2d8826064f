/*
 * Holds typed references to the views of the format-conversion result screen, so callers can use
 * them without repeated lookups. Both inflate overloads build the layout and hand its root to
 * bind. bind looks up the title bar, the file-name text and the export button by id, and wraps the
 * title bar in its own ToolTitleBinding. It returns an instance only when all three views are
 * found; a missing one ends in an exception that names that id.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_format_conversion_result.xml}. */
public final class FormatConversionBinding2 implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ToolTitleBinding titleBar;

  @NonNull public final TextView fileNameView;

  @NonNull public final TextView exportButton;

  private FormatConversionBinding2(@NonNull LinearLayout rootView, @NonNull ToolTitleBinding titleBar, @NonNull TextView fileNameView, @NonNull TextView exportButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.fileNameView = fileNameView;
    this.exportButton = exportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormatConversionBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormatConversionBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attaching depends only on attachToParent; the
    // parent still supplies layout params when it is given.
    View root = inflater.inflate(R.layout.activity_format_conversion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormatConversionBinding2 bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so when any check breaks out of this block, id holds the
    // one that failed and the message below can name it.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      ToolTitleBinding titleBar = ToolTitleBinding.bind(titleBarView);
      id = R.id.file_name_view;
      TextView fileNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }
      id = R.id.export_button;
      TextView exportButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exportButton == null) {
        break missingId;
      }
      // The cast assumes this layout's root is a LinearLayout; a root of another type would throw
      // ClassCastException here.
      return new FormatConversionBinding2((LinearLayout) rootView, titleBar, fileNameView, exportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
