/*
 * Binds layout_text_word_content: a LinearLayout root with a TextView, an ImageView and a
 * RecyclerView. ActivityTextWordBinding uses it as a nested binding by passing its content view to
 * bind. inflate creates the tree unattached, attaches it only when asked, and calls bind. bind
 * checks title_text, loading_image and content_list in that order and throws on the first one
 * absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qj.pptd.R;

/** Binding for {@code layout_text_word_content.xml}. */
public final class LayoutTextWordContentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView loadingImage;

  /**
   * Filled from the content_list id, so it is a different view from
   * ActivityTextWordBinding.resultList, which comes from result_list.
   */
  @NonNull public final RecyclerView resultList;

  /**
   * The constructor is private, so instances come only from bind, after all three lookups succeed.
   */
  private LayoutTextWordContentBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView loadingImage, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.loadingImage = loadingImage;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTextWordContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTextWordContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns this layout's root; attachment happens only on the next lines.
    View root = inflater.inflate(R.layout.layout_text_word_content, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTextWordContentBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: a lookup that finds nothing breaks out while id still holds the id that
    // failed.
    missingId: {
      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.loading_image;
      ImageView loadingImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }
      // The field name and the id differ: resultList is found under content_list.
      id = R.id.content_list;
      RecyclerView resultList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after all three ids are
      // found.
      return new LayoutTextWordContentBinding((LinearLayout) rootView, titleText, loadingImage, resultList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // When nested, this exception comes out of ActivityTextWordBinding.bind before that method
    // checks its remaining ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
