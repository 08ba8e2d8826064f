/*
 * Inflates the grade-and-course dialog layout, or wraps an existing view, and holds typed
 * references to its list, submit control and title text under a LinearLayout root. Inflation goes
 * through bind, which looks up the three children in a fixed order and builds the binding only
 * when all of them are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qj.baseutils.widget.GradientView;
import com.qj.pptd.R;

/**
 * 绑定{@link R.layout#dialog_grade_and_course}
 */
public final class DialogGradeAndCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GradientView submitGv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public static DialogGradeAndCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent and never attaches, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradeAndCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root take the parent's layout params without being added
    // to it; addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.dialog_grade_and_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogGradeAndCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull GradientView mSubmitGv,
      @NonNull TextView mTitleTv) {
    this.rootView = rootView;
    this.recyclerView = mRecyclerView;
    this.submitGv = mSubmitGv;
    this.titleTv = mTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradeAndCourseBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, on a break, it names the first child that was not
    // found.
    int id;
    missingId: {
      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView mSubmitGv = ViewBindings.findChildViewById(rootView, id);
      if (mSubmitGv == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded; the root itself is cast, not
      // searched for.
      return new DialogGradeAndCourseBinding((LinearLayout) rootView, mRecyclerView, mSubmitGv,
          mTitleTv);
    }
    // getResourceName turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
