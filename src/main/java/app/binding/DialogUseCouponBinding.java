/*
 * Inflates the coupon-use dialog layout, or wraps an existing view, and holds typed references to
 * its fourteen child views: image and layout pairs for several selectable rows, coupon text
 * fields, a CountdownView, and title and other text views. Both inflate overloads end in bind,
 * which looks up each child in a fixed order and aborts on the first absent one by throwing an
 * exception that names its ID. Instances only hold final references; getRoot returns the same
 * LinearLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.iwgang.countdownview.CountdownView;

import com.qj.pptd.R;

/**
 * 绑定{@link R.layout#dialog_use_coupon}
 */
public final class DialogUseCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView limit;

  @NonNull
  public final ImageView alipayIv;

  @NonNull
  public final LinearLayout alipayLl;

  @NonNull
  public final ImageView choiceIv;

  @NonNull
  public final LinearLayout couponLl;

  @NonNull
  public final TextView couponNameTv;

  @NonNull
  public final TextView couponPriceTv;

  /**
   * Despite the Tv suffix, this field is a CountdownView from the countdownview library, so it is
   * declared and looked up as that class.
   */
  @NonNull
  public final CountdownView couponTimeTv;

  @NonNull
  public final ImageView payIv;

  @NonNull
  public final LinearLayout payLl;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView wechatIv;

  @NonNull
  public final LinearLayout wechatLl;

  @NonNull
  public final TextView xieyiTv;

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUseCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached on purpose; when attachToParent is true it is added below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_use_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The constructor is private, so instances come only from bind, after every child has been
   * checked to be non-null.
   */
  private DialogUseCouponBinding(@NonNull LinearLayout rootView, @NonNull TextView limit,
      @NonNull ImageView mAlipayIv, @NonNull LinearLayout mAlipayLl, @NonNull ImageView mChoiceIv,
      @NonNull LinearLayout mCouponLl, @NonNull TextView mCouponNameTv,
      @NonNull TextView mCouponPriceTv, @NonNull CountdownView mCouponTimeTv,
      @NonNull ImageView mPayIv, @NonNull LinearLayout mPayLl, @NonNull TextView mTitleTv,
      @NonNull ImageView mWechatIv, @NonNull LinearLayout mWechatLl, @NonNull TextView mXieyiTv) {
    this.rootView = rootView;
    this.limit = limit;
    this.alipayIv = mAlipayIv;
    this.alipayLl = mAlipayLl;
    this.choiceIv = mChoiceIv;
    this.couponLl = mCouponLl;
    this.couponNameTv = mCouponNameTv;
    this.couponPriceTv = mCouponPriceTv;
    this.couponTimeTv = mCouponTimeTv;
    this.payIv = mPayIv;
    this.payLl = mPayLl;
    this.titleTv = mTitleTv;
    this.wechatIv = mWechatIv;
    this.wechatLl = mWechatLl;
    this.xieyiTv = mXieyiTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUseCouponBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. For example, if m_coupon_ll is absent, id is
    // R.id.m_coupon_ll at the break, and the lookups after it never run.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor parameters, and
      // ViewBindings.findChildViewById searches the descendants of rootView.
      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.m_alipay_iv;
      ImageView mAlipayIv = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayIv == null) {
        break missingId;
      }

      id = R.id.m_alipay_ll;
      LinearLayout mAlipayLl = ViewBindings.findChildViewById(rootView, id);
      if (mAlipayLl == null) {
        break missingId;
      }

      id = R.id.m_choice_iv;
      ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (mChoiceIv == null) {
        break missingId;
      }

      id = R.id.m_coupon_ll;
      LinearLayout mCouponLl = ViewBindings.findChildViewById(rootView, id);
      if (mCouponLl == null) {
        break missingId;
      }

      id = R.id.m_coupon_name_tv;
      TextView mCouponNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponNameTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_price_tv;
      TextView mCouponPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponPriceTv == null) {
        break missingId;
      }

      id = R.id.m_coupon_time_tv;
      // The lookup result is typed by the receiving variable, so the view with this ID in the
      // layout must be a CountdownView or a subclass.
      CountdownView mCouponTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (mCouponTimeTv == null) {
        break missingId;
      }

      id = R.id.m_pay_iv;
      ImageView mPayIv = ViewBindings.findChildViewById(rootView, id);
      if (mPayIv == null) {
        break missingId;
      }

      id = R.id.m_pay_ll;
      LinearLayout mPayLl = ViewBindings.findChildViewById(rootView, id);
      if (mPayLl == null) {
        break missingId;
      }

      id = R.id.m_title_tv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.m_wechat_iv;
      ImageView mWechatIv = ViewBindings.findChildViewById(rootView, id);
      if (mWechatIv == null) {
        break missingId;
      }

      id = R.id.m_wechat_ll;
      LinearLayout mWechatLl = ViewBindings.findChildViewById(rootView, id);
      if (mWechatLl == null) {
        break missingId;
      }

      id = R.id.m_xieyi_tv;
      TextView mXieyiTv = ViewBindings.findChildViewById(rootView, id);
      if (mXieyiTv == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; all fourteen children
      // are known to be non-null at this point.
      return new DialogUseCouponBinding((LinearLayout) rootView, limit, mAlipayIv, mAlipayLl,
          mChoiceIv, mCouponLl, mCouponNameTv, mCouponPriceTv, mCouponTimeTv, mPayIv, mPayLl,
          mTitleTv, mWechatIv, mWechatLl, mXieyiTv);
    }
    // Converts the failing numeric ID into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
