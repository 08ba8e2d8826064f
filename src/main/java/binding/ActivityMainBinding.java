/*
 * Binds activity_main.xml: a ViewPager plus four tab groups, each a LinearLayout with an ImageView
 * icon and a TextView label, exposed as thirteen public fields beside the LinearLayout root.
 * inflate produces the view tree and always hands its top view to bind. bind resolves the IDs in
 * field order and succeeds only when all thirteen are found. Any absent ID aborts with a
 * NullPointerException carrying that ID's resource name.
 */
package binding;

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
import androidx.viewpager.widget.ViewPager;

import com.qj.pptd.R;

/** Binding shim for {@code activity_main.xml}. */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Returned by getRoot(). It is the same view that bind received, cast to LinearLayout.
   */
  @NonNull private final LinearLayout root;

  /**
   * Page container. Nothing in this class links it to the tab views below.
   */
  @NonNull public final ViewPager viewPager;
  /**
   * Tab groups follow the same pattern for home, template, tools and mine: container, then icon,
   * then label.
   */
  @NonNull public final LinearLayout homeTab;
  @NonNull public final ImageView homeIcon;
  @NonNull public final TextView homeLabel;
  @NonNull public final LinearLayout templateTab;
  @NonNull public final ImageView templateIcon;
  @NonNull public final TextView templateLabel;
  @NonNull public final LinearLayout toolsTab;
  @NonNull public final ImageView toolsIcon;
  @NonNull public final TextView toolsLabel;
  @NonNull public final LinearLayout mineTab;
  @NonNull public final ImageView mineIcon;
  @NonNull public final TextView mineLabel;

  private ActivityMainBinding(@NonNull LinearLayout root, @NonNull ViewPager viewPager,
      @NonNull LinearLayout homeTab, @NonNull ImageView homeIcon, @NonNull TextView homeLabel,
      @NonNull LinearLayout templateTab, @NonNull ImageView templateIcon, @NonNull TextView templateLabel,
      @NonNull LinearLayout toolsTab, @NonNull ImageView toolsIcon, @NonNull TextView toolsLabel,
      @NonNull LinearLayout mineTab, @NonNull ImageView mineIcon, @NonNull TextView mineLabel) {
    this.root = root;
    this.viewPager = viewPager;
    this.homeTab = homeTab;
    this.homeIcon = homeIcon;
    this.homeLabel = homeLabel;
    this.templateTab = templateTab;
    this.templateIcon = templateIcon;
    this.templateLabel = templateLabel;
    this.toolsTab = toolsTab;
    this.toolsIcon = toolsIcon;
    this.toolsLabel = toolsLabel;
    this.mineTab = mineTab;
    this.mineIcon = mineIcon;
    this.mineLabel = mineLabel;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Nothing is attached during inflation. When attachToParent is true the view is added
    // afterwards, which needs parent to be non-null, otherwise addView throws
    // NullPointerException.
    final View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    // id is reassigned before every lookup, so whichever lookup fails leaves the matching ID for
    // the error message. For example, if home_label is absent, lookups stop after home_icon and
    // the message names home_label.
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(view, id);
      if (viewPager == null) break missingId;
      id = R.id.home_tab;
      LinearLayout homeTab = ViewBindings.findChildViewById(view, id);
      if (homeTab == null) break missingId;
      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(view, id);
      if (homeIcon == null) break missingId;
      id = R.id.home_label;
      TextView homeLabel = ViewBindings.findChildViewById(view, id);
      if (homeLabel == null) break missingId;
      id = R.id.template_tab;
      LinearLayout templateTab = ViewBindings.findChildViewById(view, id);
      if (templateTab == null) break missingId;
      id = R.id.template_icon;
      ImageView templateIcon = ViewBindings.findChildViewById(view, id);
      if (templateIcon == null) break missingId;
      id = R.id.template_label;
      TextView templateLabel = ViewBindings.findChildViewById(view, id);
      if (templateLabel == null) break missingId;
      id = R.id.tools_tab;
      LinearLayout toolsTab = ViewBindings.findChildViewById(view, id);
      if (toolsTab == null) break missingId;
      id = R.id.tools_icon;
      ImageView toolsIcon = ViewBindings.findChildViewById(view, id);
      if (toolsIcon == null) break missingId;
      id = R.id.tools_label;
      TextView toolsLabel = ViewBindings.findChildViewById(view, id);
      if (toolsLabel == null) break missingId;
      id = R.id.mine_tab;
      LinearLayout mineTab = ViewBindings.findChildViewById(view, id);
      if (mineTab == null) break missingId;
      id = R.id.mine_icon;
      ImageView mineIcon = ViewBindings.findChildViewById(view, id);
      if (mineIcon == null) break missingId;
      id = R.id.mine_label;
      TextView mineLabel = ViewBindings.findChildViewById(view, id);
      if (mineLabel == null) break missingId;
      // Reached only when all thirteen lookups returned non-null. The root cast throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) view, viewPager, homeTab, homeIcon, homeLabel,
          templateTab, templateIcon, templateLabel, toolsTab, toolsIcon, toolsLabel, mineTab, mineIcon, mineLabel);
    }
    // getResourceName yields the package:type/name form, e.g. com.qj.pptd:id/mine_label, which is
    // appended to the fixed prefix.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
