/*
 * Holds the views of the layout_temp_sub_indicator layout, a LinearLayout root with one text view.
 * inflate builds the layout and passes its root to bind. bind finds temp_indicator_text under that
 * root and wraps both views. It throws a NullPointerException with the resource name when the text
 * view is missing.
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

/** Binding shim for {@code layout_temp_sub_indicator.xml}. */
public final class LayoutTempSubIndicatorBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final TextView tempIndicatorText;

  @NonNull
  public static LayoutTempSubIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent LayoutParams are applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTempSubIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    final View root = inflater.inflate(R.layout.layout_temp_sub_indicator, parent, false);
    // With attachToParent true, parent must not be null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutTempSubIndicatorBinding(@NonNull LinearLayout root,
      @NonNull TextView tempIndicatorText) {
    this.root = root;
    this.tempIndicatorText = tempIndicatorText;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutTempSubIndicatorBinding bind(@NonNull View view) {
    // Set before the lookup so the throw after the block can report which ID was not found.
    int id;
    missingId: {
      id = R.id.temp_indicator_text;
      final TextView tempIndicatorText = (TextView) ViewBindings.findChildViewById(view, id);
      if (tempIndicatorText == null) {
        break missingId;
      }
      // Casts the given view to LinearLayout; a root of any other type throws ClassCastException
      // here.
      return new LayoutTempSubIndicatorBinding((LinearLayout) view, tempIndicatorText);
    }
    // getResourceName turns the int ID into a readable package:type/entry name for the exception
    // message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
