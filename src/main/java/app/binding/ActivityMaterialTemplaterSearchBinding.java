/*
 * Gives callers typed access to a search screen layout holding two groups of identically typed
 * views, prefixed common and material. Each group has a ConstraintLayout, a LinearLayout, a plain
 * View, a TextView, a SmartRefreshLayout, a RecyclerView and an included empty layout; there is
 * also an EditText with a LinearLayout and a TextView beside it, a back TextView and an outer
 * LinearLayout. Callers either inflate or pass an existing root to bind. bind resolves all
 * nineteen children in a fixed order before any object is built, so a constructed binding never
 * holds a missing view. rootView alone is private and is exposed through getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qj.pptd.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMaterialTemplaterSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for an included layout rather than a raw view; the children of that include are
   * reached through it.
   */
  @NonNull
  public final EmptyLayoutBinding commonEmpty;

  @NonNull
  public final TextView backTv;

  @NonNull
  public final ConstraintLayout commonCl;

  /**
   * Typed only as View, so any widget class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View commonInd;

  @NonNull
  public final LinearLayout commonLl;

  @NonNull
  public final RecyclerView commonRv;

  @NonNull
  public final SmartRefreshLayout commonSl;

  @NonNull
  public final TextView commonTv;

  @NonNull
  public final ConstraintLayout materialCl;

  @NonNull
  public final View materialInd;

  @NonNull
  public final LinearLayout materialLl;

  @NonNull
  public final RecyclerView materialRv;

  @NonNull
  public final SmartRefreshLayout materialSl;

  @NonNull
  public final TextView materialTv;

  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final TextView searchTv;

  /**
   * A second EmptyLayoutBinding of the same type as commonEmpty, so each group gets its own
   * instance over its own include.
   */
  @NonNull
  public final EmptyLayoutBinding materialEmpty;

  /**
   * Parameter order must match the argument list at the end of bind. Several neighbouring
   * parameters share a type (TextView, LinearLayout, ConstraintLayout), so swapping two would
   * still compile and silently cross the fields.
   */
  private ActivityMaterialTemplaterSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyLayoutBinding commonEmpty, @NonNull TextView backTv,
      @NonNull ConstraintLayout commonCl, @NonNull View commonInd, @NonNull LinearLayout commonLl,
      @NonNull RecyclerView commonRv, @NonNull SmartRefreshLayout commonSl,
      @NonNull TextView commonTv, @NonNull ConstraintLayout materialCl, @NonNull View materialInd,
      @NonNull LinearLayout materialLl, @NonNull RecyclerView materialRv,
      @NonNull SmartRefreshLayout materialSl, @NonNull TextView materialTv,
      @NonNull LinearLayout rootLl, @NonNull EditText searchEt, @NonNull LinearLayout searchLl,
      @NonNull TextView searchTv, @NonNull EmptyLayoutBinding materialEmpty) {
    this.rootView = rootView;
    this.commonEmpty = commonEmpty;
    this.backTv = backTv;
    this.commonCl = commonCl;
    this.commonInd = commonInd;
    this.commonLl = commonLl;
    this.commonRv = commonRv;
    this.commonSl = commonSl;
    this.commonTv = commonTv;
    this.materialCl = materialCl;
    this.materialInd = materialInd;
    this.materialLl = materialLl;
    this.materialRv = materialRv;
    this.materialSl = materialSl;
    this.materialTv = materialTv;
    this.rootLl = rootLl;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.searchTv = searchTv;
    this.materialEmpty = materialEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false passed here, parent only supplies layout params and the layout's own root is
    // returned; addView then attaches that root when asked.
    View root = inflater.inflate(R.layout.activity_material_templater_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaterialTemplaterSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Checks stop at the first absent view, so when several are missing only the earliest in this
    // order is reported; e.g. with m_back_tv and m_search_et both absent, the message names
    // m_back_tv.
    missingId: {
      id = R.id.common_empty;
      View commonEmpty = ViewBindings.findChildViewById(rootView, id);
      if (commonEmpty == null) {
        break missingId;
      }
      // The found view is wrapped at once in its own binding, so the include's inner children are
      // resolved by EmptyLayoutBinding rather than by this method.
      EmptyLayoutBinding binding_commonEmpty = EmptyLayoutBinding.bind(commonEmpty);

      id = R.id.m_back_tv;
      TextView backTv = ViewBindings.findChildViewById(rootView, id);
      if (backTv == null) {
        break missingId;
      }

      id = R.id.m_common_cl;
      ConstraintLayout commonCl = ViewBindings.findChildViewById(rootView, id);
      if (commonCl == null) {
        break missingId;
      }

      id = R.id.m_common_ind;
      View commonInd = ViewBindings.findChildViewById(rootView, id);
      if (commonInd == null) {
        break missingId;
      }

      id = R.id.m_common_ll;
      LinearLayout commonLl = ViewBindings.findChildViewById(rootView, id);
      if (commonLl == null) {
        break missingId;
      }

      id = R.id.m_common_rv;
      RecyclerView commonRv = ViewBindings.findChildViewById(rootView, id);
      if (commonRv == null) {
        break missingId;
      }

      id = R.id.m_common_sl;
      // findChildViewById is generic, so the SmartRefreshLayout type comes from this assignment; a
      // view of another class under this id fails with ClassCastException instead of returning
      // null.
      SmartRefreshLayout commonSl = ViewBindings.findChildViewById(rootView, id);
      if (commonSl == null) {
        break missingId;
      }

      id = R.id.m_common_tv;
      TextView commonTv = ViewBindings.findChildViewById(rootView, id);
      if (commonTv == null) {
        break missingId;
      }

      id = R.id.m_material_cl;
      ConstraintLayout materialCl = ViewBindings.findChildViewById(rootView, id);
      if (materialCl == null) {
        break missingId;
      }

      id = R.id.m_material_ind;
      View materialInd = ViewBindings.findChildViewById(rootView, id);
      if (materialInd == null) {
        break missingId;
      }

      id = R.id.m_material_ll;
      LinearLayout materialLl = ViewBindings.findChildViewById(rootView, id);
      if (materialLl == null) {
        break missingId;
      }

      id = R.id.m_material_rv;
      RecyclerView materialRv = ViewBindings.findChildViewById(rootView, id);
      if (materialRv == null) {
        break missingId;
      }

      id = R.id.m_material_sl;
      SmartRefreshLayout materialSl = ViewBindings.findChildViewById(rootView, id);
      if (materialSl == null) {
        break missingId;
      }

      id = R.id.m_material_tv;
      TextView materialTv = ViewBindings.findChildViewById(rootView, id);
      if (materialTv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.m_search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.m_search_ll;
      LinearLayout searchLl = ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.m_search_tv;
      TextView searchTv = ViewBindings.findChildViewById(rootView, id);
      if (searchTv == null) {
        break missingId;
      }

      id = R.id.material_empty;
      View materialEmpty = ViewBindings.findChildViewById(rootView, id);
      if (materialEmpty == null) {
        break missingId;
      }
      // Same wrapping as common_empty, giving the material group a separate binding instance over
      // its own include.
      EmptyLayoutBinding binding_materialEmpty = EmptyLayoutBinding.bind(materialEmpty);

      // The arguments follow the lookup order, which is also the constructor's order. The root
      // cast requires the layout's top element to be a ConstraintLayout.
      return new ActivityMaterialTemplaterSearchBinding((ConstraintLayout) rootView,
          binding_commonEmpty, backTv, commonCl, commonInd, commonLl, commonRv, commonSl, commonTv,
          materialCl, materialInd, materialLl, materialRv, materialSl, materialTv, rootLl, searchEt,
          searchLl, searchTv, binding_materialEmpty);
    }
    // id still holds whichever lookup broke out, so getResourceName turns it into that view's full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Being unchecked, this propagates out of both inflate overloads too, so a layout lacking any
    // of these ids fails when binding rather than at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
