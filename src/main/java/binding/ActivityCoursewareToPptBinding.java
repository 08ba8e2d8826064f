/*
 * Binds activity_courseware_to_ppt.xml: the included title bar, a LinearLayout container and a
 * TextView submit button become public fields of one immutable object. inflate builds the tree
 * from the layout and passes the root to bind. bind checks each ID in turn and either returns the
 * complete binding or throws, naming the first absent view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.IncludeTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_courseware_to_ppt.xml}. */
public final class ActivityCoursewareToPptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView submitBtn;

  private ActivityCoursewareToPptBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding includeTitle, @NonNull LinearLayout container, @NonNull TextView submitBtn) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.container = container;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursewareToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursewareToPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_courseware_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursewareToPptBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as a jump target. Every failed lookup breaks out with id still
    // holding the ID it searched for, so the message after the block names exactly that view.
    missingId: {
      id = R.id.include_title;
      View includeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleView == null) {
        break missingId;
      }
      // The include tag's view is wrapped in the binding of the included layout, so its own
      // children are reached through includeTitle rather than through this class.
      IncludeTitleBinding includeTitle = IncludeTitleBinding.bind(includeTitleView);
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.submit_btn;
      TextView submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }
      // The root is cast to LinearLayout. A layout whose root is another type fails here with
      // ClassCastException instead of the missing-ID error.
      return new ActivityCoursewareToPptBinding((LinearLayout) rootView, includeTitle, container, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
