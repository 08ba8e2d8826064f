/*
 * Gives typed access to the create screen layout: a title bar bound with ToolTitleBinding, an
 * empty view text, an item container, and an action button. inflate reads the layout and passes
 * the root to bind. bind finds each child by id and builds the instance, or throws naming the
 * first missing id.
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
import app.binding.ToolTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_create.xml}. */
public final class CreateBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  /**
   * The field is named titleBinding, but bind resolves it from the title_bar id, so the layout id
   * and the field name differ.
   */
  @NonNull public final ToolTitleBinding titleBinding;

  @NonNull public final TextView emptyView;

  /**
   * itemContainer is a LinearLayout separate from the root. bind casts the looked-up view to
   * LinearLayout, so a different view class under item_container fails with ClassCastException.
   */
  @NonNull public final LinearLayout itemContainer;

  @NonNull public final TextView actionButton;

  private CreateBinding(@NonNull LinearLayout rootView, @NonNull ToolTitleBinding titleBinding, @NonNull TextView emptyView, @NonNull LinearLayout itemContainer, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.emptyView = emptyView;
    this.itemContainer = itemContainer;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first. A null result breaks out with id still naming that view, and the
    // code after the block turns it into the exception message.
    missingId: {
      id = R.id.title_bar;
      View titleBindingView = ViewBindings.findChildViewById(rootView, id);
      if (titleBindingView == null) {
        break missingId;
      }
      ToolTitleBinding titleBinding = ToolTitleBinding.bind(titleBindingView);
      id = R.id.empty_view;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.item_container;
      LinearLayout itemContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }
      id = R.id.action_button;
      TextView actionButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      return new CreateBinding((LinearLayout) rootView, titleBinding, emptyView, itemContainer, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
