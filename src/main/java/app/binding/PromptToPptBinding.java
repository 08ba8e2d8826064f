/*
 * Binds the activity_prompt_to_ppt layout, which has an included title bar, an input container and
 * a submit button under a LinearLayout root. Either inflate overload produces the tree and calls
 * bind. bind wraps the title view in IncludeTitleBinding, then finds the container and the button
 * in order, and it fails fast with a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qj.pptd.R;

/** Binding for {@code activity_prompt_to_ppt.xml}. */
public final class PromptToPptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included title layout rather than a raw view.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  /**
   * A LinearLayout holding the input area; its children are not bound here, so callers that need
   * them must search within it.
   */
  @NonNull
  public final LinearLayout inputContainer;

  @NonNull
  public final TextView submitBtn;

  private PromptToPptBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar, @NonNull LinearLayout inputContainer, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.inputContainer = inputContainer;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptToPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so bind gets the layout's own root; the optional attach follows as a
    // separate step.
    View root = inflater.inflate(R.layout.activity_prompt_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptToPptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Runs only after titleBarView passed its null check, and before the container lookup.
      IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.input_container;
      LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }
      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the top of the passed tree is not a
      // LinearLayout.
      return new PromptToPptBinding((LinearLayout) rootView, titleBar, inputContainer, submitBtn);
    }
    // id holds the last ID searched, so the message names exactly the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
