/*
 * Holds the views of the single-text item layout item_text2. The inflate overloads inflate that
 * layout and pass its root to bind. bind requires one content_tv child and throws a
 * NullPointerException naming that ID when it is absent. The root is kept for getRoot.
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

/** Binding shim for {@code item_text2.xml}. */
public final class ItemTextBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final TextView contentTv;

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false so the inflated root, not the parent, is returned. The optional addView
    // below attaches it and needs a non-null parent.
    final View root = inflater.inflate(R.layout.item_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemTextBinding(@NonNull LinearLayout root, @NonNull TextView contentTv) {
    this.root = root;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemTextBinding bind(@NonNull View view) {
    int id;
    // Breaking out skips the return, leaving id set to content_tv for the error message.
    missingId: {
      id = R.id.content_tv;
      final TextView contentTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (contentTv == null) {
        break missingId;
      }
      // The root view must be a LinearLayout, or this cast throws ClassCastException instead of
      // the missing-ID error.
      return new ItemTextBinding((LinearLayout) view, contentTv);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
