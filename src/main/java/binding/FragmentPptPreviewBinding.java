/*
 * Binds fragment_ppt_preview.xml, whose root is a ConstraintLayout rather than a LinearLayout. It
 * exposes a ProgressWheel, a ProgressBar, a PptWebView and a loading LinearLayout. inflate creates
 * the tree and forwards the root to bind. bind resolves the four IDs in order and either returns
 * the binding or throws a NullPointerException naming the first missing ID.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qj.pptd.R;
import com.qj.pptd.utils.ProgressWheel;
import com.qj.pptd.webview.PptWebView;

/** Binding for {@code fragment_ppt_preview.xml}. */
public final class FragmentPptPreviewBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot() returns that type and bind casts the passed view to
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressWheel webProgress;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final PptWebView webView;

  @NonNull
  public final LinearLayout loadingView;

  private FragmentPptPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressWheel webProgress, @NonNull ProgressBar loadingBar, @NonNull PptWebView webView, @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.webProgress = webProgress;
    this.loadingBar = loadingBar;
    this.webView = webView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPptPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root until a caller adds the view to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here. Attaching is done separately so bind sees
    // the fragment's own root.
    View root = inflater.inflate(R.layout.fragment_ppt_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_progress;
      // ProgressWheel and PptWebView come from the app's own packages. The generic lookup casts to
      // them, and a view of another class under these IDs throws ClassCastException.
      ProgressWheel webProgress = ViewBindings.findChildViewById(rootView, id);
      if (webProgress == null) {
        break missingId;
      }
      id = R.id.loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.web_view;
      PptWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      id = R.id.loading_view;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      return new FragmentPptPreviewBinding((ConstraintLayout) rootView, webProgress, loadingBar, webView, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
