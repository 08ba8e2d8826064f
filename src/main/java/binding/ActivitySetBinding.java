/*
 * Binds activity_set.xml, giving typed access to the title bar, six row views and the TextView
 * showing the language. inflate builds the tree and passes the top view to bind. bind resolves the
 * eight IDs in order and returns the binding only when every one is present; otherwise it throws a
 * NullPointerException naming the missing ID.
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

import app.binding.IncludeTitleBinding;

import com.qj.pptd.R;

/** Binding for {@code activity_set.xml}. */
public final class ActivitySetBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull public final IncludeTitleBinding titleBar;
  /**
   * Field names differ from layout IDs: languageRow is m_language_ll, languageText is
   * m_language_tv, and so on. bind holds the mapping.
   */
  @NonNull public final LinearLayout languageRow;
  @NonNull public final TextView languageText;
  @NonNull public final LinearLayout resetRow;
  @NonNull public final LinearLayout clearCacheRow;
  @NonNull public final LinearLayout unregisterRow;
  @NonNull public final LinearLayout revokePrivacyRow;
  /**
   * Typed as plain View and looked up under m_out_login_tv, so only View methods are available on
   * it without a cast.
   */
  @NonNull public final View logoutRow;

  private ActivitySetBinding(@NonNull LinearLayout root, @NonNull IncludeTitleBinding titleBar,
      @NonNull LinearLayout languageRow, @NonNull TextView languageText, @NonNull LinearLayout resetRow,
      @NonNull LinearLayout clearCacheRow, @NonNull LinearLayout unregisterRow,
      @NonNull LinearLayout revokePrivacyRow, @NonNull View logoutRow) {
    this.root = root;
    this.titleBar = titleBar;
    this.languageRow = languageRow;
    this.languageText = languageText;
    this.resetRow = resetRow;
    this.clearCacheRow = clearCacheRow;
    this.unregisterRow = unregisterRow;
    this.revokePrivacyRow = revokePrivacyRow;
    this.logoutRow = logoutRow;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the method gets the layout's own root. attachToParent then adds it to
    // parent, which must be non-null in that case.
    final View root = inflater.inflate(R.layout.activity_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetBinding bind(@NonNull View view) {
    int id;
    // On any null lookup the break leaves id at the ID just tried, so the error names it. For
    // example, a layout lacking m_clear_ll passes the first four lookups and fails at the fifth.
    missingId: {
      id = R.id.title_bar;
      final View titleBarView = ViewBindings.findChildViewById(view, id);
      if (titleBarView == null) {
        break missingId;
      }
      final IncludeTitleBinding titleBar = IncludeTitleBinding.bind(titleBarView);
      id = R.id.m_language_ll;
      final LinearLayout languageRow = ViewBindings.findChildViewById(view, id);
      if (languageRow == null) {
        break missingId;
      }
      id = R.id.m_language_tv;
      final TextView languageText = ViewBindings.findChildViewById(view, id);
      if (languageText == null) {
        break missingId;
      }
      id = R.id.m_reset_ll;
      final LinearLayout resetRow = ViewBindings.findChildViewById(view, id);
      if (resetRow == null) {
        break missingId;
      }
      id = R.id.m_clear_ll;
      final LinearLayout clearCacheRow = ViewBindings.findChildViewById(view, id);
      if (clearCacheRow == null) {
        break missingId;
      }
      id = R.id.m_unregister_ll;
      final LinearLayout unregisterRow = ViewBindings.findChildViewById(view, id);
      if (unregisterRow == null) {
        break missingId;
      }
      id = R.id.m_revoke_ll;
      final LinearLayout revokePrivacyRow = ViewBindings.findChildViewById(view, id);
      if (revokePrivacyRow == null) {
        break missingId;
      }
      id = R.id.m_out_login_tv;
      final View logoutRow = ViewBindings.findChildViewById(view, id);
      if (logoutRow == null) {
        break missingId;
      }
      // The passed view becomes the root after a cast to LinearLayout. A different top-level type
      // throws ClassCastException here.
      return new ActivitySetBinding((LinearLayout) view, titleBar, languageRow, languageText, resetRow,
          clearCacheRow, unregisterRow, revokePrivacyRow, logoutRow);
    }
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
