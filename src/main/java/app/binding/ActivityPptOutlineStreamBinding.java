/*
 * Gives typed access to the outline streaming layout: a title bar, a main idea text, a scroll view
 * and a streamed text view, an outline list, and two action texts. inflate reads the layout and
 * delegates to bind. bind resolves every child by id beneath the root and throws if any is absent,
 * so a constructed instance never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qj.pptd.R;

/** Binding for {@code activity_ppt_outline_stream.xml}. */
public final class ActivityPptOutlineStreamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final TextView mainIdeaTv;

  @NonNull
  public final ScrollView streamSv;

  @NonNull
  public final TextView streamTv;

  @NonNull
  public final RecyclerView outlineRv;

  @NonNull
  public final TextView regenerateTv;

  @NonNull
  public final TextView nextTv;

  private ActivityPptOutlineStreamBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar, @NonNull TextView mainIdeaTv, @NonNull ScrollView streamSv, @NonNull TextView streamTv, @NonNull RecyclerView outlineRv, @NonNull TextView regenerateTv, @NonNull TextView nextTv) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.mainIdeaTv = mainIdeaTv;
    this.streamSv = streamSv;
    this.streamTv = streamTv;
    this.outlineRv = outlineRv;
    this.regenerateTv = regenerateTv;
    this.nextTv = nextTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens separately so that bind
    // gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ppt_outline_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPptOutlineStreamBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. On the first null, break leaves the block with id still set to
    // that view, and its resource name then goes into the exception message.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The title_bar view is the root of an included title layout and is bound here with
      // IncludeTitleBinding. That binding throws on its own if one of its four children is
      // missing.
      IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.main_idea_tv;
      // findChildViewById is generic, so the result needs no written cast. A view of another class
      // under this id would fail with a ClassCastException at this assignment.
      TextView mainIdeaTv = ViewBindings.findChildViewById(rootView, id);
      if (mainIdeaTv == null) {
        break missingId;
      }
      id = R.id.stream_sv;
      ScrollView streamSv = ViewBindings.findChildViewById(rootView, id);
      if (streamSv == null) {
        break missingId;
      }
      id = R.id.stream_tv;
      TextView streamTv = ViewBindings.findChildViewById(rootView, id);
      if (streamTv == null) {
        break missingId;
      }
      id = R.id.outline_rv;
      RecyclerView outlineRv = ViewBindings.findChildViewById(rootView, id);
      if (outlineRv == null) {
        break missingId;
      }
      id = R.id.regenerate_tv;
      TextView regenerateTv = ViewBindings.findChildViewById(rootView, id);
      if (regenerateTv == null) {
        break missingId;
      }
      id = R.id.next_tv;
      TextView nextTv = ViewBindings.findChildViewById(rootView, id);
      if (nextTv == null) {
        break missingId;
      }
      return new ActivityPptOutlineStreamBinding((LinearLayout) rootView, titleBar, mainIdeaTv, streamSv, streamTv, outlineRv, regenerateTv, nextTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
