/*
 * Shows the text extracted from a link and hands it to PPTOutlineStreamActivity to build an
 * outline. loadResult copies the "content" and "type" extras into fields and displays the content.
 * The next button sends the displayed text on, with type "2" marking it as original text.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.utils.StringUtil;

import app.binding.LinkToPptResultBinding;

public class LinkToPPTResultActivity extends BaseVBActivity<LinkToPptResultBinding> {

    /**
     * Both come from the launching intent; content is shown on screen, and type only sets the
     * IsOriginal flag.
     */
    private String content,type;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        // Resize mode with keyboardEnable lets the layout shrink when the soft keyboard opens
        // instead of being covered by it.
        ImmersionBar.with(this).titleBar(getBinding().titleBar.titleLayout).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .keyboardEnable(true).keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE).init();
        setTitleText("提取结果");
        loadResult();
        bindClickListeners();
    }

    private void onNextClick(View view){
        startOutline();
    }

    private void loadResult(){
        this.content = getIntent().getStringExtra("content");
        this.type = getIntent().getStringExtra("type");
        getBinding().contentTv.setText(this.content);
    }

    private void bindClickListeners(){
        getBinding().nextBtn.setOnClickListener(this::onNextClick);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private void startOutline() {
        // Reads the text from the view rather than the stored content field, and an empty value
        // stops here with a toast.
        if (StringUtil.isEmpty(this.getBinding().contentTv.getText().toString())) {
            showToast("请输入您想要输入的内容");
            return;
        }
        Intent intent = new Intent(this,PPTOutlineStreamActivity.class);
        intent.putExtra("LongText",this.getBinding().contentTv.getText().toString());
        // True only for type "2", the original-text mode chosen on the link screen.
        intent.putExtra("IsOriginal",type.equals("2"));
        intent.putExtra("isInputAll",false);
        startActivity(intent);
    }
}
