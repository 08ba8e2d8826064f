/*
 * Lets the user type a long block of text, shows a live typed/limit counter, and on submit passes
 * the text to PPTOutlineStreamActivity. initView reads the length limit from AppConfig, applies it
 * to the input, and wires a text watcher for the counter and a touch listener that keeps scrolling
 * inside the input. onViewClicked handles the clear button, which asks for confirmation first, and
 * the submit button, which rejects empty text and asks a logged-out user to log in before starting
 * the next screen.
 */
package com.qj.pptd.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.dialog.DialogUtils;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.AppConfig;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.ChineseNumberEditText;

/**
 * @description 长文本转PPT
 */
public class LongTxTPPTActivity extends BaseActivity {

    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;
    /**
     * Counter pattern of current length then limit, e.g. "0/10000" for an empty input.
     */
    private static final String sizeFormat = "%d/%d";
    /**
     * Starts at 10000, but initView replaces it with the AppConfig value before it is used for the
     * limit or the counter.
     */
    private int maxLength = 10000;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("长文本生成");

        maxLength = AppConfig.getInstance().getMaxTextLength();
        mInputEt.setMaxLength(maxLength);
        // Sets the initial counter before any text change fires, so the screen opens showing 0 of
        // the limit.
        mSizeTv.setText(String.format(sizeFormat, 0, maxLength));

        mInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the length from the field rather than s. With 12 characters and a limit of
                // 5000 the counter shows "12/5000", and clearing the text also passes here,
                // resetting it to "0/5000".
                int length = mInputEt.getText().length();
                mSizeTv.setText(String.format(sizeFormat, length, maxLength));
            }
        });

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 输入框可滚动时，阻止父布局拦截触摸事件，抬起时恢复
                if (v.getId() == R.id.m_input_et) {
                    // The parent is told to stop intercepting only when the input itself can
                    // scroll, so short text leaves the parent's normal scrolling in place.
                    if (Utils.canVerticalScroll(mInputEt)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                // Returning false leaves the event to the input's own handling, so cursor
                // placement and selection still work.
                return false;
            }
        });

    }

    @OnClick({R.id.submit_tv, R.id.m_delete_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_delete_ll:
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new DialogUtils.ItemsClickListener() {
                    @Override
                    public void onItemsClick(int index) {
                        // Index 1 is taken as the confirm choice, and any other index leaves the
                        // text untouched.
                        if (index == 1) {
                            mInputEt.setText("");
                        }
                    }
                });
                break;
            case R.id.submit_tv:
                String mainIdeaStr = mInputEt.getText().toString();
                // Empty input stops here before the login check, so a logged-out user with no text
                // sees only the toast.
                if (StringUtil.isEmpty(mainIdeaStr)) {
                    showToast("请输入文本内容");
                    return;
                }

                if(!UserManager.getInstance().isLoggedIn()){
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new DialogUtils.ItemsClickListener() {
                        @Override
                        public void onItemsClick(int index) {
                            // Only index 1 opens login; the submission is dropped, so the user
                            // must tap submit again after logging in.
                            if(index == 1){
                                Utils.goLogin(LongTxTPPTActivity.this);
                            }
                        }
                    });
                    return;
                }
                Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
                // The raw text goes to the outline screen unchanged as the long text
                // source.
                intent.putExtra("LongText", mainIdeaStr);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_long_txt_ppt;
    }
}
