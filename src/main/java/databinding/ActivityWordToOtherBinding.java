/*
 * Binds activity_word_to_other. It collects the title_bar view as a ToolTitleBinding plus seven
 * other views: a LinearLayout, an ImageView, a RecyclerView and four TextViews. inflate creates
 * the view tree unattached, optionally adds it to the parent, and passes it to bind. bind looks up
 * each of the eight ids below the root in a fixed order and casts each to its field type. On the
 * first absent id it throws a NullPointerException naming that id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.ToolTitleBinding;
import com.qj.pptd.R;

/** Binding for {@code activity_word_to_other.xml}. */
public final class ActivityWordToOtherBinding implements ViewBinding {
  /**
   * The inflated root itself; bind casts it to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * ToolTitleBinding.bind runs on the view found by id, so that layout's own required ids are
   * checked at that point.
   */
  @NonNull public final ToolTitleBinding titleBar;

  @NonNull public final LinearLayout pickFileView;

  @NonNull public final TextView emptyView;

  @NonNull public final ImageView fileIconView;

  @NonNull public final TextView fileNameView;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final TextView localButton;

  @NonNull public final TextView urlButton;

  /**
   * The constructor is private, so instances come only from bind, which supplies every argument
   * non-null.
   */
  private ActivityWordToOtherBinding(@NonNull LinearLayout rootView, @NonNull ToolTitleBinding titleBar, @NonNull LinearLayout pickFileView, @NonNull TextView emptyView, @NonNull ImageView fileIconView, @NonNull TextView fileNameView, @NonNull RecyclerView recyclerView, @NonNull TextView localButton, @NonNull TextView urlButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.pickFileView = pickFileView;
    this.emptyView = emptyView;
    this.fileIconView = fileIconView;
    this.fileNameView = fileNameView;
    this.recyclerView = recyclerView;
    this.localButton = localButton;
    this.urlButton = urlButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordToOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // The convenience form: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordToOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view later means the method returns the inflated root, not the
    // parent. A non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_word_to_other, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordToOtherBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves the missing id in it.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The sub-binding is built before the remaining ids are checked. A failure inside it throws
      // from there, not from this method's message below.
      ToolTitleBinding titleBar = ToolTitleBinding.bind(titleBarView);
      id = R.id.pick_file_view;
      // findChildViewById searches the views below the root. The cast assumes the view at this id
      // is a LinearLayout; a different type throws ClassCastException rather than the missing-id
      // error.
      LinearLayout pickFileView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickFileView == null) {
        break missingId;
      }
      id = R.id.empty_view;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.file_icon_view;
      ImageView fileIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fileIconView == null) {
        break missingId;
      }
      id = R.id.file_name_view;
      TextView fileNameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileNameView == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.local_button;
      TextView localButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (localButton == null) {
        break missingId;
      }
      id = R.id.url_button;
      TextView urlButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlButton == null) {
        break missingId;
      }
      // Reached only after all eight lookups succeed.
      return new ActivityWordToOtherBinding((LinearLayout) rootView, titleBar, pickFileView, emptyView, fileIconView, fileNameView, recyclerView, localButton, urlButton);
    }
    // getResourceName gives the full name, for example package:id/url_button. It throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
