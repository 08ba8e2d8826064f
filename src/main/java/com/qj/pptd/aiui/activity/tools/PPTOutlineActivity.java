/*
 * Collects up to 500 characters of outline requirements, shows a live character count, and opens
 * the generation result screen. Tapping create checks for empty text, then for login, then asks
 * Utils.writeRequestHelp whether the request may run. Only its success callback builds the request
 * parameters from the captured text and starts ResultShowActivity. The clear button asks for
 * confirmation before emptying the input.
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

/**
 * PPT大纲
 */
public class PPTOutlineActivity extends BaseActivity {
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;

    /**
     * Set from the input on each create tap, then read later by openResultPage inside the success
     * callback.
     */
    String inputText;
    List<String> conditions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ppt_outline2;
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("PPT大纲");
        // This limit matches the "/500" shown in the counter and the "500" sent as the second
        // condition, so all three must change together.
        mInputEt.setMaxLength(500);
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int num) {
                mSizeTv.setText(num+"/500");
            }
        });
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While the text can scroll vertically, the parent is told not to intercept
                // touches, so a drag scrolls the text instead of the page; on ACTION_UP the parent
                // gets them back. Returning false keeps the normal EditText handling.
                if (view.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(mInputEt)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);//允许
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);//不允许
                        }
                    }
                }
                return false;
            }
        });
    }

    @OnClick({R.id.m_create_tv, R.id.m_delete_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_create_tv:
                inputText = mInputEt.getText().toString();
                if (StringUtil.isEmpty(inputText)) {
                    ToastUtils.show(this, "请输入您的文章需求!");
                }else {
                    // Login is checked only after the input is non-empty, so an empty field never
                    // sends the user to the login screen.
                    if (!UserManager.getInstance().isLogin()) {
                        Utils.goLogin(this);
                        return;
                    }
                    Utils.writeRequestHelp(1, new RequestHelpCallback() {
                        @Override
                        public void onSuccess(int requestCode) {
                            openResultPage();
                        }

                        @Override
                        public void onFailure(int requestCode) {
                            // Only codes 3 and 5 are handled: 3 shows a toast, and 5 shows a toast
                            // and opens the VIP center. Any other failure code does nothing
                            // visible.
                            if (requestCode == 3) {
                                showToast(R.string.today_trial_procedure);
                            }else if (requestCode == 5) {
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(PPTOutlineActivity.this, VipCenterActivity.class));
                            }
                        }
                    });
                }
                break;
            case R.id.m_delete_ll:
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int num) {
                        if (num == 1) {
                            mInputEt.setText("");
                        }
                    }
                });
                break;
        }
    }

    private void openResultPage() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = "298";
        // A fresh list on each call keeps repeated taps from piling up old entries; the order is
        // input text then length limit, e.g. ["…", "500"].
        conditions = new ArrayList<>();
        conditions.add(inputText);
        conditions.add("500");
        paramsInfos.conditions = conditions;
        Intent intent = new Intent(this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index", paramsInfos);
        intent.putExtra("from", "PPT大纲");
        startActivity(intent);
    }
}
