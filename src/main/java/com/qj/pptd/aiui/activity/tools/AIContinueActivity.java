/*
 * Collects an article's opening text, a continuation style and a target length, then checks login
 * and a usage limit before handing them to ResultShowActivity. initView sets the default style
 * (index 0 with the label "科幻") and wires the character counter, the scroll handling for the text
 * box and a cap of 1000 on the length field. onViewClicked handles every button; the style buttons
 * call selectStyle, which only restyles the buttons, while the caller sets the style label itself.
 * The create button fills content, style and size before calling writeRequestHelp, and
 * openResultPage is called from its success callback to pack those three fields in a fixed order.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.dialog.DialogUtils.ItemsClickListener;
import com.qj.pptd.dialog.DialogUtils.RequestHelpCallback;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.ChineseNumberEditText;

import java.util.ArrayList;

/**
 * 文章续写
 */
public class AIContinueActivity extends BaseActivity {

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;
    @BindView(R.id.m_size_et)
    EditText mSizeEt;
    @BindView(R.id.m_style1_tv)
    TextView mStyle1Tv;
    @BindView(R.id.m_style2_tv)
    TextView mStyle2Tv;
    @BindView(R.id.m_style3_tv)
    TextView mStyle3Tv;
    @BindView(R.id.m_style4_tv)
    TextView mStyle4Tv;
    @BindView(R.id.m_style5_tv)
    TextView mStyle5Tv;
    @BindView(R.id.m_style_et)
    EditText mStyleEt;
    /**
     * content, size and style are snapshots taken by the create click; openResultPage reads them,
     * so it depends on that click having filled them first.
     */
    String content;
    String size;
    String style;
    /**
     * Ranges from 0 to 4 and marks the highlighted style button; 4 means the style text is read
     * from mStyleEt at create time instead of from a preset label.
     */
    int styleIndex;

    /**
     * The conditions list is positional (content, then style, then size), so reordering the adds
     * changes what the result page receives under each slot.
     */
    private void openResultPage() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = "11032";
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.conditions.add(content);
        paramsInfos.conditions.add(style);
        paramsInfos.conditions.add(size);

        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "文章续写");
        startActivity(intent);
    }

    /**
     * Highlights only the button at index i and resets the other four. For example, i = 2 gives
     * mStyle3Tv the theme background and white text, and the rest get the light pink background
     * and title colour. Only index 4 shows mStyleEt; every other index hides it. The style label
     * is left unchanged here.
     */
    private void selectStyle(int i) {
        styleIndex = i;
        mStyle1Tv.setBackgroundResource(styleIndex == 0 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle1Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 0 ? R.color.white : R.color.title_color));
        mStyle2Tv.setBackgroundResource(styleIndex == 1 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle2Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 1 ? R.color.white : R.color.title_color));
        mStyle3Tv.setBackgroundResource(styleIndex == 2 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle3Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 2 ? R.color.white : R.color.title_color));
        mStyle4Tv.setBackgroundResource(styleIndex == 3 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle4Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 3 ? R.color.white : R.color.title_color));
        mStyle5Tv.setBackgroundResource(styleIndex == 4 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle5Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 4 ? R.color.white : R.color.title_color));
        if (styleIndex == 4) {
            mStyleEt.setVisibility(View.VISIBLE);
        } else {
            mStyleEt.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_continue;
    }

    @Override
    protected void initView() {
        // Treats mRootLl as the title bar for status-bar padding, uses dark status and navigation
        // icons, and enables keyboard handling so the inputs are not covered.
        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(16).init();
        setTitleText("文章续写");
        // These two defaults must agree: index 0 is the first button, and "科幻" is the same label
        // that the first button's click assigns.
        styleIndex = 0;
        style = "科幻";

        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int count) {
                // Shows the count reported by ChineseNumberEditText against 500; a count of 37
                // displays "37/500".
                mSizeTv.setText(count + "/500");
            }
        });
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_input_et) {
                    // While the text box can scroll, the parent is told not to intercept the
                    // touch, so a drag scrolls the text instead of the page. On ACTION_UP the
                    // parent is allowed to intercept again. Returning false lets the EditText
                    // still handle the event itself.
                    if (Utils.canVerticalScroll(mInputEt)) {//如果可以上下滑动 则禁止父容器拦截触摸事件
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);//恢复父容器拦截
                        }
                    }
                }
                return false;
            }
        });
        mSizeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing 1500 replaces the text with "1000" and moves the cursor to the end.
                // setText triggers this watcher again, but 1000 is not greater than 1000, so it
                // does not loop. Empty or non-numeric text makes parseInt throw, and the exception
                // is caught, printed and the text is left as it is.
                try {
                    int inInt = Integer.parseInt(s.toString());
                    if (inInt > 1000) {
                        mSizeEt.setText(1000 + "");
                        mSizeEt.setSelection(mSizeEt.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.m_style1_tv, R.id.m_style2_tv, R.id.m_style3_tv, R.id.m_style4_tv, R.id.m_style5_tv, R.id.m_create_tv, R.id.m_delete_ll})
    public void onViewClicked(View view) {
        // Buttons 1 to 4 set both the highlight and a preset label. Button 5 only highlights
        // itself and reveals mStyleEt; its label is read later, at create time.
        switch (view.getId()) {
            case R.id.m_style1_tv:
                selectStyle(0);
                style = "科幻";
                break;
            case R.id.m_style2_tv:
                selectStyle(1);
                style = "恐怖";
                break;
            case R.id.m_style3_tv:
                selectStyle(2);
                style = "言情";
                break;
            case R.id.m_style4_tv:
                selectStyle(3);
                style = "历史";
                break;
            case R.id.m_style5_tv:
                selectStyle(4);
                break;
            case R.id.m_create_tv:
                content = mInputEt.getText().toString();
                // Empty input shows a toast and stops. A user who is not logged in is sent to
                // login before style or size is read.
                if (StringUtil.isEmpty(content)) {
                    ToastUtils.show(this, "请输入您的文章需求!");
                } else {
                    if (!UserManager.getInstance().isLogin()) {
                        Utils.goLogin(this);
                        return;
                    }
                    // The custom style is read only at this point, so any edits made after
                    // choosing button 5 are included.
                    if (styleIndex == 4) {
                        style = mStyleEt.getText().toString();
                    }
                    // The size is sent exactly as typed, which can be an empty string.
                    size = mSizeEt.getText().toString();
                    Utils.writeRequestHelp(1, new RequestHelpCallback() {
                        @Override
                        public void onSuccess(int requestCode) {
                            openResultPage();
                        }

                        @Override
                        public void onFailure(int requestCode) {
                            // Code 3 shows a toast only. Code 5 shows a toast and opens
                            // VipCenterActivity. Any other code does nothing, and the result page
                            // is not opened.
                            switch (requestCode) {
                                case 3:
                                    showToast(R.string.today_trial_procedure);
                                    break;
                                case 5:
                                    showToast(R.string.trial_procedure);
                                    startActivity(new Intent(AIContinueActivity.this, VipCenterActivity.class));
                                    break;
                            }
                        }
                    });
                }
                break;
            case R.id.m_delete_ll:
                // The confirmation dialog clears the input only when option 1 is returned; any
                // other option leaves the text in place.
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int option) {
                        if (option == 1) {
                            mInputEt.setText("");
                        }
                    }
                });
                break;
        }
    }
}
