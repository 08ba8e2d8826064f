/*
 * Gives typed access to the image to text layout: a title bar, an upload button, an image preview,
 * a tip text, a result layout, an editable result text, and an action button. Either inflate
 * overload reads the layout and delegates to bind. bind resolves all seven children beneath the
 * root by id and builds the binding, or throws a NullPointerException naming the first id it
 * cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_image_to_text.xml}. */
public final class ImageToTextBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ToolTitleBinding titleBar;

  @NonNull public final TextView uploadButton;

  @NonNull public final ImageView previewImage;

  @NonNull public final TextView tipView;

  @NonNull public final LinearLayout resultLayout;

  @NonNull public final EditText resultText;

  @NonNull public final TextView actionButton;

  private ImageToTextBinding(@NonNull LinearLayout rootView, @NonNull ToolTitleBinding titleBar, @NonNull TextView uploadButton, @NonNull ImageView previewImage, @NonNull TextView tipView, @NonNull LinearLayout resultLayout, @NonNull EditText resultText, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.uploadButton = uploadButton;
    this.previewImage = previewImage;
    this.tipView = tipView;
    this.resultLayout = resultLayout;
    this.resultText = resultText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageToTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageToTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters. When attachToParent is true the
    // root is added with addView, and either way bind is handed the inflated root.
    View root = inflater.inflate(R.layout.activity_image_to_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageToTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order, and a null at any step breaks out with id set to that step.
    // For example, a layout missing tip_view, with every earlier view present, reports tip_view
    // even if result_text is also missing.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // title_bar is an included layout, so its children are resolved by ToolTitleBinding rather
      // than stored here as a plain view.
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
      id = R.id.tip_view;
      TextView tipView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      id = R.id.result_layout;
      LinearLayout resultLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }
      id = R.id.result_text;
      // The explicit cast to EditText means a plain TextView under result_text would throw
      // ClassCastException here rather than a missing-view error.
      EditText resultText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }
      id = R.id.action_button;
      TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      return new ImageToTextBinding((LinearLayout) rootView, titleBar, uploadButton, previewImage, tipView, resultLayout, resultText, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
