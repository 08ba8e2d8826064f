/*
 * Gives typed access to the views of the image format conversion layout. Either inflate overload
 * reads the layout and hands the root to bind. bind finds each required child by id under the
 * root, wraps the title bar in a ToolTitleBinding, and builds the instance. A missing child stops
 * construction with an exception. The root must be a LinearLayout, since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_image_format_conversion.xml}. */
public final class ActivityImageFormatConversionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ToolTitleBinding titleBar;

  @NonNull public final TextView uploadButton;

  @NonNull public final ImageView previewImage;

  @NonNull public final TextView resultView;

  @NonNull public final GridView formatGrid;

  @NonNull public final TextView convertButton;

  private ActivityImageFormatConversionBinding(@NonNull LinearLayout rootView, @NonNull ToolTitleBinding titleBar, @NonNull TextView uploadButton, @NonNull ImageView previewImage, @NonNull TextView resultView, @NonNull GridView formatGrid, @NonNull TextView convertButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.uploadButton = uploadButton;
    this.previewImage = previewImage;
    this.resultView = resultView;
    this.formatGrid = formatGrid;
    this.convertButton = convertButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageFormatConversionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageFormatConversionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters for
    // the root. The attach itself is left to the explicit addView below, so bind always receives
    // the layout's own root view.
    View root = inflater.inflate(R.layout.activity_image_format_conversion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageFormatConversionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the last id tried, so the message names the first missing view in lookup order. For example,
    // a layout lacking upload_button reports that id even if later views are missing too.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title bar is an included layout, so its subtree is bound by its own binding class
      // rather than stored as a plain view.
      ToolTitleBinding titleBar = ToolTitleBinding.bind(titleBarView);
      id = R.id.upload_button;
      TextView uploadButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadButton == null) {
        break missingId;
      }
      id = R.id.preview_image;
      ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }
      id = R.id.result_view;
      TextView resultView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }
      id = R.id.format_grid;
      GridView formatGrid = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (formatGrid == null) {
        break missingId;
      }
      id = R.id.convert_button;
      TextView convertButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (convertButton == null) {
        break missingId;
      }
      return new ActivityImageFormatConversionBinding((LinearLayout) rootView, titleBar, uploadButton, previewImage, resultView, formatGrid, convertButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
