/*
 * Binds the views of one layout resource to typed fields, so screen code can reach each widget
 * without looking it up again. The inflate methods build the view tree from
 * R.layout.activity_doc_and_long_text_to_ppt and pass its root to bind. bind finds each required
 * child by id in a fixed order, wraps the included title section in its own binding, and passes
 * everything to the private constructor. The object holds only these view references, and getRoot
 * returns the same root that was given to bind. If any lookup returns null, binding stops with an
 * exception that names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

/**
 * Instances come only from bind, so every field is set exactly once from a lookup that has already
 * been checked for null.
 */
public final class ActivityDocAndLongTextToPptBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given view to ConstraintLayout, so
   * the layout's top element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding, not a raw View, so the title section's own children are reached
   * through includeTitle's fields.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final TextView cancelUploadTv;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final LinearLayout generateWayLl;

  @NonNull
  public final TextView importFileTv;

  @NonNull
  public final LinearLayout inputAllLl;

  /**
   * Typed as the app's own EditText subclass. The lookup result is cast to this type, so the
   * element with id m_input_et must be that class, or bind fails with a ClassCastException rather
   * than the missing-view exception.
   */
  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final LinearLayout languageEnLl;

  @NonNull
  public final LinearLayout languageSetLl;

  @NonNull
  public final LinearLayout languageZhLl;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView originalIv;

  @NonNull
  public final LinearLayout originalLl;

  @NonNull
  public final TextView pasteTv;

  @NonNull
  public final ImageView selectEnIv;

  /**
   * A ConstraintLayout like the root, but found by id among its descendants rather than being the
   * root itself.
   */
  @NonNull
  public final ConstraintLayout selectStyle;

  @NonNull
  public final ImageView selectZhIv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final ImageView summarizeIv;

  @NonNull
  public final LinearLayout summarizeLl;

  @NonNull
  public final LinearLayout tipLl;

  @NonNull
  public final ImageView typeIv;

  @NonNull
  public final LinearLayout uploadStyle;

  @NonNull
  public final TextView uploadTv;

  /**
   * These four come from ids noIv, noLl, yesIv and yesLl, which lack the m_ prefix the other ids
   * carry. Their constructor parameters use underscore names, but the fields do not.
   */
  @NonNull
  public final ImageView noIv;

  @NonNull
  public final LinearLayout noLl;

  @NonNull
  public final ImageView yesIv;

  @NonNull
  public final LinearLayout yesLl;

  /**
   * Private, so callers must go through bind, which rejects a null argument before this point.
   * Each parameter is stored in the field of the matching name, except the last four, which map
   * from underscore names.
   */
  private ActivityDocAndLongTextToPptBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includeTitle, @NonNull TextView cancelUploadTv,
      @NonNull TextView clearTv, @NonNull LinearLayout generateWayLl,
      @NonNull TextView importFileTv, @NonNull LinearLayout inputAllLl,
      @NonNull ChineseNumberEditText inputEt, @NonNull LinearLayout languageEnLl,
      @NonNull LinearLayout languageSetLl, @NonNull LinearLayout languageZhLl,
      @NonNull TextView nameTv, @NonNull ImageView originalIv, @NonNull LinearLayout originalLl,
      @NonNull TextView pasteTv, @NonNull ImageView selectEnIv,
      @NonNull ConstraintLayout selectStyle, @NonNull ImageView selectZhIv,
      @NonNull TextView sizeTv, @NonNull TextView submitTv, @NonNull ImageView summarizeIv,
      @NonNull LinearLayout summarizeLl, @NonNull LinearLayout tipLl, @NonNull ImageView typeIv,
      @NonNull LinearLayout uploadStyle, @NonNull TextView uploadTv, @NonNull ImageView no_iv,
      @NonNull LinearLayout no_ll, @NonNull ImageView yes_iv, @NonNull LinearLayout yes_ll) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.cancelUploadTv = cancelUploadTv;
    this.clearTv = clearTv;
    this.generateWayLl = generateWayLl;
    this.importFileTv = importFileTv;
    this.inputAllLl = inputAllLl;
    this.inputEt = inputEt;
    this.languageEnLl = languageEnLl;
    this.languageSetLl = languageSetLl;
    this.languageZhLl = languageZhLl;
    this.nameTv = nameTv;
    this.originalIv = originalIv;
    this.originalLl = originalLl;
    this.pasteTv = pasteTv;
    this.selectEnIv = selectEnIv;
    this.selectStyle = selectStyle;
    this.selectZhIv = selectZhIv;
    this.sizeTv = sizeTv;
    this.submitTv = submitTv;
    this.summarizeIv = summarizeIv;
    this.summarizeLl = summarizeLl;
    this.tipLl = tipLl;
    this.typeIv = typeIv;
    this.uploadStyle = uploadStyle;
    this.uploadTv = uploadTv;
    this.noIv = no_iv;
    this.noLl = no_ll;
    this.yesIv = yes_iv;
    this.yesLl = yes_ll;
  }

  /**
   * Returns the view passed to bind, already cast, so callers can hand it straight to
   * setContentView or add it to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then have no parent from which to build
   * LayoutParams, and the caller decides where the root goes.
   */
  @NonNull
  public static ActivityDocAndLongTextToPptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, because it is dereferenced directly
   * to add the root.
   */
  @NonNull
  public static ActivityDocAndLongTextToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater still uses parent to build the
    // root's LayoutParams. Attaching is done separately below, which keeps root pointing at the
    // layout's own top view rather than at parent.
    View root = inflater.inflate(R.layout.activity_doc_and_long_text_to_ppt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView for each id in order. Only the first missing id is
   * reported. For example, if include_title and m_cancel_upload_tv are found but m_clear_tv is
   * not, id holds R.id.m_clear_tv when the block is left, and the message ends with that id's full
   * resource name.
   */
  @NonNull
  public static ActivityDocAndLongTextToPptBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with id holding the first missing view's id.
    int id;
    // A labelled block used as a jump target: every break skips the constructor call and lands on
    // the error path below.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The included layout's root is bound at once, before the remaining lookups, so its binding
      // exists even if a later id then turns out to be missing.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.m_cancel_upload_tv;
      TextView cancelUploadTv = ViewBindings.findChildViewById(rootView, id);
      if (cancelUploadTv == null) {
        break missingId;
      }

      id = R.id.m_clear_tv;
      TextView clearTv = ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.m_generate_way_ll;
      LinearLayout generateWayLl = ViewBindings.findChildViewById(rootView, id);
      if (generateWayLl == null) {
        break missingId;
      }

      id = R.id.m_import_file_tv;
      TextView importFileTv = ViewBindings.findChildViewById(rootView, id);
      if (importFileTv == null) {
        break missingId;
      }

      id = R.id.m_input_all_ll;
      LinearLayout inputAllLl = ViewBindings.findChildViewById(rootView, id);
      if (inputAllLl == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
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

      id = R.id.m_original_iv;
      ImageView originalIv = ViewBindings.findChildViewById(rootView, id);
      if (originalIv == null) {
        break missingId;
      }

      id = R.id.m_original_ll;
      LinearLayout originalLl = ViewBindings.findChildViewById(rootView, id);
      if (originalLl == null) {
        break missingId;
      }

      id = R.id.m_paste_tv;
      TextView pasteTv = ViewBindings.findChildViewById(rootView, id);
      if (pasteTv == null) {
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

      id = R.id.m_submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.m_summarize_iv;
      ImageView summarizeIv = ViewBindings.findChildViewById(rootView, id);
      if (summarizeIv == null) {
        break missingId;
      }

      id = R.id.m_summarize_ll;
      LinearLayout summarizeLl = ViewBindings.findChildViewById(rootView, id);
      if (summarizeLl == null) {
        break missingId;
      }

      id = R.id.m_tip_ll;
      LinearLayout tipLl = ViewBindings.findChildViewById(rootView, id);
      if (tipLl == null) {
        break missingId;
      }

      id = R.id.m_type_iv;
      ImageView typeIv = ViewBindings.findChildViewById(rootView, id);
      if (typeIv == null) {
        break missingId;
      }

      id = R.id.m_upload_style;
      LinearLayout uploadStyle = ViewBindings.findChildViewById(rootView, id);
      if (uploadStyle == null) {
        break missingId;
      }

      id = R.id.m_upload_tv;
      TextView uploadTv = ViewBindings.findChildViewById(rootView, id);
      if (uploadTv == null) {
        break missingId;
      }

      // From here on the ids have no m_ prefix. A rename in the layout must keep these exact
      // names.
      id = R.id.noIv;
      ImageView no_iv = ViewBindings.findChildViewById(rootView, id);
      if (no_iv == null) {
        break missingId;
      }

      id = R.id.noLl;
      LinearLayout no_ll = ViewBindings.findChildViewById(rootView, id);
      if (no_ll == null) {
        break missingId;
      }

      id = R.id.yesIv;
      ImageView yes_iv = ViewBindings.findChildViewById(rootView, id);
      if (yes_iv == null) {
        break missingId;
      }

      id = R.id.yesLl;
      LinearLayout yes_ll = ViewBindings.findChildViewById(rootView, id);
      if (yes_ll == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded. The cast here is what ties the root's type
      // to ConstraintLayout.
      return new ActivityDocAndLongTextToPptBinding((ConstraintLayout) rootView, binding_includeTitle,
          cancelUploadTv, clearTv, generateWayLl, importFileTv, inputAllLl, inputEt, languageEnLl,
          languageSetLl, languageZhLl, nameTv, originalIv, originalLl, pasteTv, selectEnIv,
          selectStyle, selectZhIv, sizeTv, submitTv, summarizeIv, summarizeLl, tipLl, typeIv,
          uploadStyle, uploadTv, no_iv, no_ll, yes_iv, yes_ll);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // package:type/entry form, so the message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, so callers see the failure at bind time
    // instead of a later null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
