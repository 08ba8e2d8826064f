/*
 * Gives typed, non-null access to the views of the fragment_outline_input layout, so callers don't
 * need to call findViewById repeatedly. Both inflate overloads build the view tree and pass its
 * root to bind. bind resolves eight child IDs in a fixed order and builds the holder only when
 * every one is found. The first absent ID stops bind with a NullPointerException that names it,
 * and the root of the tree must be a LinearLayout.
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
import com.qj.pptd.R;

/** Binding for {@code fragment_outline_input.xml}. */
public final class OutlineInputBinding implements ViewBinding {
  /**
   * The top-level view of the layout, reachable only through getRoot, so callers attach or show
   * the tree as a single unit.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final View tipView;

  @NonNull
  public final TextView pasteButton;

  @NonNull
  public final TextView clearButton;

  @NonNull
  public final ImageView noContentImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final TextView generateButton;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private OutlineInputBinding(@NonNull LinearLayout rootView, @NonNull EditText inputEditText, @NonNull View tipView, @NonNull TextView pasteButton, @NonNull TextView clearButton, @NonNull ImageView noContentImage, @NonNull LinearLayout contentLayout, @NonNull ImageView contentImage, @NonNull TextView generateButton) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.tipView = tipView;
    this.pasteButton = pasteButton;
    this.clearButton = clearButton;
    this.noContentImage = noContentImage;
    this.contentLayout = contentLayout;
    this.contentImage = contentImage;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must add it
    // somewhere and supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, because inflate would otherwise return the
    // parent instead of the new root. Passing the parent still lets the root's layout params be
    // built against it.
    View root = inflater.inflate(R.layout.fragment_outline_input, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineInputBinding bind(@NonNull View rootView) {
    // Each step sets this before its search, so after a break it holds the ID of the view that was
    // not found.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the error path
    // after the block.
    missingId: {
      id = R.id.input_edit_text;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }
      id = R.id.tip_view;
      View tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }
      id = R.id.paste_button;
      TextView pasteButton = ViewBindings.findChildViewById(rootView, id);
      if (pasteButton == null) {
        break missingId;
      }
      id = R.id.clear_button;
      TextView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }
      id = R.id.no_content_image;
      ImageView noContentImage = ViewBindings.findChildViewById(rootView, id);
      if (noContentImage == null) {
        break missingId;
      }
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }
      id = R.id.generate_button;
      TextView generateButton = ViewBindings.findChildViewById(rootView, id);
      if (generateButton == null) {
        break missingId;
      }
      // Throws ClassCastException if the root of the passed tree is not a LinearLayout.
      return new OutlineInputBinding((LinearLayout) rootView, inputEditText, tipView, pasteButton, clearButton, noContentImage, contentLayout, contentImage, generateButton);
    }
    // Converts the numeric ID into its full resource name for the message; a missing clear button,
    // for example, is reported by its clear_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
