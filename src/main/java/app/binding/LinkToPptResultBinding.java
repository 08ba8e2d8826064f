/*
 * Gives typed access to the link to ppt result layout: a title bar, an editable content field, and
 * a next button. inflate reads the layout and passes its root to bind. bind finds the three
 * children by id, binds the title bar, and throws a NullPointerException naming the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qj.pptd.R;

/** Binding for {@code activity_link_to_ppt_result.xml}. */
public final class LinkToPptResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding titleBar;

  /**
   * contentTv holds an EditText, so callers read user-editable text from it.
   */
  @NonNull
  public final EditText contentTv;

  @NonNull
  public final TextView nextBtn;

  private LinkToPptResultBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar, @NonNull EditText contentTv, @NonNull TextView nextBtn) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.contentTv = contentTv;
    this.nextBtn = nextBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkToPptResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkToPptResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent gives the root its layout parameters without attaching it. addView
    // attaches it only on request, so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.activity_link_to_ppt_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkToPptResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.content_tv;
      // The generic lookup casts to EditText at this assignment. A different view class under
      // content_tv therefore throws ClassCastException instead of reaching the null check.
      EditText contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }
      id = R.id.next_btn;
      TextView nextBtn = ViewBindings.findChildViewById(rootView, id);
      if (nextBtn == null) {
        break missingId;
      }
      return new LinkToPptResultBinding((LinearLayout) rootView, titleBar, contentTv, nextBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
