/*
 * Shows one coupon with a live countdown, its price, a choice between two payment types and an
 * agreement checkbox. The caller must call setCoupon and setItemsClickListener before show,
 * because onCreate reads the coupon and the pay button calls the listener. On creation the dialog
 * fills in a missing coupon end time, starts the countdown and, if nothing is stored yet, saves
 * the coupon as JSON under "vip_coupon" and posts a "coupon_get" refresh event. Pressing pay needs
 * the checkbox to be set. If it is not, an AgreementDialog appears first, and accepting it sets
 * the box and goes on. useCoupon then passes payType to the listener and closes the dialog.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.qj.baseutils.utils.DateUtil;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.mine.HelpActivity;
import com.qj.pptd.manager.UserManager2;
import com.qj.pptd.manager.bean.ChargeInfo;
import com.qj.pptd.network.bean.CouponInfos;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.UmengUtil;
import com.qj.pptd.utils.Utils;

public class UseCouponDialog extends Dialog {
    Context context;
    ImageView choiceView;
    TextView agreementView;
    TextView titleView;
    CountdownView countdownView;
    TextView nameView;
    TextView priceView;
    ImageView wechatView;
    ImageView alipayView;
    ImageView payView;
    LinearLayout wechatLayout;
    LinearLayout alipayLayout;
    CouponInfos coupon;
    callback.ItemClickListener itemsListener;
    ChargeInfo vipData;
    int payType = 2;//1微信 2阿里
    int couponIndex = 0;
    /**
     * Tracks the checkbox shown by choiceView. The pay button goes straight through only while
     * this is true.
     */
    boolean useCoupon = false;


    public UseCouponDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }
    private void openAgreement(View v){
        HelpActivity.start((Activity) context, "会员协议", Utils.getAgreementUrl());
    }
    /**
     * Flips the flag and its icon together so the two always match.
     */
    private void toggleCoupon(View v){

        if (useCoupon) {
            useCoupon = false;
            choiceView.setImageResource(R.mipmap.icon_coupon_unchoice);
        } else {
            choiceView.setImageResource(R.mipmap.icon_choose);
            useCoupon = true;
        }
    }
    private void selectWechat(View v){

        payType = 1;
        refreshPayIcons();
    }
    private void selectAlipay(View v){

        payType = 2;
        refreshPayIcons();
    }

    /**
     * Sets exactly one of the two icons to the chosen state, based on payType.
     */
    private void refreshPayIcons() {
        wechatView.setImageResource(payType == 1 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_coupon_unchoice);
        alipayView.setImageResource(payType == 2 ? R.mipmap.icon_coupon_choice : R.mipmap.icon_coupon_unchoice);
    }

    /**
     * When the box is unchecked, the payment step is put off until the agreement is accepted.
     * Dismissing the AgreementDialog without accepting leaves this dialog open and unpaid.
     */
    private void onPayClicked(View v) {
        if (!useCoupon) {
            AgreementDialog agreementDialog = new AgreementDialog(context);
            agreementDialog.setCallbackListener(new callback.AgreementListener() {
                @Override
                public void onAgreementDone() {
                    choiceView.setImageResource(R.mipmap.icon_choose);
                    useCoupon = true;
                    useCoupon();
                }
            });
            agreementDialog.show();
        } else {
            useCoupon();
        }
    }

    private void bindListeners() {
        choiceView.setOnClickListener(this::toggleCoupon);
        agreementView.setOnClickListener(this::openAgreement);
        wechatLayout.setOnClickListener(this::selectWechat);
        alipayLayout.setOnClickListener(this::selectAlipay);
        payView.setOnClickListener(this::onPayClicked);
    }

    /**
     * A coupon is written to storage only while the "vip_coupon" key is empty, so the first stored
     * coupon stays. Passing payType to the listener then closes the dialog.
     */
    final void useCoupon() {
        if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
            SPUtils.put("vip_coupon", new Gson().toJson(coupon));
            RefreshEvent refreshEvent = new RefreshEvent("coupon_get");
            refreshEvent.setCoupon(coupon);
            com.hwangjr.rxbus.RxBus.get()
                    .post("refresh", refreshEvent);
        }
        itemsListener.onItemsClick(payType);
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_use_coupon);

        Window window = getWindow();
        // getWindow can return null, and without this check sizing and animation would fail.
        if (window != null) {
            window.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.IOSAnimStyle);
            window.setGravity(Gravity.CENTER);
        }

        choiceView = findViewById(R.id.m_choice_iv);
        agreementView = findViewById(R.id.m_xieyi_tv);
        titleView = findViewById(R.id.m_title_tv);
        countdownView = findViewById(R.id.m_coupon_time_tv);
        nameView = findViewById(R.id.m_coupon_name_tv);
        priceView = findViewById(R.id.m_coupon_price_tv);
        wechatView = findViewById(R.id.m_wechat_iv);
        alipayView = findViewById(R.id.m_alipay_iv);
        payView = findViewById(R.id.m_pay_iv);
        wechatLayout = findViewById(R.id.m_wechat_ll);
        alipayLayout = findViewById(R.id.m_alipay_ll);
        try {
            if (coupon != null) {
                // When end_time is missing, the end becomes now plus the configured duration,
                // capped by the coupon's own endtime. For example, with now=1000 and a duration of
                // 600, the candidate is 1600. An endtime of 1400 gives an offset of -200, so the
                // end is 1400. An endtime of 2000 gives 400, so the end stays 1600.
                if(StringUtil.isEmpty(coupon.end_time)){
                    coupon.start_time = "" + System.currentTimeMillis() / 1000L;
                    int _time = UserManager2.getInstance().getCouponDuration();
                    long _endTime = Long.parseLong(coupon.start_time) + _time;

                    coupon.end_time = "" + _endTime;

                    long _endTime2 = Long.parseLong(DateUtil.dateToTimestamp(coupon.endtime, "yyyy-MM-dd HH:mm:ss"));
                    long _offset = _endTime2 - _endTime;
                    if (_offset > 0) {
                        coupon.end_time = "" + _endTime;
                    } else {
                        coupon.end_time = "" + _endTime2;
                    }
                }



                // The coupon's total span in seconds picks the countdown format. Spans under a
                // day, such as 7200, show hours, minutes and seconds. Longer spans, such as 90000,
                // also show days.
                long _offset = Long.parseLong(coupon.end_time) - Long.parseLong(coupon.start_time);
                DynamicConfig.Builder builder = new
                        DynamicConfig.Builder();
                if (_offset < 3600) {
                    builder.setShowDay(false)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                } else if (_offset < 3600 * 24) {
                    builder.setShowDay(false)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                } else {
                    builder.setShowDay(true)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                }
                countdownView.dynamicShow(builder.build());
                // The remaining time is counted from now, not from start_time, and
                // CountdownView.start expects milliseconds.
                long _showOffset = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000L;
                countdownView.start(_showOffset * 1000L);
                priceView.setText("" + Utils.setFormat("#.##", coupon.price));
                agreementView.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
            }
            // This also runs when coupon is null, so the storage step does not depend on the view
            // setup above it.
            if (StringUtil.isEmpty((String) SPUtils.get("vip_coupon", ""))) {
                SPUtils.put("vip_coupon", new Gson().toJson(coupon));
                RefreshEvent refreshEvent = new RefreshEvent("coupon_get");
                refreshEvent.setCoupon(coupon);
                com.hwangjr.rxbus.RxBus.get()
                        .post("refresh", refreshEvent);
            }

        } catch (Exception e) {
            // A failure here, such as Long.parseLong rejecting a time string, removes the stored
            // coupon, logs the error with the coupon's JSON and closes the dialog.
            SPUtils.remove("vip_coupon");
            UmengUtil.exportEventLog("UseCouponDialog", e.getMessage() + ";" + GsonUtils.beanToJson(coupon));
            dismiss();
        }

        // Set again outside the try so the agreement text shows even when coupon is null or
        // parsing failed.
        agreementView.setText(Html.fromHtml("开通前请阅读<font color='#5490FF'>《会员协议》</font>"));
        // Runs after every findViewById above, because the handlers use those views.
        bindListeners();
    }

    /**
     * Must be set before the first show, since onCreate reads it only once. onCreate also fills in
     * the coupon's start_time and end_time.
     */
    public void setCoupon(CouponInfos coupon) {
        this.coupon = coupon;
    }

    public void setItemsClickListener(callback.ItemClickListener listener) {
        itemsListener = listener;
    }

    public void setVipData(ChargeInfo vipData) {
        this.vipData = vipData;
    }

    public void setCouponIndex(int couponIndex) {
        this.couponIndex = couponIndex;
    }
}
