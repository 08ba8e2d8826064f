/*
 * Wraps the link-to-PPT screen layout in a typed holder of its views. The inflate methods inflate
 * the layout and hand its root to bind. bind looks up each required child by ID, binds the nested
 * title bar through IncludeTitleBinding, and passes all views to the private constructor. A
 * missing child stops it with a NullPointerException naming that ID. Callers then read the public
 * final fields and use getRoot as the screen's content view.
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

/** Binding shim for {@code activity_link_to_ppt.xml}. */
public final class ActivityLinkToPptBinding implements ViewBinding {
  @NonNull private final ConstraintLayout root;

  @NonNull public final IncludeTitleBinding titleBar;

  @NonNull public final TextView clearTv;

  @NonNull public final View emptyView;

  @NonNull public final ChineseNumberEditText linkPptEdit;

  @NonNull public final LinearLayout originalLayout;

  @NonNull public final TextView pasteTv;

  @NonNull public final ImageView selectOriginalIv;

  @NonNull public final ImageView selectSummarizeIv;

  @NonNull public final TextView sizeTv;

  @NonNull public final TextView submitTv;

  @NonNull public final LinearLayout summarizeLayout;

  @NonNull
  public static ActivityLinkToPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkToPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build matching LayoutParams. Attach is always false
    // here so the inflated root, not the parent, is returned and given to bind; attaching is done
    // by addView below.
    final View root = inflater.inflate(R.layout.activity_link_to_ppt, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so instances only come out of bind, which has already checked that every view is
   * present.
   */
  private ActivityLinkToPptBinding(@NonNull ConstraintLayout root,
      @NonNull IncludeTitleBinding includeTitle, @NonNull TextView mClearTv,
      @NonNull View mEmptyView, @NonNull ChineseNumberEditText mLinkPptEdit,
      @NonNull LinearLayout mOriginalLl, @NonNull TextView mPasteTv,
      @NonNull ImageView mSelectOriginalIv, @NonNull ImageView mSelectSummarizeIv,
      @NonNull TextView mSizeTv, @NonNull TextView mSubmitTv,
      @NonNull LinearLayout mSummarizeLl) {
    this.root = root;
    this.titleBar = includeTitle;
    this.clearTv = mClearTv;
    this.emptyView = mEmptyView;
    this.linkPptEdit = mLinkPptEdit;
    this.originalLayout = mOriginalLl;
    this.pasteTv = mPasteTv;
    this.selectOriginalIv = mSelectOriginalIv;
    this.selectSummarizeIv = mSelectSummarizeIv;
    this.sizeTv = mSizeTv;
    this.submitTv = mSubmitTv;
    this.summarizeLayout = mSummarizeLl;
  }

  @Override
  @NonNull public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLinkToPptBinding bind(@NonNull View view) {
    // id always holds the ID looked up last, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all eleven child views were found.
    missingId: {
      id = R.id.include_title;
      final View includeTitleView = ViewBindings.findChildViewById(view, id);
      if (includeTitleView == null) {
        break missingId;
      }
      // The title bar is an included layout, so its found view is bound by IncludeTitleBinding;
      // any failure inside that call is thrown from there, not reported through id.
      final IncludeTitleBinding includeTitle = IncludeTitleBinding.bind(includeTitleView);
      id = R.id.m_clear_tv;
      final TextView mClearTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (mClearTv == null) {
        break missingId;
      }
      id = R.id.m_empty_view;
      final View mEmptyView = ViewBindings.findChildViewById(view, id);
      if (mEmptyView == null) {
        break missingId;
      }
      id = R.id.m_link_ppt_edit;
      final ChineseNumberEditText mLinkPptEdit = (ChineseNumberEditText) ViewBindings.findChildViewById(view, id);
      if (mLinkPptEdit == null) {
        break missingId;
      }
      id = R.id.m_original_ll;
      final LinearLayout mOriginalLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (mOriginalLl == null) {
        break missingId;
      }
      id = R.id.m_paste_tv;
      final TextView mPasteTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (mPasteTv == null) {
        break missingId;
      }
      id = R.id.m_select_original_iv;
      final ImageView mSelectOriginalIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (mSelectOriginalIv == null) {
        break missingId;
      }
      id = R.id.m_select_summarize_iv;
      final ImageView mSelectSummarizeIv = (ImageView) ViewBindings.findChildViewById(view, id);
      if (mSelectSummarizeIv == null) {
        break missingId;
      }
      id = R.id.m_size_tv;
      final TextView mSizeTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (mSizeTv == null) {
        break missingId;
      }
      id = R.id.m_submit_tv;
      final TextView mSubmitTv = (TextView) ViewBindings.findChildViewById(view, id);
      if (mSubmitTv == null) {
        break missingId;
      }
      id = R.id.m_summarize_ll;
      final LinearLayout mSummarizeLl = (LinearLayout) ViewBindings.findChildViewById(view, id);
      if (mSummarizeLl == null) {
        break missingId;
      }
      // Casting view to ConstraintLayout assumes the layout's root is one; any other root type
      // fails here with ClassCastException rather than the missing-ID error.
      return new ActivityLinkToPptBinding((ConstraintLayout) view, includeTitle, mClearTv, mEmptyView,
          mLinkPptEdit, mOriginalLl, mPasteTv, mSelectOriginalIv, mSelectSummarizeIv, mSizeTv,
          mSubmitTv, mSummarizeLl);
    }
    // Example: if m_paste_tv is absent, id still equals R.id.m_paste_tv, and the message ends with
    // its full package:type/entry resource name.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
