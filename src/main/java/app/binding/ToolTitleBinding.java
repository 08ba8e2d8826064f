/*
 * Binds the include_title layout, whose own root doubles as the titleBar field, together with its
 * back image and two text views. The inflate overloads create the tree and pass the root to bind.
 * bind casts the root, then looks up the m_back_iv, m_title_tv and m_help_tv IDs in order. The
 * first ID that cannot be found ends bind with a NullPointerException carrying its resource name.
 */
package app.binding;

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
import com.qj.pptd.R;

/** Binding for {@code include_title.xml}. */
public final class ToolTitleBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The root view itself rather than a child, so it is the same object that getRoot returns.
   */
  @NonNull public final LinearLayout titleBar;

  @NonNull public final ImageView backButton;

  @NonNull public final ImageView backView;

  @NonNull public final TextView titleView;

  @NonNull public final TextView convertType;

  /**
   * Private, so instances exist only after bind has resolved every child view.
   */
  private ToolTitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleBar, @NonNull ImageView backButton, @NonNull ImageView backView, @NonNull TextView titleView, @NonNull TextView convertType) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.backView = backView;
    this.titleView = titleView;
    this.convertType = convertType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the include_title root is what bind receives; the optional attach
    // happens afterwards.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any ID lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-view check.
      LinearLayout titleBar = (LinearLayout) rootView;
      id = R.id.m_back_iv;
      ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.m_back_iv;
      ImageView backView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }
      id = R.id.m_title_tv;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.m_help_tv;
      TextView convertType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (convertType == null) {
        break missingId;
      }
      // Reached only after all four lookups returned non-null views.
      return new ToolTitleBinding((LinearLayout) rootView, titleBar, backButton, backView, titleView, convertType);
    }
    // id holds the last ID searched; a missing m_help_tv, for example, is reported by that name
    // after the back and title lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
