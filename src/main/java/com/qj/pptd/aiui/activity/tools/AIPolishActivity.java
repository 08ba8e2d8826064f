/*
 * Screen that takes text to polish and follows the same path as the overview screen: an empty
 * check, a login check, one requested use through Utils.writeRequestHelp, then ResultShowActivity
 * on success. Failure codes become toasts, and one of them opens VipCenterActivity. It differs
 * from the overview screen only in the ParamsInfos it builds, its title and its layout. initView
 * adds the character counter and the nested-scroll touch rule.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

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
import java.util.List;

public class AIPolishActivity extends BaseActivity {
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;

    /**
     * Set on the create click and read later by openResultPage, so the request uses the text as it
     * was at the click, not as it is when the callback fires.
     */
    String inputText;
    List<String> textHistory = new ArrayList<>();


    @OnClick({R.id.m_create_tv, R.id.m_delete_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_create_tv:
                inputText = mInputEt.getText().toString();
                // Blank input shows a toast and makes no request.
                if (StringUtil.isEmpty(inputText)) {
                    ToastUtils.showToast(this, "请输入您的文章需求!");
                    return;
                }
                // A guest is sent to login and this click is dropped.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }
                // Requests one use; onSuccess ignores the count it is given.
                Utils.writeRequestHelp(1, new RequestHelpCallback() {
                    @Override
                    public void onSuccess(int count) {
                        openResultPage();
                    }

                    @Override
                    public void onFailure(int error) {
                        // Codes other than 3 and 5 show nothing. Code 5 shows its toast and then
                        // opens the VIP center.
                        switch (error) {
                            case 3:
                                showToast(R.string.today_trial_procedure);
                                break;
                            case 5:
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(AIPolishActivity.this, VipCenterActivity.class));
                                break;
                        }
                    }
                });
                break;
            case R.id.m_delete_ll:
                Utils.showTip(this, "是否要清空文本？",
                        "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int which) {
                        // Only choice 1, which matches the second label above, empties the input.
                        if (which == 1) {
                            mInputEt.setText("");
                        }
                    }
                });
                break;
        }
    }

    private void openResultPage() {
        ParamsInfos paramsInfos = new ParamsInfos();
        // The user's text goes in content, and conditions is an empty list rather than null, the
        // opposite of the overview screen's layout of the same object.
        paramsInfos.content = inputText;
        paramsInfos.conditions = new ArrayList<>();
        // changeType, isSecProduce and intensity are fixed here; no control on this screen changes
        // them.
        paramsInfos.changeType = "1";
        paramsInfos.isSecProduce = false;
        paramsInfos.intensity = 3;

        Intent intent = new Intent(this, ResultShowActivity.class);
        // The key, the ParamsInfos and the title travel together to ResultShowActivity, which
        // reads them by these extra names.
        intent.putExtra("key", "1020");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "文章润色");
        startActivity(intent);
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("文章润色");
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int count) {
                // Shows the count from the widget over a fixed 1000, so 120 characters read
                // 120/1000.
                mSizeTv.setText((count + "/" + "1000"));
            }
        });

        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {// 输入框可垂直滚动时，阻止父布局拦截触摸事件
                switch (view.getId()) {
                    case R.id.m_input_et:
                        // The parent is blocked from intercepting only while the text overflows
                        // and can scroll.
                        if (Utils.canVerticalScroll(mInputEt)) {
                            view.getParent().requestDisallowInterceptTouchEvent(true);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // Lift of the finger gives interception back to the parent.
                                view.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        break;
                }
                // false lets the EditText go on handling the touch itself.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_polish;
    }

}
