/*
 * Screen that takes an article text and a target word count, checks that both are filled in and
 * that the user is logged in, then asks Utils.writeRequestHelp for one use. On success it opens
 * ResultShowActivity with the inputs packed into a ParamsInfos. The input widget reports its count
 * through an edit listener that drives the counter label, and a text watcher caps the count field
 * at 1000. inputText and sizeText are captured at click time and read later by startResultActivity
 * from the success callback, so they must be set before writeRequestHelp is called.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

public class AIReduceActivity extends BaseActivity {

    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;
    @BindView(R.id.m_size_et)
    EditText mSizeEt;
    /**
     * Snapshots of the two fields taken when the create button is clicked; startResultActivity
     * uses these instead of reading the views again.
     */
    String sizeText;
    String inputText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_reduce;
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("文章精简");

        mInputEt.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
            @Override
            public void onNumberChanged(int number) {
                // Shows the count the widget reports against a fixed 1000, e.g. 250 is shown as
                // "250/1000".
                mSizeTv.setText(number + "/" + 1000);
            }
        });
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the input can scroll vertically, the parent is told not to intercept the
                // gesture so that a drag scrolls the text instead of the enclosing layout; the
                // claim is released on ACTION_UP.
                if (v.getId() == R.id.m_input_et && Utils.canVerticalScroll(mInputEt)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself.
                return false;
            }
        });
        mSizeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "1500" parses to 1500, which is above 1000, so the text is replaced with
                // "1000" and the cursor moved to index 4; the nested call this triggers sees 1000,
                // which is not above the limit, so it stops there.
                try {
                    int maxSize = 1000;
                    int number = Integer.parseInt(s.toString());
                    if (number > maxSize) {
                        mSizeEt.setText(maxSize + "");
                        mSizeEt.setSelection(mSizeEt.getText().length());
                    }
                } catch (Exception e) {
                    // An empty field, for example after deleting every digit, fails to parse and
                    // lands here, and the text is left as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.m_delete_ll, R.id.m_create_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_create_tv://开始创作
                inputText = mInputEt.getText().toString();
                sizeText = mSizeEt.getText().toString();
                // Checks run in order: text, then count, then login. Each failed check shows a
                // toast or redirects and returns before any use is requested.
                if (StringUtil.isEmpty(inputText)){
                    ToastUtils.showToast(this,"请输入您的文章需求!");
                    return;
                }
                if (StringUtil.isEmpty(sizeText)){
                    ToastUtils.showToast(this,"请输入字数!");
                    return;
                }
                if (!UserManager.getInstance().isLogin()){
                    Utils.goLogin(this);
                    return;
                }
                // Requests one use; the result screen is opened only from onSuccess.
                Utils.writeRequestHelp(1, new RequestHelpCallback() {
                    @Override
                    public void onSuccess(int currentCount) {
                        startResultActivity();
                    }

                    @Override
                    public void onFailure(int type) {
                        // Type 5 shows a toast and opens the VIP center, type 3 only shows a
                        // toast, and any other type is ignored.
                        switch (type) {
                            case 5:
                                showToast(R.string.trial_procedure);
                                startActivity(new Intent(AIReduceActivity.this, VipCenterActivity.class));
                                break;
                            case 3:
                                showToast(R.string.today_trial_procedure);
                                break;
                        }
                    }
                });
                break;
            case R.id.m_delete_ll:
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Only position 1 clears the input; any other position leaves the text
                        // untouched.
                        if (position == 1) {
                            mInputEt.setText("");
                        }
                    }
                });
                break;
        }
    }

    private void startResultActivity() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.content = "";
        paramsInfos.promptId = "11033";
        // conditions is filled by position, count first and text second, so swapping these adds
        // changes which value sits at each index.
        paramsInfos.conditions = new ArrayList<>();
        paramsInfos.conditions.add(sizeText);
        paramsInfos.conditions.add(inputText);

        Intent intent1 = new Intent(AIReduceActivity.this, ResultShowActivity.class);
        // The fixed key and promptId values and the "from" label are passed unchanged to
        // ResultShowActivity.
        intent1.putExtra("key", "1038");
        intent1.putExtra("key_index", paramsInfos);
        intent1.putExtra("from", "文章精简");
        startActivity(intent1);
    }
}
