/*
 * Binds the activity_outline_to_ppt layout: a shared title bar, a segment tab strip and a
 * ViewPager under a LinearLayout root. The title bar is an included layout, so its view is wrapped
 * in its own IncludeTitleBinding rather than stored as a plain view. bind checks the three IDs in
 * order and reports the first missing one by name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SegmentTabLayout;
import com.qj.pptd.R;

/** Binding for {@code activity_outline_to_ppt.xml}. */
public final class OutlineToPptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included title layout, giving access to that layout's own child
   * views.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private OutlineToPptBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar, @NonNull SegmentTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutlineToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutlineToPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached so the inflated root is what bind receives; attaching is done separately
    // below when requested.
    View root = inflater.inflate(R.layout.activity_outline_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutlineToPptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      // Fetched as a plain View because only its presence is checked here; its typed children are
      // resolved by IncludeTitleBinding.bind.
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Runs only once the title view is known to be non-null, and before the tab and pager
      // lookups.
      IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.tab_layout;
      SegmentTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      return new OutlineToPptBinding((LinearLayout) rootView, titleBar, tabLayout, viewPager);
    }
    // id still holds whichever of the three IDs was being searched when the block was left, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
