/*
 * Binds the template_library layout's MagicIndicator tab strip, search icon, title row and
 * ViewPager under a LinearLayout root. Here the title bar is a plain LinearLayout found by ID, not
 * an included-layout binding. bind resolves the four IDs in order, starting with the indicator,
 * and constructs the holder only when all are present. Otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.qj.pptd.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/** Binding for {@code template_library.xml}. */
public final class TemplateLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Tab indicator view from the MagicIndicator library; it does no work until a caller configures
   * it with a navigator.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView searchView;

  /**
   * A LinearLayout with the title_bar ID, held directly; unlike other layouts here, no nested
   * binding wraps it.
   */
  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final ViewPager viewPager;

  private TemplateLibraryBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator magicIndicator, @NonNull ImageView searchView, @NonNull LinearLayout titleBar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.searchView = searchView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.template_library, parent, false);
    // Attaching requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateLibraryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search runs over the root's descendants. The indicator is checked first, so a missing
      // indicator is reported even if other views are also absent.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.search_view;
      ImageView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All four lookups returned non-null; the cast additionally requires a LinearLayout at the
      // root.
      return new TemplateLibraryBinding((LinearLayout) rootView, magicIndicator, searchView, titleBar, viewPager);
    }
    // For example, if view_pager is missing, the earlier three lookups succeeded and id still
    // equals view_pager when the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
