/*
 * Binds the VIP centre layout's views to typed fields. inflate creates the layout and passes its
 * root to bind, which finds each required view by id; the header is a nested include bound through
 * LayoutVipHeaderBinding.bind. bind throws and names the view whenever one is missing, so the
 * layout and this class must list the same ids and view types.
 */
package com.qj.pptd.aiui.activity.mine;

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

import cn.iwgang.countdownview.CountdownView;

import com.qj.pptd.R;

/** Binding for {@code activity_vip_center.xml}. */
public final class VipCenterBinding implements ViewBinding {
  /**
   * The layout's top-level LinearLayout, returned by getRoot.
   */
  @NonNull private final LinearLayout root;

  /**
   * Not a view but the nested binding of the included header, so its parts are reached as
   * header.closeButton and header.title.
   */
  @NonNull public final LayoutVipHeaderBinding header;
  @NonNull public final TextView payButton;
  @NonNull public final TextView titleText;
  @NonNull public final TextView protocolText;
  @NonNull public final TextView agreementText;
  @NonNull public final TextView couponPrice;
  @NonNull public final RecyclerView chargeRecycler;
  @NonNull public final RecyclerView payMethodList;
  @NonNull public final ImageView agreementCheck;
  @NonNull public final LinearLayout couponLayout;
  @NonNull public final LinearLayout agreementLayout;
  @NonNull public final CountdownView countdownView;

  /**
   * Private, so only bind creates instances, and only after all twelve views have been found.
   */
  private VipCenterBinding(@NonNull LinearLayout root, @NonNull LayoutVipHeaderBinding header,
      @NonNull TextView payButton,
      @NonNull TextView titleText,
      @NonNull TextView protocolText,
      @NonNull TextView agreementText,
      @NonNull TextView couponPrice,
      @NonNull RecyclerView chargeRecycler,
      @NonNull RecyclerView payMethodList,
      @NonNull ImageView agreementCheck,
      @NonNull LinearLayout couponLayout,
      @NonNull LinearLayout agreementLayout,
      @NonNull CountdownView countdownView) {
    this.root = root;
    this.header = header;
    this.payButton = payButton;
    this.titleText = titleText;
    this.protocolText = protocolText;
    this.agreementText = agreementText;
    this.couponPrice = couponPrice;
    this.chargeRecycler = chargeRecycler;
    this.payMethodList = payMethodList;
    this.agreementCheck = agreementCheck;
    this.couponLayout = couponLayout;
    this.agreementLayout = agreementLayout;
    this.countdownView = countdownView;
  }

  @Override
  @NonNull public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent, so no parent layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached and adds the view afterwards when asked; passing true for
    // attachToParent therefore requires a non-null parent.
    final View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, so a missing id is reported after the view is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static VipCenterBinding bind(@NonNull View view) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the first missing view in
    // declaration order, and the message names that view.
    missingId: {
      id = R.id.header;
      final View headerView = ViewBindings.findChildViewById(view, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, before the other views are checked; if the
      // header lacks one of its own views, LayoutVipHeaderBinding.bind throws with that inner
      // view's name, not this method.
      final LayoutVipHeaderBinding header = LayoutVipHeaderBinding.bind(headerView);
      id = R.id.pay_button;
      final TextView payButton = ViewBindings.findChildViewById(view, id);
      if (payButton == null) {
        break missingId;
      }
      id = R.id.title_text;
      final TextView titleText = ViewBindings.findChildViewById(view, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.protocol_text;
      final TextView protocolText = ViewBindings.findChildViewById(view, id);
      if (protocolText == null) {
        break missingId;
      }
      id = R.id.agreement_text;
      final TextView agreementText = ViewBindings.findChildViewById(view, id);
      if (agreementText == null) {
        break missingId;
      }
      id = R.id.coupon_price;
      final TextView couponPrice = ViewBindings.findChildViewById(view, id);
      if (couponPrice == null) {
        break missingId;
      }
      id = R.id.charge_recycler;
      final RecyclerView chargeRecycler = ViewBindings.findChildViewById(view, id);
      if (chargeRecycler == null) {
        break missingId;
      }
      id = R.id.pay_method_list;
      final RecyclerView payMethodList = ViewBindings.findChildViewById(view, id);
      if (payMethodList == null) {
        break missingId;
      }
      id = R.id.agreement_check;
      final ImageView agreementCheck = ViewBindings.findChildViewById(view, id);
      if (agreementCheck == null) {
        break missingId;
      }
      id = R.id.coupon_layout;
      final LinearLayout couponLayout = ViewBindings.findChildViewById(view, id);
      if (couponLayout == null) {
        break missingId;
      }
      id = R.id.agreement_layout;
      final LinearLayout agreementLayout = ViewBindings.findChildViewById(view, id);
      if (agreementLayout == null) {
        break missingId;
      }
      id = R.id.countdown_view;
      final CountdownView countdownView = ViewBindings.findChildViewById(view, id);
      if (countdownView == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new VipCenterBinding((LinearLayout) view, header, payButton, titleText, protocolText, agreementText, couponPrice, chargeRecycler, payMethodList, agreementCheck, couponLayout, agreementLayout, countdownView);
    }
    // Reached only through break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    final String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
