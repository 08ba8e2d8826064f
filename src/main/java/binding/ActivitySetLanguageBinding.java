/*
 * Binds activity_set_language.xml: the title bar and a ListView under a LinearLayout root. inflate
 * creates the tree and hands its top view to bind. bind finds title_bar and then m_language_lv,
 * and either returns the binding or throws a NullPointerException naming whichever ID was absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.IncludeTitleBinding;

import com.qj.pptd.R;

/** Binding for {@code activity_set_language.xml}. */
public final class ActivitySetLanguageBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final IncludeTitleBinding titleBar;
  /**
   * Field languageList maps to layout ID m_language_lv. No adapter is set on it here.
   */
  @NonNull public final ListView languageList;

  private ActivitySetLanguageBinding(@NonNull LinearLayout root, @NonNull IncludeTitleBinding titleBar,
      @NonNull ListView languageList) {
    this.root = root;
    this.titleBar = titleBar;
    this.languageList = languageList;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false at inflation, so the root of this layout, not parent, is returned and
    // bound. attachToParent true with a null parent fails at addView.
    final View root = inflater.inflate(R.layout.activity_set_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetLanguageBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.title_bar;
      final View titleBarView = ViewBindings.findChildViewById(view, id);
      if (titleBarView == null) {
        break missingId;
      }
      // The included title view is wrapped in its own binding before the ListView lookup runs.
      final IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.m_language_lv;
      final ListView languageList = ViewBindings.findChildViewById(view, id);
      if (languageList == null) {
        break missingId;
      }
      return new ActivitySetLanguageBinding((LinearLayout) view, titleBar, languageList);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
