/*
 * Takes a web link from the user and turns it into extracted text for PPT generation.
 * validateAndSubmit checks the input, then login, then VIP status. Only when all three pass does
 * submitUrl post the link as {"url": text} under request "1100". Content from a successful
 * response goes to LinkToPPTResultActivity together with the mode chosen through the two layout
 * toggles. The mode field is the only state shared between the toggle handlers and the network
 * callback.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.Data;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.HashMap;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import callback.StringResultListener;
import app.binding.ActivityLinkToPptBinding;
import logger.AppLogger;

public class LinkToPPTActivity extends BaseVBActivity<ActivityLinkToPptBinding> {

    /**
     * Set to "1" by the summarize toggle and "2" by the original toggle. It is sent on as "type",
     * and the result screen treats only "2" as original.
     */
    private String mode = "1";
    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.titleLayout, true, true);
        setTitleText("链接生成PPT");
        getBinding().linkPptEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only displays the current length against 5000 and does not block longer input;
                // 12 characters shows "12/5000".
                getBinding().sizeTv.setText(charSequence.length()+"/"+5000);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // hides the empty view while the soft keyboard is open
        KeyboardVisibilityEvent.setEventListener(this, b -> updateBottomBar(b));
        bindClickListeners();

    }

    private void updateBottomBar(boolean b){
        if (b){
            getBinding().emptyView.setVisibility(View.GONE);
        }else {
            getBinding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void onSubmitClick(View view){
        validateAndSubmit();


    }

    /**
     * The checks run in this order and each stops the flow. Whitespace-only text fails because it
     * is trimmed. Users who are not logged in go to login, and non-VIP users are sent to the VIP
     * center without any request being made.
     */
    private void validateAndSubmit(){
        if (getBinding().linkPptEdit.getText().toString().trim().isEmpty()){
            showToast("请输入文本!");
            return;
        }
        boolean logined = UserManager3.getInstance().isLoggedIn();
        if (logined==false){
            Utils.goLogin(this);
            return;
        }
        boolean isVip = VipManager.getInstance().isVip();
        if (isVip==false){
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
        }else {
            submitUrl();
        }
    }

    private void onRestoreClick(View view){
        restoreDraft();
    }

    private void bindClickListeners(){
        getBinding().originalLayout.setOnClickListener(this::selectModeTwo);
        getBinding().summarizeLayout.setOnClickListener(this::selectModeOne);
        getBinding().pasteTv.setOnClickListener(this::onRestoreClick);
        getBinding().clearTv.setOnClickListener(this::clearInput);
        getBinding().submitTv.setOnClickListener(this::onSubmitClick);
    }

    /**
     * Loads the clipboard into UserManager before reading it back. An empty clipboard leaves the
     * current input untouched rather than clearing it.
     */
    private void restoreDraft(){
        UserManager.getInstance().loadClipboard(this);
        if (!StringUtil.isEmpty(UserManager.getInstance().getClipboardText())){
            getBinding().linkPptEdit.setText(UserManager.getInstance().getClipboardText());
        }
    }

    private void selectModeTwo(View view){
        this.mode = "2";
        getBinding().selectOriginalIv.setImageResource(R.mipmap.ic_lang_select);
        getBinding().selectSummarizeIv.setImageResource(R.mipmap.ic_lang_unselect);
    }
    private void selectModeOne(View view){
        this.mode = "1";
        getBinding().selectOriginalIv.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().selectSummarizeIv.setImageResource(R.mipmap.ic_lang_select);
    }

    /**
     * Clearing the Editable in place also fires the TextWatcher, so the counter drops back to
     * "0/5000".
     */
    private void clearInput(View view){
        getBinding().linkPptEdit.getText().clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }


    /**
     * Sends the untrimmed text, although validation checked the trimmed version. The loading
     * dialog is closed first in both callbacks, so it never stays open after a reply.
     */
    private void submitUrl(){
        HashMap<String,String> map = new HashMap<>();
        map.put("url",getBinding().linkPptEdit.getText().toString());

        showLoading("提取中");

        ChatApi.sendRequest(this, "1100", GsonUtils.beanToJson(map), 0, new StringResultListener() {
            @Override
            public void onFailed(String result) {
                hideLoading();
                AppLogger.log(result);
                showToast(result);
            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                Data data = GsonUtils.jsonToBean(result, Data.class);
                // Success needs code 200 and non-empty content; anything else shows the same
                // failure toast. With code 200, data.data is checked for null before it is read.
                if (data != null && data.code== 200){
                    if (data.data != null && StringUtil.isNotEmpty(data.data.content)){
                        Intent intent = new Intent(LinkToPPTActivity.this, LinkToPPTResultActivity.class);
                        intent.putExtra("content",data.data.content);
                        // mode is read when the response arrives, so a toggle tapped while the
                        // request is in flight changes the type that gets passed on.
                        intent.putExtra("type",mode);
                        startActivity(intent);
                    }else {
                      showToast("提取失败");
                    }
                }else {
                    showToast("提取失败");
                }
            }
        });
    }
}
