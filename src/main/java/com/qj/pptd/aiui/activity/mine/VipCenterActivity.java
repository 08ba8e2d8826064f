/*
 * Runs the membership purchase screen. It loads the charge plans and shows them in a horizontal
 * list with the first plan preselected, applies a stored or fetched coupon to the first plan, and
 * starts payment through one of several pay managers or, on one app channel, through the
 * MiCommplatform SDK. Network callbacks hand work back through the handler field, whose message
 * 1000 runs sortByPrice, setupChargeList and loadCoupon in that order, because the later steps
 * read chargeList.get(0). Fields such as productId, title, payPrice and originPrice hold the
 * current selection and are shared by selectCharge, showCouponView and the pay paths. For SDK
 * payments, createOrder gets an order number, finishPayProcess receives the SDK result, and
 * queryOrderStatus confirms it by posting a "refresh" event that this activity also handles.
 */
package com.qj.pptd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.adapter.rv.ChargeAdapter;
import com.qj.pptd.aiui.adapter.rv.RecyclerClickAdapter;
import com.qj.pptd.aiui.adapter.rv.EquityAdapter;
import com.qj.pptd.aiui.dialog.EquityDialog;
import com.qj.pptd.aiui.dialog.UseCouponDialog;
import com.qj.pptd.aiui.dialog.AgreementDialog;
import com.qj.pptd.aiui.dialog.PayTypeDialog;
import com.qj.pptd.aiui.dialog.TipDialog;
import com.qj.pptd.manager.bean.ChargeInfo;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.ConfigManager;
import com.qj.pptd.manager.AccountManager;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.manager.PptDataManager;
import com.qj.pptd.manager.pay.WxPayManager;
import com.qj.pptd.manager.pay.AliPayManager;
import com.qj.pptd.manager.pay.ExtraPayManager;
import com.qj.pptd.network.bean.CouponInfos;
import com.qj.pptd.network.bean.TextBean;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.ReportApi;
import com.qj.pptd.network.CouponApi;
import com.qj.pptd.utils.Base64DES;
import com.qj.pptd.utils.CommonSetting;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.UmengUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.CommonConstants;
import com.qj.pptd.rxbus.RefreshEvent;
import com.xiaomi.gamecenter.appjoint.MiCommplatform;
import com.xiaomi.gamecenter.appjoint.OnPayProcessListener;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.qj.pptd.aiui.activity.mine.VipCenterBinding;
import callback.ItemClickListener;
import callback.StringResultListener;
import callback.AgreementListener;
import logger.AppLogger;

/**
 * Implements OnPayProcessListener so the activity itself is the callback passed to miUniPay, and
 * finishPayProcess receives the SDK's result code.
 */
public class VipCenterActivity extends BaseVBActivity<VipCenterBinding> implements OnPayProcessListener {
    /**
     * Set by toggleAgreement or by confirming the AgreementDialog; while it is false, onPayClicked
     * asks for agreement first.
     */
    boolean agreementChecked = false;
    private EquityAdapter payMethodAdapter;
    private ChargeAdapter chargeAdapter;
    private EquityDialog equityDialog;
    private List<ChargeInfo> chargeList = new ArrayList<>();
    // 折后价格 -> 商品ID
    HashMap<String, String> priceProductMap = new HashMap<>();
    /**
     * These are message codes for handler. WHAT_ALIPAY and WHAT_WECHAT carry a MiBuyInfo in
     * msg.obj and choose the pay-way string passed to miUniPay, and WHAT_QUERY triggers
     * queryOrderStatus; the code 1000 is used separately for the loaded charge list.
     */
    private static final int WHAT_ALIPAY = 2;
    private static final int WHAT_WECHAT = 3;
    private static final int WHAT_QUERY = 4;
    /**
     * Discount amount subtracted from the first plan's promotion price. initView sets it to "0"
     * and showCouponView sets it to coupon.price, so Float.parseFloat gets a number when
     * selectCharge(0) runs before any coupon exists.
     */
    private String price;
    /**
     * The coupon in use, either read back from the "vip_coupon" preference or the first entry
     * returned by fetchCoupon; null means there is no coupon.
     */
    private CouponInfos coupon;
    /**
     * When true, handleBack finishes at once. When false, the first back press sets it and may
     * show the coupon dialog, so the second press always leaves.
     */
    boolean couponAvaliable = false;
    /**
     * True while the first plan is selected with the coupon discount applied; createOrder uses it
     * to decide on the ".coupon" product code.
     */
    boolean selectFirst = false;
    /**
     * Blocks a second SDK payment. createOrder sets it, and it is cleared on request failure, on a
     * parse error, or in finishPayProcess.
     */
    boolean paying = false;
    /**
     * These fields hold the current selection, copied from the chosen ChargeInfo by
     * setupChargeList and selectCharge and read by the pay paths. payPrice is the amount charged
     * and originPrice the promotion price before any coupon.
     */
    String productId;
    String title;
    String isSubscribe;
    String subscribePrice;
    String quantity;
    String originPrice;
    String payPrice;
    /**
     * The handler is created on the main thread, so messages posted from network callbacks run
     * their UI work there.
     */
    @SuppressLint("HandlerLeak")
    final Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after the screen has started closing, such as a delayed
            // order query.
            if(isFinishing())return;
            switch (msg.what){
                case WHAT_ALIPAY:{
                    MiBuyInfo buyInfo = (MiBuyInfo) msg.obj;
                    miPay(buyInfo,"ALIPAY");
                    break;
                }
                case WHAT_WECHAT:{
                    MiBuyInfo buyInfo = (MiBuyInfo) msg.obj;
                    miPay(buyInfo,"WXWAP");
                    break;
                }
                case WHAT_QUERY:queryOrderStatus();break;
                // Posted by loadChargeList on both the success path and the fallback path. The
                // order matters because loadCoupon and showCouponView read chargeList.get(0) and
                // overwrite the button text that setupChargeList sets.
                case 1000:{
                    //先排序
                    sortByPrice(chargeList);
                    setupChargeList();
                    loadCoupon();
                    break;
                }
            }
        }
    };
    /**
     * Binds the loaded plans. The first plan becomes the default selection, the renewal hint and
     * agreement text follow its isSubscribe flag, and tapping an item goes to selectCharge.
     */
    private void setupChargeList() {
        if(chargeList.size()>0) {
            payPrice = chargeList.get(0).getPromotionPrice();
            getBinding().payButton.setText(getString(R.string.确认协议并支付_)+payPrice);
            originPrice = payPrice;
            productId = (chargeList.get(0).getProductId());
            title = (chargeList.get(0).getTitle());
            isSubscribe = (chargeList.get(0).getIsSubscribe());
            subscribePrice = (chargeList.get(0).getSubscribePrice());
            quantity = (chargeList.get(0).getQuantity());
        }
        // Only the value "1" counts as a subscription; any other value, including null when the
        // list was empty, hides the renewal line.
        if(isSubscribe!=null&&isSubscribe.equals("1")) {
            getBinding().titleText.setVisibility(View.VISIBLE);
            getBinding().titleText.setText("到期后以"+subscribePrice+"元续费，会员延长"+quantity+"个月");
        }else{
            getBinding().titleText.setVisibility(View.GONE);
        }
        chargeAdapter = new ChargeAdapter(this);
    chargeAdapter.setNewData(chargeList);
        chargeAdapter.setOnItemClickListener(new RecyclerClickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                selectCharge(position);
            }
        });
        getBinding().chargeRecycler.setAdapter(chargeAdapter);
        getBinding().chargeRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        // Captured once here; the decoration uses it so that every item except the last gets a
        // 12dp right gap.
        int size = chargeAdapter.getData().size();
        getBinding().chargeRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if(parent.getChildAdapterPosition(view)==size-1)
                outRect.set(0,0,0,0);
                else
                outRect.set(0,0, Utils.dip2px(VipCenterActivity.this,12),0);
            }
        });
        setupAgreementText(isSubscribe);
        // With change animations off, the notifyDataSetChanged in selectCharge redraws items
        // without the default cross-fade. The cast requires the recycler's animator to be a
        // SimpleItemAnimator.
        RecyclerView.ItemAnimator itemAnimator = getBinding().chargeRecycler.getItemAnimator();
        Objects.requireNonNull(itemAnimator);
        ((SimpleItemAnimator) itemAnimator)
                .setSupportsChangeAnimations(false);
    }

    ClickableSpan agreementDialogSpan = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {

            showAgreementDialog();

        }
    };
    ClickableSpan memberAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(VipCenterActivity.this,"会员协议", Utils.getAgreementUrl());

        }
    };
    ClickableSpan renewAgreementSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            HelpActivity.start(VipCenterActivity.this,"续费协议", Utils.getAutoCostUrl());
        }
    };
    /**
     * Shows a TipDialog titled with the consumer-law resource, whose body is joined from five
     * article resources; the button is given a null listener.
     */
    ClickableSpan consumerLawSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            TipDialog dialog = new TipDialog(VipCenterActivity.this);

            dialog.setTipTitle(VipCenterActivity.this.getString(R.string.消费者权益保护法));
            dialog.setContent(VipCenterActivity.this.getString(R.string.第二十五条_)+VipCenterActivity.this.getString(R.string.第二十五条_1)+VipCenterActivity.this.getString(R.string.第二十五条_2)+VipCenterActivity.this.getString(R.string.第二十五条_3)+VipCenterActivity.this.getString(R.string.第二十五条_4));
            dialog.setButton("知道了",R.drawable.bg_tip,R.color.white,null);
            dialog.show();

        }
    };
    /**
     * Chooses where the coupon comes from. A stored coupon is used only if it parses and its
     * end_time, in epoch seconds, is not yet past; otherwise the stored value is removed and
     * fetchCoupon runs. Example: with now at 1000 s and end_time 1600, the result is 600 ≥ 0, so
     * the coupon is shown.
     */
    private void loadCoupon() {
        String coupons = (String) SPUtils.get("vip_coupon","");
        if(StringUtil.isEmpty(coupons)) {
            couponAvaliable = false;
            fetchCoupon();
        }
        else{
            CouponInfos coupo = new Gson().fromJson(coupons,CouponInfos.class);
            coupon = coupo;
            if(coupon==null){
                couponAvaliable = false;
                SPUtils.remove("vip_coupon");
                fetchCoupon();
            }else {
                // An empty end_time becomes "0", which is always before the current time, so such
                // a coupon counts as expired.
                if (StringUtil.isEmpty(coupon.end_time)) coupon.end_time = "0";
                if (Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000 < 0) {
                    couponAvaliable = false;
                    SPUtils.remove("vip_coupon");
                    fetchCoupon();
                } else {
                    couponAvaliable = true;
                    showCouponView();
                }
            }
        }

    }
    /**
     * Fills a two-column grid with the feature entries from PptDataManager; no click listener is
     * set on this list here.
     */
    private void setupPayMethods() {
        payMethodAdapter = new EquityAdapter();
        List<TextBean> strings = PptDataManager.getInstance().getFeatures();
        payMethodAdapter.setItems(strings);
        getBinding().payMethodList.setAdapter(payMethodAdapter);
        getBinding().payMethodList.setLayoutManager(new GridLayoutManager(this,2));
    }

    /**
     * Two-step exit. When no valid coupon was found, the first call marks couponAvaliable so the
     * next call finishes, and it offers the coupon dialog only to logged-in users who are not VIP.
     */
    private void handleBack() {
        if(couponAvaliable){
            finish();
        }else {
             couponAvaliable = true;
            if (!VipManager.getInstance().isVip() && UserManager3.getInstance().isLogin()) {
                showCouponDialog();
            } else {
                finish();
            }
        }
    }
    /**
     * Requires login. Without agreement it shows AgreementDialog, whose confirmation ticks the
     * checkbox and then continues, so the plan dialog opens only after agreement.
     */
    private void onPayClicked() {
        if (UserManager3.getInstance().isLogin()) {
            if (!agreementChecked) {
                AgreementDialog agreementDialog = new AgreementDialog(this);
                agreementDialog.setCallbackListener(new AgreementListener() {
                    @Override
                    public void onAgreementDone() {
                        getBinding().agreementCheck.setImageResource(R.mipmap.icon_choose);
                        agreementChecked = true;
                        showChargeSelectDialog();
                    }
                });
                agreementDialog.show();
                return;
            }
            showChargeSelectDialog();
        }else {
            // 如果没有登陆
            Utils.goLogin(VipCenterActivity.this);
        }

    }
    /**
     * Index of the current plan. It starts at 0 to match the default chosen in setupChargeList,
     * while the adapter keeps its own selected position.
     */
    int selectedPosition = 0;
    @SuppressLint("NotifyDataSetChanged")
    private void selectCharge(int position) {
        if(chargeAdapter.getSelectedPosition()!=position){
            selectedPosition = position;
            payPrice = chargeList.get(position).getPromotionPrice();
            originPrice = payPrice;
            productId = chargeList.get(position).getProductId();
            title = chargeList.get(position).getTitle();
            isSubscribe = chargeList.get(position).getIsSubscribe();
            subscribePrice = chargeList.get(position).getSubscribePrice();
            quantity = chargeList.get(position).getQuantity();
            // The first plan carries the coupon discount. Example: promotion price "68" and price
            // "10" give payPrice "58.0", because a float is concatenated into the string; with no
            // coupon, price is "0" and payPrice is "68.0".
            if(position == 0) {
                originPrice = chargeList.get(0).promotionPrice;
                payPrice = ""+(Float.parseFloat(chargeList.get(0).getPromotionPrice())-Float.parseFloat(price));
                selectFirst = true;
            }else{
                selectFirst = false;
            }
            if(isSubscribe!=null&&isSubscribe.equals("1")) {
                getBinding().titleText.setVisibility(View.VISIBLE);
                getBinding().titleText.setText("到期后以" + subscribePrice + "元续费，会员延长" + quantity + "个月");
            }else{
                getBinding().titleText.setVisibility(View.GONE);
            }
            setupAgreementText(isSubscribe);
            getBinding().payButton.setText(getString(R.string.确认协议并支付_)+payPrice);
            chargeAdapter.selectPosition(position);
            chargeAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Offers the coupon on leaving; with no coupon it just finishes. Otherwise it stores the
     * ShowCoupou flag, which makes fetchCoupon skip its request later, selects the first plan, and
     * pays for it at its promotion price minus coupon.price.
     */
    private void showCouponDialog() {
        if(coupon==null)finish();
        else {
            SPUtils.put("ShowCoupou", true);
            UseCouponDialog useCouponDialog = new UseCouponDialog(this);
            useCouponDialog.setCoupon(coupon);
            useCouponDialog.setVipData(chargeList.get(0));
            selectCharge(0);
            useCouponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            });
            useCouponDialog.setItemsClickListener(new ItemClickListener() {
                @Override
                public void onItemsClick(int payType) {
                    // dd is the first plan's undiscounted promotion price and pp the price after
                    // the coupon; both are strings that the pay managers parse again.
                    String dd = chargeList.get(0).promotionPrice;
                    String pp = ""+(Float.parseFloat(chargeList.get(0).getPromotionPrice())-Float.parseFloat(coupon.price));
                    // The button shows the coupon price only if the first plan is the current one;
                    // other selections keep their own text.
                    if(selectedPosition==0)getBinding().payButton.setText(getString(R.string.确认协议并支付_)+pp);
                    if("xiaomi2".equals(CommonConstants.appChannel)){
                        Utils.showPayTip(VipCenterActivity.this,payType,new ItemClickListener() {
                            @Override
                            public void onItemsClick(int position) {
                                switch (position){
                                    case 1:
                                        if(paying){
                                            showToast(R.string.正在发起支付中_);
                                            return;
                                        }
                                        // When the SDK returns no login info, no order is created
                                        // and only a toast is shown.
                                        if(MiCommplatform.getInstance().getLoginInfo()==null){
                                            showToast(R.string.长时间未登录_);
                                        }else{
                                            // Reselects the first plan so that productId and
                                            // selectFirst match the coupon order before
                                            // createOrder reads them.
                                            selectCharge(0);
                                            createOrder(payType,pp,selectFirst,productId);
                                        }
                                        break;
                                }
                            }
                        });
                    }else {
                        Utils.showPayTip(VipCenterActivity.this,payType,new ItemClickListener() {
                            @Override
                            public void onItemsClick(int position) {
                                switch (position){
                                    case 1:
                                    {
                                        // payType 1 goes to WxPayManager; any other value goes to
                                        // AliPayManager along with the plan's title and
                                        // subscription fields.
                                        if(payType==1) {
                                            WxPayManager.getInstance(VipCenterActivity.this).pay(chargeList.get(0).getProductId(), "1",
                                                    Double.parseDouble(pp), Double.parseDouble(dd), 1,
                                                    VipCenterActivity.this);
                                        }else{
                                            AliPayManager.getInstance(VipCenterActivity.this).pay(chargeList.get(0).getProductId(), "2",
                                                    Double.parseDouble(pp), Double.parseDouble(dd), 1,
                                                    chargeList.get(0).getTitle(), chargeList.get(0).getIsSubscribe(),
                                                    chargeList.get(0).getSubscribePrice(), chargeList.get(0).getQuantity(),
                                                    VipCenterActivity.this);
                                        }
                                        break;
                                    }
                                }
                            }
                        });

                    }
                }
            });
            useCouponDialog.show();
        }
    }

    /**
     * Bound to agreementCheck in bindClicks; it only flips the agreement state.
     */
    private void onPayMethodClick(View v) {
        toggleAgreement();
    }

    /**
     * Starts the SDK payment with this activity as both the context and the result listener. The
     * string what is the pay-way value chosen in handleMessage.
     */
    private void miPay(MiBuyInfo miBuyInfo,String what) {
        try{
            MiCommplatform.getInstance().miUniPay(VipCenterActivity.this, miBuyInfo,VipCenterActivity.this ,what, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Asks the server (request "1127") for an order number, then builds a MiBuyInfo for it and
     * posts WHAT_WECHAT or WHAT_ALIPAY. paying is set first, so taps are refused until a callback
     * clears it.
     */
    final void createOrder(int payType,String pprice,boolean isFirst,String productId){
        paying = true;
        HashMap<String,String> hashMap = new HashMap();
        hashMap.put("type","1");
        // fee is the amount to charge and originPrice the undiscounted price; both pass through
        // Utils.setFormat with the pattern "#.##".
        hashMap.put("fee", Utils.setFormat("#.##",pprice+""));
        hashMap.put("originPrice", Utils.setFormat("#.##",originPrice+""));
        hashMap.put("neednotifyadd","1");
        hashMap.put("productName",productId);
        ChatApi.request(this, "1127", new Gson().toJson(hashMap), new StringResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    AppLogger.debug("dddd="+Thread.currentThread().getName());
                    JSONObject jsonObject = new JSONObject(data);
                    // Stored in the field so that queryOrderStatus can send the same number after
                    // the SDK reports back.
                    outTradeNo = jsonObject.getString("out_trade_no");

                    AccountManager.getInstance().recordOrder(VipCenterActivity.this,pprice,outTradeNo,productId);
                    Message message = new Message();

                    // payType 1 maps to WHAT_WECHAT and any other type to WHAT_ALIPAY.
                    if(payType==1){
                        message.what = WHAT_WECHAT;
                    }
                    else{
                        message.what = WHAT_ALIPAY;
                    }

                    MiBuyInfo miBuyInfo = new MiBuyInfo();
                    // The ".coupon" product code is used only when the coupon banner is visible
                    // and the order is for the coupon-priced first plan.
                    if(getBinding().couponLayout.getVisibility() == View.VISIBLE&&isFirst) {
                        miBuyInfo.setProductCode(productId+".coupon");
                    }else
                        miBuyInfo.setProductCode(productId);
                    miBuyInfo.setQuantity(1); // 设置购买数量
                    miBuyInfo.setCpOrderId(outTradeNo);
                    message.obj = miBuyInfo;

                    // Posted rather than called directly, so the SDK call runs through
                    // handleMessage, which skips it if the screen is finishing.
                    handler.sendMessage(message);

                }catch (Exception e){
                    paying = false;
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(String message) {
                paying = false;
            }
        });
    }

    /**
     * Builds the agreement line with clickable links. The offsets count characters of the literal:
     * 6 to 12 covers the first bracketed title including both brackets, and 13 to 19 covers the
     * second, so changing the text means changing these numbers.
     */
    private void setupAgreementText(String isSubscribe) {
        if(isSubscribe!=null&&isSubscribe.equals("1")) {
            String str = new String("开通前请阅读《会员协议》和《续费协议》");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            ForegroundColorSpan nickname1 = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            spannableStringBuilder.setSpan(memberAgreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(renewAgreementSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(nicknameSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(nickname1, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod is what lets the ClickableSpan links receive taps.
            getBinding().agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            getBinding().agreementText.setText(spannableStringBuilder);
        }else {
            String str = new String("开通前请阅读《会员协议》");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
            ForegroundColorSpan nicknameSpan = new ForegroundColorSpan(Color.parseColor("#5490FF"));
            spannableStringBuilder.setSpan(memberAgreementSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(nicknameSpan, 6, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getBinding().agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            getBinding().agreementText.setText(spannableStringBuilder);
        }
    }

    private void bindClicks() {
        getBinding().agreementLayout.setOnClickListener(this::onAgreementClick);
        getBinding().header.closeButton.setOnClickListener(this::onCloseClick);
        getBinding().agreementCheck.setOnClickListener(this::onPayMethodClick);
        getBinding().payButton.setOnClickListener(this::onPayButtonClick);
    }

    private void onAgreementClick(View v) {
        showAgreementDialog();
    }

    private void showAgreementDialog() {
        if (equityDialog==null) {
            equityDialog = new EquityDialog(this);
            equityDialog.setCanceledOnTouchOutside(true);
        }
        equityDialog.show();
    }

    /**
     * Bubble sort in place by getPrice parsed as a double. A pair swaps when the earlier price is
     * lower, so the list ends with the highest price first; example: 30, 68, 12 becomes 68, 30,
     * 12. The caller ignores the return value and relies on the in-place change, and a non-numeric
     * price throws NumberFormatException.
     */
    private static List<ChargeInfo> sortByPrice(List<ChargeInfo> datas){
        if (datas == null) return new ArrayList<>();
        // 排序
        for (int i = 0; i < datas.size() - 1; i++) {
            for (int j = 1; j < datas.size() - i; j++) {
                if (Double.valueOf(Double.parseDouble(datas.get(j - 1).getPrice())).compareTo(Double.valueOf(Double.parseDouble(datas.get(j).getPrice()))) < 0) {
                    ChargeInfo total = datas.get(j - 1);
                    datas.set(j - 1, datas.get(j));
                    datas.set(j, total);
                }
            }
        }
        return datas;
    }
    /**
     * The dialog is given isSubscribe, and the chosen position is passed on as the payType of
     * showPayTypeDialog.
     */
    private void showChargeSelectDialog() {
        PayTypeDialog payTypeDialog = new PayTypeDialog(this,isSubscribe);
        payTypeDialog.setOnPayTypeSelectListener(new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                showPayTypeDialog(position);
            }
        });

        payTypeDialog.show();
    }


    /**
     * Asks the server (request "1128") for the state of outTradeNo, together with the stored uid.
     * A reply that can't be parsed retries after one second with the loading view still shown, and
     * any parsed status other than "TRADE_SUCCESS" counts as failure.
     */
    private void queryOrderStatus() {
        String uid = (String) SPUtils.get("xiaomi_uid","");
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("out_trade_no",outTradeNo);
        hashMap.put("uid",uid);
        ChatApi.request(VipCenterActivity.this, "1128", new Gson().toJson(hashMap), new StringResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONObject ff = jsonObject.getJSONObject("result");
                    String flag = ff.getString("orderStatus");

                    // On success it resets the consume counter to 0, posts "pay_vip_success" on
                    // the "refresh" tag, which onRefresh here also handles, and reports "payVip".
                    if("TRADE_SUCCESS".equals(flag)){
                        hideLoading();
                        CommonSetting.instance().setConsumeNums(0);
                        RxBus.get().post("refresh",new RefreshEvent("pay_vip_success"));
                        ConfigManager.getInstance(VipCenterActivity.this).report("payVip",null);
                        showToast(R.string.支付成功);
                    }else{
                        hideLoading();
                        showToast(R.string.支付失败);
                    }
                } catch (JSONException e) {
                    handler.sendEmptyMessageDelayed(WHAT_QUERY,1000);

                    e.printStackTrace();
                }
            }
            @Override
            public void onFailed(String message) {
                hideLoading();
                showToast(R.string.查询失败_);
            }
        });
    }

    /**
     * Loads the plans from the server; on failure it falls back to the "charge.data" file
     * decrypted with Base64DES. Both paths end by sending message 1000.
     */
    private void loadChargeList() {
        ReportApi reportApi = new ReportApi(this);
        reportApi.fetchChargeList(new ReportApi.Subscribe() {
            @Override
            public void onSuccess(List<ChargeInfo> data) {
                chargeList.clear();
                chargeList.addAll(data);
                VipManager.getInstance().setChargeList(chargeList);
                for(int i=0;i<chargeList.size();i++){
                    // Keys are promotion prices formatted by Utils.setFormat with the pattern "0";
                    // showPayTypeDialog looks up payPrice with the same formatting to get a
                    // product id.
                    priceProductMap.put(Utils.setFormat("0",chargeList.get(i).getPromotionPrice()),chargeList.get(i).productId);
                }
                handler.sendEmptyMessage(1000);
             }

            @Override
            public void onFailed(String message) {
                String fjson = Base64DES.decrypt(FileUtil.readJson(VipCenterActivity.this, "charge.data"), "charge");
                Gson gson = new Gson();
                chargeList = gson.fromJson(fjson, new TypeToken<List<ChargeInfo>>() {}.getType());
                handler.sendEmptyMessage(1000);
            }
        });
    }

    /**
     * Runs after the user confirms in Utils.showPayTip (callback position 1). On the channel
     * matched by the string check it creates a server order for the SDK; otherwise it pays
     * directly through the manager for payType 1, 2 or 3.
     */
    private void showPayTypeDialog(int payType) {
        if("xiaomi2".equals(CommonConstants.appChannel)){

            Utils.showPayTip(VipCenterActivity.this,payType,new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    switch (position){
                        case 1:
                            // While an SDK payment is still being started, a tap only shows a
                            // toast.
                            if(paying){
                                showToast("正在发起支付中,请稍等!");
                                return;
                            }
                            if(MiCommplatform.getInstance().getLoginInfo()==null){
                                showToast("长时间未登录，请重新登录");
                            }else{
                                createOrder(payType,payPrice,selectFirst,productId);
                            }
                            break;
                    }
                }
            });
        }else {
            Utils.showPayTip(VipCenterActivity.this,payType,new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    switch (position){
                        case 1:
                            // When a discounted price matches an entry in priceProductMap, such as
                            // the coupon price added by showCouponView or fetchCoupon, productId
                            // is replaced by that entry's product id.
                            if(priceProductMap.get(Utils.setFormat("0",payPrice))!=null){
                                productId = priceProductMap.get(Utils.setFormat("0",payPrice));
                            }
                            if(payType==1){
                                WxPayManager.getInstance(VipCenterActivity.this).pay(productId, "1",
                                        Double.parseDouble(payPrice), Double.parseDouble(originPrice), 1,
                                        VipCenterActivity.this);
                            }else if(payType==2){
                                AliPayManager.getInstance(VipCenterActivity.this).pay(productId, "1",
                                        Double.parseDouble(payPrice), Double.parseDouble(originPrice), 1,
                                        title, isSubscribe, subscribePrice, quantity,
                                        VipCenterActivity.this);
                            }else if(payType==3){
                                ExtraPayManager.getInstance(VipCenterActivity.this).pay(productId,
                                        Double.parseDouble(payPrice), VipCenterActivity.this);
                            }
                            break;
                    }
                }
            });

        }
    }

    private void onCloseClick(View v) {

        handleBack();
    }

    @SuppressLint("SetTextI18n")
    private void showCouponView(){
        if(VipManager.getInstance().isVip())getBinding().couponLayout.setVisibility(View.GONE);
        else {
            getBinding().couponLayout.setVisibility(View.VISIBLE);
            getBinding().couponPrice.setText("" + Utils.setFormat("#.##", coupon.price));
            if (StringUtil.isEmpty(coupon.end_time)) coupon.end_time = "0";
            // Seconds left until end_time. The countdown takes milliseconds, hence end * 1000
            // below; for example, 90 seconds left starts a 90000 ms countdown.
            long end = Long.parseLong(coupon.end_time) - System.currentTimeMillis() / 1000;
            if (end < 0)
                getBinding().couponLayout.setVisibility(View.GONE);
            else {
                price = coupon.price;
                String pp = payPrice = ""+(Float.parseFloat(chargeList.get(0).getPromotionPrice())-Float.parseFloat(coupon.price));
                // Registers the coupon price so that the lookup in showPayTypeDialog maps it to
                // the first plan's product.
                priceProductMap.put(Utils.setFormat("0",pp),chargeList.get(0).getProductId());
                // Only when the first plan is selected do payPrice and the button switch to the
                // coupon price; any other selection keeps its own price.
                if(selectedPosition==0) {
                    originPrice = chargeList.get(0).promotionPrice;
                    productId = (chargeList.get(0).getProductId());
                    payPrice = "" + (Float.parseFloat(chargeList.get(0).getPromotionPrice()) - Float.parseFloat(price));
                    selectFirst = true;
                    getBinding().payButton.setText(getString(R.string.确认协议并支付_) + payPrice);
                }else{
                    selectFirst = false;
                }

                // The total coupon length in seconds picks the format: under a day the day field
                // is hidden, and from a day on it is shown. The first two branches set the same
                // fields.
                long all=  Long.parseLong(coupon.end_time)-Long.parseLong(coupon.start_time);
                DynamicConfig.Builder builder = new DynamicConfig.Builder();
                if(all<60*60) {
                    builder
                            .setShowDay(false)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                }else if(all<60*60*24) {
                    builder
                            .setShowDay(false)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                }else{
                    builder
                            .setShowDay(true)
                            .setShowHour(true)
                            .setShowMinute(true)
                            .setShowSecond(true)
                            .setShowMillisecond(false);
                }
                DynamicConfig build = builder.build();
                getBinding().countdownView.dynamicShow(build);
                getBinding().countdownView.start(end * 1000);
                getBinding().countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        // Broadcasts on the "refresh" tag when the countdown runs out.
                        RxBus.get().post("refresh",new RefreshEvent("coupon_over"));

                    }
                });
            }
        }
    }
    /**
     * Flips agreementChecked and the checkbox icon together so they stay in step.
     */
    private void toggleAgreement() {
        if (agreementChecked) {
            agreementChecked = false;
            getBinding().agreementCheck.setImageResource(R.mipmap.icon_unchoose);
        } else {
            getBinding().agreementCheck.setImageResource(R.mipmap.icon_choose);
            agreementChecked = true;
        }
    }

    private void onPayButtonClick(View v) {

        onPayClicked();
    }

    /**
     * Skips the request once the ShowCoupou flag is stored, setting couponAvaliable so back
     * presses just finish. Otherwise it fetches coupons and keeps the first one; this path neither
     * shows the banner nor sets couponAvaliable, so the first back press can still open the coupon
     * dialog.
     */
    private void fetchCoupon() {
        if((boolean) SPUtils.get("ShowCoupou",false))
            couponAvaliable = true;
        else {
            CouponApi api= new CouponApi(VipCenterActivity.this);
            api.fetchCoupons(new StringResultListener() {
                @Override
                public void onSuccess(String data) {
                    CouponInfos couponInfos = new Gson().fromJson(data, CouponInfos.class);
                    List<CouponInfos> couponList = couponInfos.coupo;
                    if (couponList != null&&couponList.size()>0) {
                        coupon = couponInfos.coupo.get(0);

                        // Same subtraction as in showCouponView: promotion "68" minus coupon price
                        // "10" gives the key for "58.0", mapped to the first plan's product.
                        String pp = ""+(Float.parseFloat(chargeList.get(0).getPromotionPrice())-Float.parseFloat(coupon.price));
                        priceProductMap.put(Utils.setFormat("0",pp),chargeList.get(0).getProductId());
                    }

                }

                @Override
                public void onFailed(String message) {

                }
            });
        }
    }
    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().header.statusBar);
        setTitleText(getString(R.string.会员中心));//"会员中心"
        price = "0";
        loadChargeList();
        ConfigManager.getInstance(this).report("",null);
        //得到整个SpannableString对象，接下来只需要对指定文字的前景色进行修改
        String str = new String(getString(R.string.vip_center_1)+getString(R.string.vip_center_2)+getString(R.string.vip_center_3)+getString(R.string.vip_center_4));
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        String sx = getString(R.string.不支持退款);
        // Both searched resources must occur in the joined text; otherwise indexOf returns -1 and
        // setSpan rejects a negative start.
        int index = str.indexOf(sx);
        //将指定文字设置为粉色
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3661")), index, index+sx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String xx = getString(R.string.消费者权益保护法_);
        index = str.indexOf(xx);
        //将指定文字设置为粗体
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), index, index+xx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The clickable span shares its range with the bold and blue spans, so only that phrase
        // opens the consumer-law dialog.
        spannableStringBuilder.setSpan(consumerLawSpan, index, index+xx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5490FF")), index, index+xx.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getBinding().protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        getBinding().protocolText.setText(spannableStringBuilder);
        setupPayMethods();
        bindClicks();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    protected void adjustWindow() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengUtil.useEvent("","离开会员购买");
        // Removes pending handler messages, such as a delayed order query, so they don't run after
        // destroy; RxBus is unregistered to match the register call in initView.
        handler.removeCallbacksAndMessages(null);
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refreshEvent) throws JSONException {
        switch (refreshEvent.action){
            case "coupon_get":{
                showCouponView();
                break;
            }
            case "pay_vip_success":{
                // The channel is filled in before reporting if it is still empty.
                if(StringUtil.isEmpty(CommonConstants.appChannel))
                    CommonConstants.appChannel = Utils.getAppChannel();
                AccountManager.getInstance().reportPaySuccess(this,payPrice);
                break;
            }
            case "userinfo":{
                break;
            }
        }
    }



    /**
     * Order number from the latest createOrder. queryOrderStatus sends it, so it must be set
     * before a WHAT_QUERY message runs.
     */
    private String outTradeNo;

    @Override
    public void finishPayProcess(int returnCode, @Nullable String s) {
        paying = false;
        switch (returnCode){
            case -4006:{
                showLoading(getString(R.string.查询支付结果中_));
                handler.sendEmptyMessageDelayed(WHAT_QUERY,1000);
                break;
            }
            case -4005:
                showToast(R.string.支付取消);
                break;
            case -4002:
                showToast(R.string.参数错误);
                break;
            case -4000:
                showToast(R.string.支付失败);
                break;
            case -1001:
                showToast(R.string.点太快了_);
                break;
            default:break;
        }

    }
}
