/*
 * Inflates activity_text_word and finds its four required child views by id, binding the content
 * child through its own LayoutTextWordContentBinding. inflate always inflates unattached, adds the
 * root to the parent only when asked, and then hands the root to bind. bind checks the ids in a
 * fixed order and stops at the first missing one, naming its resource in the exception.
 */
package databinding;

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
import databinding.LayoutTextWordContentBinding;

/** Binding for {@code activity_text_word.xml}. */
public final class ActivityTextWordBinding implements ViewBinding {
  /**
   * This must be a LinearLayout, because bind casts the root it is given.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * A nested binding for the view with id content; building it also checks that view's own
   * required ids.
   */
  @NonNull public final LayoutTextWordContentBinding content;

  @NonNull public final EditText searchInput;

  @NonNull public final RecyclerView resultList;

  @NonNull public final TextView nextButton;

  private ActivityTextWordBinding(@NonNull LinearLayout rootView, @NonNull LayoutTextWordContentBinding content, @NonNull EditText searchInput, @NonNull RecyclerView resultList, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.content = content;
    this.searchInput = searchInput;
    this.resultList = resultList;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextWordBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params from the XML are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextWordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root rather than the parent. When attachToParent
    // is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_text_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextWordBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a lookup that finds nothing breaks out while id still holds the failed id,
    // so the code after the block names it.
    missingId: {
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      // Throws from inside if the content view lacks one of its own ids, before the remaining ids
      // here are checked.
      LayoutTextWordContentBinding content = LayoutTextWordContentBinding.bind(contentView);
      id = R.id.search_input;
      EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }
      id = R.id.result_list;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }
      id = R.id.next_button;
      TextView nextButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // This line is reached only after all four lookups succeed; a root that is not a
      // LinearLayout throws ClassCastException here.
      return new ActivityTextWordBinding((LinearLayout) rootView, content, searchInput, resultList, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, in the form getResourceName returns, for example
    // package:id/search_input.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
