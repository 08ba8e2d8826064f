/*
 * Binds the activity_theme_to_ppt layout: an included title bar, a text field, two RecyclerViews
 * and a button under a LinearLayout root. inflate builds the tree and bind resolves it. The title
 * view is wrapped in an IncludeTitleBinding before the remaining four IDs are searched in order.
 * Any missing view stops bind with a NullPointerException naming its ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qj.pptd.R;

/** Binding for {@code activity_theme_to_ppt.xml}. */
public final class ThemeToPptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included title layout, so its children are reached through this
   * field.
   */
  @NonNull
  public final IncludeTitleBinding titleBar;

  @NonNull
  public final EditText etTheme;

  /**
   * Declared before rvExample and of the same type; the constructor takes them in this order, so
   * swapping the arguments would compile but bind each list to the other's view.
   */
  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final RecyclerView rvExample;

  @NonNull
  public final TextView btnGenerate;

  /**
   * Private, reached only from bind after every argument has been checked for null.
   */
  private ThemeToPptBinding(@NonNull LinearLayout rootView, @NonNull IncludeTitleBinding titleBar, @NonNull EditText etTheme, @NonNull RecyclerView rvSetting, @NonNull RecyclerView rvExample, @NonNull TextView btnGenerate) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.etTheme = etTheme;
    this.rvSetting = rvSetting;
    this.rvExample = rvExample;
    this.btnGenerate = btnGenerate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeToPptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps the inflated root as the returned value; a given parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_theme_to_ppt, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeToPptBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // Called only after the title view was confirmed present, before et_theme is searched.
      IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.et_theme;
      EditText etTheme = ViewBindings.findChildViewById(rootView, id);
      if (etTheme == null) {
        break missingId;
      }
      id = R.id.rv_setting;
      RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }
      id = R.id.rv_example;
      RecyclerView rvExample = ViewBindings.findChildViewById(rootView, id);
      if (rvExample == null) {
        break missingId;
      }
      id = R.id.btn_generate;
      TextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a LinearLayout, even when every child was
      // found.
      return new ThemeToPptBinding((LinearLayout) rootView, titleBar, etTheme, rvSetting, rvExample, btnGenerate);
    }
    // id was set just before the failing lookup, so a missing rv_example, for instance, is named
    // in the message and btn_generate is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
