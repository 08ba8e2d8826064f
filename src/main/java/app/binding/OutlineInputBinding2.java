/*
 * Binds the fragment_outline_input2 layout to eight typed fields plus its LinearLayout root.
 * Callers either inflate a fresh tree or hand an existing root to bind. bind looks up each child
 * ID in sequence and constructs the holder only after all of them resolve. Lookups stop at the
 * first missing view, which is reported by resource name in a NullPointerException, so views later
 * in the order are not searched.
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

/** Binding for {@code fragment_outline_input2.xml}. */
public final class OutlineInputBinding2 implements ViewBinding {
  /**
   * The inflated root, kept private and returned by getRoot for attaching to a window or
   * container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView pasteView;

  @NonNull
  public final TextView clearView;

  @NonNull
  public final ImageView noContentIcon;

  @NonNull
  public final LinearLayout hasContentView;

  @NonNull
  public final ImageView hasContentIcon;

  @NonNull
  public final TextView generateView;

  /**
   * Arguments arrive in the same order bind finds them. Several share a type, so a reordered call
   * would still compile but would wire the wrong views.
   */
  private OutlineInputBinding2(@NonNull LinearLayout rootView, @NonNull EditText inputText, @NonNull LinearLayout bottomBar, @NonNull TextView pasteView, @NonNull TextView clearView, @NonNull ImageView noContentIcon, @NonNull LinearLayout hasContentView, @NonNull ImageView hasContentIcon, @NonNull TextView generateView) {
    this.rootView = rootView;
    this.inputText = inputText;
    this.bottomBar = bottomBar;
    this.pasteView = pasteView;
    this.clearView = clearView;
    this.noContentIcon = noContentIcon;
    this.hasContentView = hasContentView;
    this.hasContentIcon = hasContentIcon;
    this.generateView = generateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineInputBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no container: the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineInputBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and then adds manually, so the value returned here is the new root
    // and never the parent.
    View root = inflater.inflate(R.layout.fragment_outline_input2, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineInputBinding2 bind(@NonNull View rootView) {
    // Tracks the ID currently being searched for, so the error path can report exactly which
    // lookup failed.
    int id;
    missingId: {
      id = R.id.input_text;
      // The search covers the root's descendants. If the EditText with this ID is absent, the
      // lookup yields null and the block is abandoned.
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      id = R.id.paste_view;
      TextView pasteView = ViewBindings.findChildViewById(rootView, id);
      if (pasteView == null) {
        break missingId;
      }
      id = R.id.clear_view;
      TextView clearView = ViewBindings.findChildViewById(rootView, id);
      if (clearView == null) {
        break missingId;
      }
      id = R.id.no_content_icon;
      ImageView noContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (noContentIcon == null) {
        break missingId;
      }
      id = R.id.has_content_view;
      LinearLayout hasContentView = ViewBindings.findChildViewById(rootView, id);
      if (hasContentView == null) {
        break missingId;
      }
      id = R.id.has_content_icon;
      ImageView hasContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (hasContentIcon == null) {
        break missingId;
      }
      id = R.id.generate_view;
      TextView generateView = ViewBindings.findChildViewById(rootView, id);
      if (generateView == null) {
        break missingId;
      }
      // All eight lookups succeeded at this point; the root is cast to LinearLayout, which fails
      // if the layout's top view is of another type.
      return new OutlineInputBinding2((LinearLayout) rootView, inputText, bottomBar, pasteView, clearView, noContentIcon, hasContentView, hasContentIcon, generateView);
    }
    // For example, if has_content_view is missing, id still holds that value, so the message names
    // it and the later icon and generate lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
