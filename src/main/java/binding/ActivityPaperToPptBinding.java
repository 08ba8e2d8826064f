/*
 * Binds activity_paper_to_ppt.xml: the shared title bar, an upload area, an empty layout, an
 * upload layout with file icon, name and size views, and select and generate TextViews. inflate
 * creates the tree and forwards the root to bind. bind resolves ten IDs in declaration order and
 * returns a binding whose fields are all non-null, or throws a NullPointerException naming the
 * first ID it could not find.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.IncludeTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_paper_to_ppt.xml}. */
public final class ActivityPaperToPptBinding implements ViewBinding {
  /**
   * The top view of the layout, cast to LinearLayout in bind and returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final ImageView tiradeType;

  @NonNull
  public final LinearLayout uploadArea;

  /**
   * emptyLayout and uploadLayout are separate required views. bind fails if the layout lacks
   * either one, whatever their visibility.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout uploadLayout;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeText;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final TextView generateButton;

  private ActivityPaperToPptBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar, @NonNull ImageView tiradeType, @NonNull LinearLayout uploadArea, @NonNull LinearLayout emptyLayout, @NonNull LinearLayout uploadLayout, @NonNull ImageView fileIcon, @NonNull TextView fileNameText, @NonNull TextView fileSizeText, @NonNull TextView selectButton, @NonNull TextView generateButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tiradeType = tiradeType;
    this.uploadArea = uploadArea;
    this.emptyLayout = emptyLayout;
    this.uploadLayout = uploadLayout;
    this.fileIcon = fileIcon;
    this.fileNameText = fileNameText;
    this.fileSizeText = fileSizeText;
    this.selectButton = selectButton;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaperToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaperToPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies LayoutParams, but the view is not attached. The returned root
    // is therefore this layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.activity_paper_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaperToPptBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first and breaks out of the labelled block on null. The error path below
    // therefore reports the exact ID that was missing, e.g. com.qj.pptd:id/file_size_text when
    // only that view is absent.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The included title bar is first found as a plain View and then wrapped by its own binding
      // class, before tirade_type is searched.
      IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.tirade_type;
      ImageView tiradeType = ViewBindings.findChildViewById(rootView, id);
      if (tiradeType == null) {
        break missingId;
      }
      id = R.id.upload_area;
      LinearLayout uploadArea = ViewBindings.findChildViewById(rootView, id);
      if (uploadArea == null) {
        break missingId;
      }
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.upload_layout;
      LinearLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }
      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }
      id = R.id.file_name_text;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }
      id = R.id.file_size_text;
      TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeText == null) {
        break missingId;
      }
      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }
      id = R.id.generate_button;
      TextView generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }
      // All ten views were found. The constructor only stores references, so the binding holds the
      // same view objects as the tree.
      return new ActivityPaperToPptBinding((LinearLayout) rootView, titleBar, tiradeType, uploadArea, emptyLayout, uploadLayout, fileIcon, fileNameText, fileSizeText, selectButton, generateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
