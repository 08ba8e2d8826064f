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

import u7691u5521u7999u8131u7f89u5014.u5a61u9509u7aa6_2;
import u7691u5521u7999u8131u7f89u5014.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2;

/**
 * Holds the views of R.layout.dialog_polish. Only inputEt maps to an "m_"-prefixed id, m_input_et;
 * the other fields match their ids directly in snake case.
 */
public final class DialogPolishBinding implements u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2 {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPolishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the layout root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.dialog_polish, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPolishBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported below.
    int id;
    // A null lookup breaks out with id holding the failed id. When several views are missing, this
    // order decides which one is named, starting with cancel_iv.
    missingId: {
      id = R.id.cancel_iv;
      ImageView cancelIv = u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(rootView, id);
      if (cancelIv == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      ChineseNumberEditText inputEt = u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.submit_tv;
      TextView submitTv = u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(rootView, id);
      if (submitTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      GradientView tvCopy = u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = u5a61u9509u7aa6_2.鼾觛项塘灅荩钭蘸烞愯堣(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all seven
      // views are found.
      return new DialogPolishBinding((LinearLayout) rootView, cancelIv, ivPoint, inputEt, submitTv,
          titleTv, tvCopy, tvTitle);
    }
    // A missing copy view is reported as "Missing required view with ID: <package>:id/tv_copy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
