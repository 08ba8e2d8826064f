/*
 * Gives callers typed references to the title bar and the RecyclerView of the
 * activity_courseware_ppt layout. Both inflate overloads build the view tree and pass its root to
 * bind, which looks up each required child by id and throws if one is absent. Because only bind
 * calls the constructor and every field is final, a binding that exists always holds both views
 * for its whole lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qj.pptd.R;

public final class ActivityCoursewarePptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final RecyclerView pptRv;

  /**
   * Private, so bind is the only way in; every argument has already been found in the tree.
   */
  private ActivityCoursewarePptBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull RecyclerView pptRv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.pptRv = pptRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoursewarePptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoursewarePptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still using parent lets the parent's layout params apply, but the
    // layout's own root comes back instead of the parent; addView then attaches it explicitly.
    View root = inflater.inflate(R.layout.activity_courseware_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoursewarePptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included title gets its own binding over the found view, so its children are reached
      // through includeTitle.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_courseware_ppt_rv;
      RecyclerView pptRv = ViewBindings.findChildViewById(rootView, id);
      if (pptRv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityCoursewarePptBinding((ConstraintLayout) rootView, binding_includeTitle,
          pptRv);
    }
    // id still holds the lookup that broke out, so the message gives the full resource name of
    // exactly that view, e.g. m_courseware_ppt_rv when only the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
