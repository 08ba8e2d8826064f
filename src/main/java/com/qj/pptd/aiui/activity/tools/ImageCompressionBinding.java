/*
 * Holds typed references to the image-compression screen's views: the title bar, the pick button,
 * the image preview, the hint text, the quality panel with its slider and value text, and the
 * action button. inflate builds the layout and passes its root to bind. bind looks the eight views
 * up in a fixed order and returns an instance only if every one exists. The first absent id stops
 * the chain and is reported by resource name in a NullPointerException.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_image_compression.xml}. */
public final class ImageCompressionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ToolTitleBinding titleBar;

  @NonNull public final TextView pickButton;

  @NonNull public final ImageView previewView;

  @NonNull public final TextView hintView;

  /**
   * A LinearLayout container rather than a single widget; bind finds qualitySeekBar and
   * qualityText from the root, not through this field.
   */
  @NonNull public final LinearLayout qualityPanel;

  @NonNull public final SeekBar qualitySeekBar;

  @NonNull public final TextView qualityText;

  @NonNull public final TextView actionButton;

  private ImageCompressionBinding(@NonNull LinearLayout rootView, @NonNull ToolTitleBinding titleBar, @NonNull TextView pickButton, @NonNull ImageView previewView, @NonNull TextView hintView, @NonNull LinearLayout qualityPanel, @NonNull SeekBar qualitySeekBar, @NonNull TextView qualityText, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pickButton = pickButton;
    this.previewView = previewView;
    this.hintView = hintView;
    this.qualityPanel = qualityPanel;
    this.qualitySeekBar = qualitySeekBar;
    this.qualityText = qualityText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCompressionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: parent is null and attachToParent is false, so the result is a
    // detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCompressionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added afterwards,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_compression, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCompressionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is the single exit for failures, and every missing view breaks out with
    // id still set to the id being looked up. For example, if preview_view is absent, the title
    // bar and pick button succeed, id is left at R.id.preview_view, and the message names that
    // resource.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar's inner views are bound through ToolTitleBinding before the rest of this
      // screen's lookups run.
      ToolTitleBinding titleBar = ToolTitleBinding.bind(titleBarView);
      id = R.id.pick_button;
      TextView pickButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pickButton == null) {
        break missingId;
      }
      id = R.id.preview_view;
      ImageView previewView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }
      id = R.id.hint_view;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      id = R.id.quality_panel;
      LinearLayout qualityPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qualityPanel == null) {
        break missingId;
      }
      id = R.id.quality_seek_bar;
      SeekBar qualitySeekBar = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (qualitySeekBar == null) {
        break missingId;
      }
      id = R.id.quality_text;
      TextView qualityText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qualityText == null) {
        break missingId;
      }
      id = R.id.action_button;
      TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      return new ImageCompressionBinding((LinearLayout) rootView, titleBar, pickButton, previewView, hintView, qualityPanel, qualitySeekBar, qualityText, actionButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
