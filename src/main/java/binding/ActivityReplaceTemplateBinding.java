/*
 * Binds activity_replace_template.xml: title bar, a MagicIndicator, a ViewPager and cancel and
 * confirm TextViews become public final fields. inflate builds the tree and passes its top view to
 * bind. bind checks the five IDs in order and throws a NullPointerException naming the first
 * missing one. No other state is kept.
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
import androidx.viewpager.widget.ViewPager;
import app.binding.IncludeTitleBinding;
import com.qj.pptd.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binding for {@code activity_replace_template.xml}. */
public final class ActivityReplaceTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding titleBar;

  /**
   * Nothing in this class connects the indicator to the pager.
   */
  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  private ActivityReplaceTemplateBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar, @NonNull MagicIndicator indicator, @NonNull ViewPager viewPager, @NonNull TextView cancelButton, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.indicator = indicator;
    this.viewPager = viewPager;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplaceTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed regardless of attachToParent so the call returns the layout's root.
    // Attaching afterwards with addView keeps that root for bind.
    View root = inflater.inflate(R.layout.activity_replace_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplaceTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups run in field order. On a null result the labelled break skips the constructor
    // and falls through to the error path with id still set.
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.indicator;
      // findChildViewById is generic, so the view is cast to MagicIndicator on assignment. A view
      // of another class under this ID throws ClassCastException rather than the missing-ID error.
      MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.cancel_button;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      // Returned only after all five views were found.
      return new ActivityReplaceTemplateBinding((LinearLayout) rootView, titleBar, indicator, viewPager, cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
