/*
 * Writing screen that collects a topic, optional keywords, a length and one of five styles. It
 * then runs the same login and use check before opening ResultShowActivity. The style buttons set
 * styleIndex and styleText, and selectStyle only updates the highlight and shows or hides the
 * custom style field. startResultActivity reads the length, the keywords and, for index 4, the
 * custom style text when the success callback runs, then sends them in a fixed order.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.qj.pptd.dialog.DialogUtils.RequestHelpCallback;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.ChineseNumberEditText;

import java.util.ArrayList;

public class AiTxTPPTActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_keyword_et)
    EditText mKeywordEt;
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
     * Index of the highlighted style button, from 0 to 4; index 4 means the style comes from
     * mStyleEt.
     */
    int styleIndex;
    String inputText, keywordText, sizeValue, styleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_txt;
    }

    @Override
    protected void initView() {
        // Pads the title bar for the status bar, uses dark status and navigation icons, and
        // adjusts the layout when the keyboard opens.
        ImmersionBar.with(this).titleBar(mRootLl).statusBarDarkFont(true).navigationBarDarkIcon(true).keyboardEnable(true).keyboardMode(16).init();
        setTitleText("智能写作");
        // These defaults match the first style button. selectStyle is not called here, so the
        // layout itself must show button 1 as selected.
        styleIndex = 0;
        styleText = "文稿";
        mSizeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same clamp as the length field elsewhere: values above 1000 are rewritten to
                // "1000", and unparsable text such as an empty field is left as it is.
                try {
                    int maxSize = 1000;
                    int number = Integer.parseInt(s.toString());
                    if (number > maxSize) {
                        mSizeEt.setText(maxSize + "");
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

    @OnClick({R.id.m_style1_tv, R.id.m_style2_tv, R.id.m_style3_tv, R.id.m_style4_tv, R.id.m_style5_tv, R.id.m_create_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_create_tv:
                inputText = mInputEt.getText().toString();
                // Only the topic is required; empty keywords or length are passed on as empty
                // strings.
                if (StringUtil.isEmpty(inputText)) {
                    ToastUtils.showToast(this, "请输入您的文章需求!");
                    return;
                }
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }
                Utils.writeRequestHelp(1, new RequestHelpCallback() {
                    @Override
                    public void onSuccess(int currentCount) {
                        startResultActivity();
                    }

                    @Override
                    public void onFailure(int type) {
                        switch (type) {
                            case 5:
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(AiTxTPPTActivity.this, VipCenterActivity.class));
                                break;
                            case 3:
                                showToast(R.string.today_trial_procedure);
                                break;
                        }
                    }
                });
                break;
            case R.id.m_style1_tv:
                selectStyle(0);
                // styleText is set right after the highlight changes. Case 5 leaves it unchanged
                // because startResultActivity reads the custom field instead.
                styleText = "文稿";
                break;
            case R.id.m_style2_tv:
                selectStyle(1);
                styleText = "作文";
                break;
            case R.id.m_style3_tv:
                selectStyle(2);
                styleText = "报告";
                break;
            case R.id.m_style4_tv:
                selectStyle(3);
                styleText = "小说";
                break;
            case R.id.m_style5_tv:
                selectStyle(4);
                break;
        }
    }

    private void startResultActivity() {
        // These are read here rather than at click time, so they reflect the fields when the
        // success callback runs.
        sizeValue = mSizeEt.getText().toString();
        keywordText = mKeywordEt.getText().toString();
        // With the custom style selected, whatever mStyleEt holds, including an empty string,
        // replaces the preset text.
        if (styleIndex == 4) {
            styleText = mStyleEt.getText().toString();
        }
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = "11001";
        // Positional list: topic, keywords, an empty third slot, style, length; adding or
        // reordering entries shifts every later index.
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.conditions.add(inputText);
        paramsInfos.conditions.add(keywordText);
        paramsInfos.conditions.add("");
        paramsInfos.conditions.add(styleText);
        paramsInfos.conditions.add(sizeValue);

        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "智能写作");
        startActivity(intent);
    }

    /**
     * Only the chosen button gets the theme background and white text; the others get the light
     * background and title color. For example, index 2 highlights only the third button.
     */
    private void selectStyle(int index) {
        styleIndex = index;
        mStyle1Tv.setBackgroundResource(styleIndex == 0 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle1Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 0 ? R.color.white : R.color.title_color));
        mStyle2Tv.setBackgroundResource(styleIndex == 1 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle2Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 1 ? R.color.white : R.color.title_color));
        mStyle3Tv.setBackgroundResource(styleIndex == 2 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle3Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 2 ? R.color.white : R.color.title_color));
        mStyle4Tv.setBackgroundResource(styleIndex == 3 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle4Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 3 ? R.color.white : R.color.title_color));
        mStyle5Tv.setBackgroundResource(styleIndex != 4 ? R.drawable.rect_pink_light_10 : R.drawable.rect_theme_10);
        mStyle5Tv.setTextColor(ContextCompat.getColor(this, styleIndex != 4 ? R.color.title_color : R.color.white));
        // The custom style field is visible only for index 4 and collapses without taking space
        // otherwise.
        if (styleIndex == 4) {
            mStyleEt.setVisibility(View.VISIBLE);
        } else {
            mStyleEt.setVisibility(View.GONE);
        }
    }
}
