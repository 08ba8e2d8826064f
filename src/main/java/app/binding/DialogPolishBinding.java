/*
 * Connects the dialog_polish layout to typed fields: inflate builds the view tree and passes its
 * root to bind, which finds seven required views by id and hands them, with the root, to the
 * private constructor. Because the constructor runs only after every lookup succeeds, a returned
 * binding never holds a null view; a missing view makes bind throw, naming its id.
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

import com.qj.baseutils.widget.GradientView;
import com.qj.pptd.R;
import com.qj.pptd.widget.ChineseNumberEditText;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class DialogPolishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ChineseNumberEditText inputEt;

  @NonNull
  public final TextView submitTv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final GradientView tvCopy;

  @NonNull
  public final TextView tvTitle;

  private DialogPolishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cancelIv, @NonNull ImageView ivPoint,
      @NonNull ChineseNumberEditText mInputEt,
      @NonNull TextView submitTv, @NonNull TextView titleTv,
      @NonNull GradientView tvCopy, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cancelIv = cancelIv;
    this.ivPoint = ivPoint;
    this.inputEt = mInputEt;
    this.submitTv = submitTv;
    this.titleTv = titleTv;
    this.tvCopy = tvCopy;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPolishBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params and the
    // view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so inflation itself never attaches; a non-null parent only supplies
    // layout params, and attaching happens once through addView below. parent must be non-null
    // whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_polish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A null lookup breaks out of this block with id still holding the failed id, so the lines
    // after the block run only on failure.
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = ViewBindings.findChildViewById(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      GradientView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the cast requires the layout root to
      // be a LinearLayout, otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new DialogPolishBinding((LinearLayout) rootView, cancelIv, ivPoint, inputEt, submitTv,
          titleTv, tvCopy, tvTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_copy produces a
    // message ending in id/tv_copy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
