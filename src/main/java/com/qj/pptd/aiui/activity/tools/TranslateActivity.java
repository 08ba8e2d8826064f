/*
 * A text-translation screen where the user types text, picks one of five target languages and
 * requests a result screen. A style click sets styleIndex through selectStyle, which highlights
 * that button, and sets language to the matching label in the same switch case. The create click
 * checks in order for non-empty text, a chosen language and a logged-in user. It then calls
 * Utils.writeRequestHelp and opens ResultShowActivity only from that call's onSuccess. inputText
 * is captured when create is clicked and read later in startResultActivity. The delete click asks
 * for confirmation before it clears the input.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
 * description：文本翻译
 */
public class TranslateActivity extends BaseActivity {
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;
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

    /**
     * Starts at -1, so no button is highlighted; selectStyle compares it against 0 to 4 to
     * highlight exactly one button.
     */
    int styleIndex; // 0英语 1中文 2韩语 3俄语 4泰语
    /**
     * language stays null until a style button is clicked; the create check treats null as no
     * language chosen.
     */
    String inputText, language;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_translate;
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("文本翻译");
        // -1 matches none of the indexes 0 to 4 that selectStyle compares against.
        styleIndex = -1;

        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int count) {
                // Shows the count against a fixed 500, so a count of 37 displays "37/500".
                mSizeTv.setText(count + "/" + 500);
            }
        });

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 解决scrollView中嵌套EditText可以上下滚动的问题
                if (v.getId() == R.id.m_input_et) {
                    // Only when the EditText itself can scroll does it stop the parent from taking
                    // the gesture; on ACTION_UP it gives the gesture back, so later touches can
                    // scroll the parent again.
                    if (Utils.canVerticalScroll(mInputEt)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // Returning false lets the EditText still handle the touch itself, for example
                // placing the cursor.
                return false;
            }
        });
    }

    /**
     * The button whose index matches gets the theme background and white text, and the other four
     * get the light background and title colour; an index outside 0 to 4 leaves all five
     * unselected.
     */
    private void selectStyle(int index) {
        styleIndex = index;
        mStyle1Tv.setBackgroundResource(styleIndex == 0 ? R.drawable.rect_theme_10 :R.drawable.rect_pink_light_10);
        mStyle1Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 0 ? R.color.white : R.color.title_color));
        mStyle2Tv.setBackgroundResource(styleIndex == 1 ? R.drawable.rect_theme_10 :R.drawable.rect_pink_light_10);
        mStyle2Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 1 ? R.color.white : R.color.title_color));
        mStyle3Tv.setBackgroundResource(styleIndex == 2 ? R.drawable.rect_theme_10 :R.drawable.rect_pink_light_10);
        mStyle3Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 2 ? R.color.white : R.color.title_color));
        mStyle4Tv.setBackgroundResource(styleIndex == 3 ? R.drawable.rect_theme_10 :R.drawable.rect_pink_light_10);
        mStyle4Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 3 ? R.color.white : R.color.title_color));
        mStyle5Tv.setBackgroundResource(styleIndex == 4 ? R.drawable.rect_theme_10 :R.drawable.rect_pink_light_10);
        mStyle5Tv.setTextColor(ContextCompat.getColor(this, styleIndex == 4 ? R.color.white : R.color.title_color));
    }

    @OnClick({R.id.m_style1_tv, R.id.m_style2_tv,
            R.id.m_style3_tv, R.id.m_style4_tv,
            R.id.m_style5_tv, R.id.m_create_tv, R.id.m_delete_ll})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_create_tv) {
            // Stored in a field so that startResultActivity, which runs later from the success
            // callback, sends the text as it was at this click.
            inputText = mInputEt.getText().toString();
            if (StringUtil.isEmpty(inputText)) {
                ToastUtils.showToast(this, "请输入您的文章需求!");
            } else if (language == null) {
                ToastUtils.showToast(this, "请选择目标语言!");
            }else {
                if (UserManager.getInstance().isLogin()){
                    // The result screen opens only from onSuccess; not being logged in sends the
                    // user to login instead.
                    Utils.writeRequestHelp(1, new RequestHelpCallback() {
                        @Override
                        public void onSuccess(int type) {
                            startResultActivity();
                        }

                        @Override
                        public void onFailure(int code) {
                            // Code 5 shows a toast and opens VipCenterActivity, code 3 only shows
                            // a toast, and any other code is ignored silently.
                            switch (code) {
                                case 5:
                                    showToast(R.string.trial_procedure);
                                    startActivity(new Intent(TranslateActivity.this, VipCenterActivity.class));
                                    break;
                                case 3:
                                    showToast(R.string.today_trial_procedure);
                                    break;
                            }
                        }
                    });

                }else {
                    Utils.goLogin(this);
                }
            }
        } else if (id == R.id.m_delete_ll){
            Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                @Override
                public void onItemsClick(int which) {
                    // Only which == 1 clears the text; any other value leaves the input unchanged.
                    if (which == 1) {
                        mInputEt.setText("");
                    }
                }
            });
        } else {
            // Each case updates the highlight and the language label together, so styleIndex and
            // language always refer to the same choice.
            switch (id) {
                case R.id.m_style1_tv:
                    selectStyle(0);
                    language = "英语";
                    break;
                case R.id.m_style2_tv:
                    selectStyle(1);
                    language = "中文";
                    break;
                case R.id.m_style3_tv:
                    selectStyle(2);
                    language = "韩语";
                    break;
                case R.id.m_style4_tv:
                    selectStyle(3);
                    language = "俄语";
                    break;
                case R.id.m_style5_tv:
                    selectStyle(4);
                    language = "泰语";
                    break;
            }
        }
    }

    private void startResultActivity() {
        // content stays empty and the request is carried by conditions, in the fixed order of
        // input text first and target language second, together with the constant promptId.
        ParamsInfos infos = new ParamsInfos();
        infos.content = "";
        infos.promptId = "11045";
        infos.conditions = new ArrayList<>();
        infos.conditions.add(inputText);
        infos.conditions.add(language);

        Intent intent = new Intent(this, ResultShowActivity.class);
        // ResultShowActivity receives the fixed key, the ParamsInfos under "key_index" and "from"
        // set to this screen's title text.
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", infos);
        intent.putExtra("from", "文本翻译");
        startActivity(intent);
    }
}
