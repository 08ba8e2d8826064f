/*
 * Gives typed access to the category list fragment layout: an included empty state, a
 * RecyclerView, and a SmartRefreshLayout, all under a FrameLayout root. inflate reads the layout
 * and passes the root to bind, which resolves the three children by id and throws naming the first
 * absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding.EmptyLayoutBinding;
import com.qj.pptd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** Binding for {@code fragment_category.xml}. */
public final class FragmentCategoryBinding implements ViewBinding {
  /**
   * The root is a FrameLayout, unlike the LinearLayout roots of the other bindings here, so
   * getRoot returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCategoryBinding(@NonNull FrameLayout rootView, @NonNull EmptyLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only. Attaching is done by addView, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // EmptyLayoutBinding.bind casts the found view to LinearLayout and exposes it as both root
      // and emptyView, so the empty_layout include must keep a LinearLayout root.
      EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayoutView);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is looked up after the RecyclerView, so if both are missing the
      // exception names recycler_view.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new FragmentCategoryBinding((FrameLayout) rootView, binding_emptyLayout, recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
