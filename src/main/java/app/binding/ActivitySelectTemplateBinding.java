/*
 * Gives typed access to the template selection layout: a title bar, a MagicIndicator tab strip, a
 * ViewPager, and a confirm button. The inflate overloads read the layout and funnel into bind.
 * bind looks up each child below the root in that order, binds the included title bar, and fails
 * with a NullPointerException naming the first id it cannot find.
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
import androidx.viewpager.widget.ViewPager;
import com.qj.pptd.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binding for {@code activity_select_template.xml}. */
public final class ActivitySelectTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView btnConfirm;

  private ActivitySelectTemplateBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar, @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewPager, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while not attaching gives the root the parent's layout parameters. When
    // attachToParent is true the view is added afterwards, and bind still receives the inflated
    // root.
    View root = inflater.inflate(R.layout.activity_select_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The included title layout is bound before the remaining lookups. A broken title layout
      // therefore throws from IncludeTitleBinding.bind before any later id is checked.
      IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }
      // The root cast requires the layout's top element to be a LinearLayout; another root type
      // would raise ClassCastException here.
      return new ActivitySelectTemplateBinding((LinearLayout) rootView, titleBar, magicIndicator, viewPager, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
