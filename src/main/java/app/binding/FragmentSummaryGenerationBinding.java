/*
 * Binds the fragment_summary_generation layout to sixteen typed view fields under a
 * ConstraintLayout root. inflate creates the view tree and passes its root to bind; bind looks up
 * each required view by id in a fixed order and calls the private constructor only after the last
 * lookup succeeds, which stores the views in final fields. A binding therefore never exists with a
 * null view: when any id is absent, bind throws instead, naming the first absent id in lookup
 * order. getRoot returns the same root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qj.baseutils.widget.GradientView;
import com.qj.pptd.R;
import com.suke.widget.SwitchButton;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentSummaryGenerationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView againUploadTv;

  @NonNull
  public final SwitchButton inputBtn;

  @NonNull
  public final LinearLayout inputLl;

  @NonNull
  public final LinearLayout languageEnLl;

  @NonNull
  public final LinearLayout languageSetLl;

  @NonNull
  public final LinearLayout languageZhLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView selectEnIv;

  @NonNull
  public final ConstraintLayout selectStyle;

  @NonNull
  public final ImageView selectZhIv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final GradientView submitGv;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final ImageView uploadIv;

  @NonNull
  public final ConstraintLayout uploadLayout;

  @NonNull
  public final ConstraintLayout uploadStyle;

  /**
   * Private, so instances come only from bind; parameters arrive in the same order as the lookups
   * there, which is alphabetical by id, and each fills the field whose name drops the m prefix.
   */
  private FragmentSummaryGenerationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mAgainUploadTv, @NonNull SwitchButton mInputBtn,
      @NonNull LinearLayout mInputLl, @NonNull LinearLayout mLanguageEnLl,
      @NonNull LinearLayout mLanguageSetLl,
      @NonNull LinearLayout mLanguageZhLl, @NonNull TextView mNameTv,
      @NonNull ImageView mSelectEnIv, @NonNull ConstraintLayout mSelectStyle,
      @NonNull ImageView mSelectZhIv, @NonNull TextView mSizeTv,
      @NonNull GradientView mSubmitGv, @NonNull ImageView mTypeIv,
      @NonNull ImageView mUploadIv,
      @NonNull ConstraintLayout mUploadLayout,
      @NonNull ConstraintLayout mUploadStyle) {
    this.rootView = rootView;
    this.againUploadTv = mAgainUploadTv;
    this.inputBtn = mInputBtn;
    this.inputLl = mInputLl;
    this.languageEnLl = mLanguageEnLl;
    this.languageSetLl = mLanguageSetLl;
    this.languageZhLl = mLanguageZhLl;
    this.nameTv = mNameTv;
    this.selectEnIv = mSelectEnIv;
    this.selectStyle = mSelectStyle;
    this.selectZhIv = mSelectZhIv;
    this.sizeTv = mSizeTv;
    this.submitGv = mSubmitGv;
    this.typeIv = mTypeIv;
    this.uploadIv = mUploadIv;
    this.uploadLayout = mUploadLayout;
    this.uploadStyle = mUploadStyle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryGenerationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSummaryGenerationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so inflation never attaches; a non-null parent only supplies layout
    // params, and attaching happens once through addView below. parent must not be null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_summary_generation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryGenerationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // Each failed lookup breaks out here with id still holding the failed id, so the code after
    // the block runs only on failure. If both m_name_tv and m_size_tv were absent, the search
    // stops at m_name_tv, the seventh lookup, and only that id is reported.
    missingId: {
      id = R.id.m_again_upload_tv;
      TextView againUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (againUploadTv == null) {
        break missingId;
      }

      id = R.id.m_input_btn;
      SwitchButton inputBtn = ViewBindings.findChildViewById(rootView, id);
      if (inputBtn == null) {
        break missingId;
      }

      id = R.id.m_input_ll;
      LinearLayout inputLl = ViewBindings.findChildViewById(rootView, id);
      if (inputLl == null) {
        break missingId;
      }

      id = R.id.m_language_en_ll;
      LinearLayout languageEnLl = ViewBindings.findChildViewById(rootView, id);
      if (languageEnLl == null) {
        break missingId;
      }

      id = R.id.m_language_set_ll;
      LinearLayout languageSetLl = ViewBindings.findChildViewById(rootView, id);
      if (languageSetLl == null) {
        break missingId;
      }

      id = R.id.m_language_zh_ll;
      LinearLayout languageZhLl = ViewBindings.findChildViewById(rootView, id);
      if (languageZhLl == null) {
        break missingId;
      }

      id = R.id.m_name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.m_select_en_iv;
      ImageView selectEnIv = ViewBindings.findChildViewById(rootView, id);
      if (selectEnIv == null) {
        break missingId;
      }

      id = R.id.m_select_style;
      ConstraintLayout selectStyle = ViewBindings.findChildViewById(rootView, id);
      if (selectStyle == null) {
        break missingId;
      }

      id = R.id.m_select_zh_iv;
      ImageView selectZhIv = ViewBindings.findChildViewById(rootView, id);
      if (selectZhIv == null) {
        break missingId;
      }

      id = R.id.m_size_tv;
      TextView sizeTv = ViewBindings.findChildViewById(rootView, id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.m_submit_gv;
      GradientView submitGv = ViewBindings.findChildViewById(rootView, id);
      if (submitGv == null) {
        break missingId;
      }

      id = R.id.m_type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.m_upload_iv;
      ImageView uploadIv = ViewBindings.findChildViewById(rootView, id);
      if (uploadIv == null) {
        break missingId;
      }

      id = R.id.m_upload_layout;
      ConstraintLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.m_upload_style;
      ConstraintLayout uploadStyle = ViewBindings.findChildViewById(rootView, id);
      if (uploadStyle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the cast needs the inflated root to
      // be a ConstraintLayout, otherwise a ClassCastException is thrown rather than the
      // missing-view error.
      return new FragmentSummaryGenerationBinding((ConstraintLayout) rootView, againUploadTv, inputBtn,
          inputLl, languageEnLl, languageSetLl, languageZhLl, nameTv, selectEnIv, selectStyle,
          selectZhIv, sizeTv, submitGv, typeIv, uploadIv, uploadLayout, uploadStyle);
    }
    // getResourceName gives the full package:type/entry form, so a missing m_upload_style reports
    // a name ending in id/m_upload_style; the id always comes from R here, so the name lookup has
    // an entry to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
