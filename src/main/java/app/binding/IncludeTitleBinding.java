/*
 * Binds the shared title bar layout, and the other bindings use it to bind an included title_bar
 * view. bind resolves four children under the root and fails with a NullPointerException naming
 * the first id not found. The root is exposed both through getRoot and through titleLayout.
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

/**
 * Binding for {@code include_title.xml}: the title bar every screen includes. titleLayout is the
 * whole bar (root), title the title text, backButton the back arrow, helpText the optional action
 * on the right, statusBarView the spacer under the status bar.
 */
public final class IncludeTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView helpText;

  private IncludeTitleBinding(@NonNull LinearLayout rootView, @NonNull View statusBarView,
      @NonNull ImageView backButton, @NonNull TextView title, @NonNull TextView helpText) {
    this.rootView = rootView;
    // titleLayout is assigned the root itself, so it and getRoot return the same LinearLayout
    // rather than a separately looked-up child.
    this.titleLayout = rootView;
    this.statusBarView = statusBarView;
    this.backButton = backButton;
    this.title = title;
    this.helpText = helpText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout parameters. Attaching is done afterwards
    // with addView, so bind still gets the layout root.
    View root = inflater.inflate(R.layout.include_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleBinding bind(@NonNull View rootView) {
    int id;
    // When an including screen calls this with its title_bar view, a missing child here is
    // reported by the child's own id, for example m_help_tv, not by title_bar.
    missingId: {
      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }
      id = R.id.m_back_iv;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.m_title_tv;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.m_help_tv;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, so the title layout's top element must stay a
      // LinearLayout for every screen that includes it.
      return new IncludeTitleBinding((LinearLayout) rootView, statusBarView, backButton, title,
          helpText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
