/*
 * Builds a form from a list of field descriptions passed in the launching intent, showing each as
 * either an option grid or a text box. On submit it checks the form, the login and the membership,
 * then opens a result screen. Row listeners write values into one of two stores, chosen for the
 * whole form by the first description: a map keyed by field key when that description has a key,
 * otherwise a list indexed by promptIndex. Rows also record which fields are required, and submit
 * reads that record. The mode string picks where goToResult sends the values.
 */
package com.qj.pptd.aiui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.adapter.TableAdapter;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.CreaterInfo;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.UmengUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.ChineseNumberEditText;

import callback.ItemClickListener;
import com.qj.pptd.dialog.DialogUtils.RequestHelpCallback;

import app.binding.CreateBinding;

import logger.AppLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The binding supplies the itemContainer that holds the rows, plus the emptyView, the actionButton
 * and the title bar used below.
 */
public class CreateActivity extends BaseVBActivity<CreateBinding> {

    /**
     * Read from the intent and sent on as the "from" extra when ResultShowActivity opens.
     */
    private String title;

    /**
     * Stays "1" unless the intent carries a "key" extra; goToResult acts only on "1" and "2" and
     * does nothing for any other value.
     */
    private String mode = "1";

    /**
     * Positional store. initView fills it with one "" per description, so set(promptIndex, ...)
     * has a slot to write to; each promptIndex must be below creaters.size().
     */
    final List<String> inputValues = new ArrayList<>();

    /**
     * Keyed store. In keyed mode, mode "1" hands this same map object to ParamsInfos rather than a
     * copy.
     */
    final HashMap<String, String> inputMap = new HashMap<>();
    /**
     * Must hold at least one entry, because initView, submit and goToResult all read get(0) to
     * choose between the keyed and the positional store.
     */
    private List<CreaterInfo> creaters;
    private String promptId;
    /**
     * Required positional fields, checked by submit.
     */
    private final List<Integer> promptIndexes = new ArrayList<>();
    /**
     * Required keyed fields, checked by submit.
     */
    private final List<String> keys = new ArrayList<>();
    /**
     * Scratch list that each submit clears and rebuilds before checking for blanks.
     */
    private final List<String> collectedValues = new ArrayList<>();
    /**
     * Turns three message codes into screens or tips; every branch returns false.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // A finishing activity gets no dialog or new screen.
            if (isFinishing()) {
                return false;
            }
            if (msg.what == 1000) {
                String lastStep = (String) msg.obj;
                // An empty result shows a content-rejected tip instead of opening the result
                // screen.
                if (StringUtil.isEmpty(lastStep)) {
                    Utils.showTip(CreateActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                    return false;
                }
                Intent intent = new Intent();
                intent.setClass(CreateActivity.this, ResultShowActivity.class);
                intent.putExtra("result", lastStep);
                intent.putExtra("from", title);
                startActivity(intent);
            } else if (msg.what == 2500) {
                String lastStep = (String) msg.obj;
                Utils.showTip(CreateActivity.this, lastStep, "取消", "知道了", null);
            } else if (msg.what == 3000) {
                String highlight = (String) msg.obj;
                // Long text is shortened to its first 6 and last 6 characters; a 20-character
                // string shows characters 0–5, "...", then 14–19.
                if (highlight.length() > 15) {
                    Utils.showTip(CreateActivity.this, "'" + highlight.substring(0, 6) + "..." + highlight.substring(highlight.length() - 6, highlight.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                } else {
                    Utils.showTip(CreateActivity.this, "'" + highlight + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                }

            }
            return false;
        }
    });

    private void onConfirmClick(View view) {
        submit();
    }


    /**
     * type is the row's position in the list, and only position 0 shows the spacer. Unlike text
     * rows, every table row is counted as required whether or not it is starred.
     */
    private void addTableItem(int type, CreaterInfo createrInfo) {
        getBinding().emptyView.setVisibility(View.GONE);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        View visiable = inflate.findViewById(R.id.space);
        TextView m_name_tv = inflate.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = inflate.findViewById(R.id.m_star_iv);
        GridViewForScrollView m_table_gv = inflate.findViewById(R.id.m_table_gv);
        ConstraintLayout customCL = inflate.findViewById(R.id.custom_cl);
        ChineseNumberEditText editText = inflate.findViewById(R.id.m_input_et);
        TextView sizeTxt = inflate.findViewById(R.id.m_size_tv);
        if (type == 0) {
            visiable.setVisibility(View.VISIBLE);
        } else {
            visiable.setVisibility(View.GONE);
        }

        if (createrInfo.key != null) {
            keys.add(createrInfo.key);
        } else {
            promptIndexes.add(createrInfo.promptIndex);
        }
        m_name_tv.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            m_star_iv.setVisibility(View.VISIBLE);
        } else {
            m_star_iv.setVisibility(View.GONE);
        }

        // The value starts as the first option, so a table row passes the blank check until the
        // custom option clears it; infos must therefore not be empty.
        if (createrInfo.key != null) {
            inputMap.put(createrInfo.key, createrInfo.infos[0]);
        } else {
            inputValues.set(createrInfo.promptIndex, createrInfo.infos[0]);
        }
        TableAdapter tableAdapter = new TableAdapter(CreateActivity.this);
        tableAdapter.setData(createrInfo.infos);
        m_table_gv.setAdapter(tableAdapter);
        m_table_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int Pos, long id) {
                // The grid is redrawn only when the selection actually changes.
                if (tableAdapter.selectedPosition != Pos) {
                    tableAdapter.selectedPosition = Pos;
                    tableAdapter.notifyDataSetChanged();
                }
                String text = createrInfo.infos[Pos];
                // Picking the custom option clears the stored value, so submit rejects the row
                // until text is typed; the counter shows the typed length out of a fixed 20.
                if ("自定义".equals(text)) {
                    customCL.setVisibility(View.VISIBLE);
                    if (createrInfo.key != null) {
                        inputMap.put(createrInfo.key, "");
                    } else {
                        inputValues.set(createrInfo.promptIndex, "");
                    }
                    editText.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
                        @Override
                        public void onNumberChanged(int length) {
                            sizeTxt.setText(length + "/20");
                            if (createrInfo.key != null) {
                                inputMap.put(createrInfo.key, editText.getText().toString());
                            } else {
                                inputValues.set(createrInfo.promptIndex, editText.getText().toString());
                            }
                        }
                    });
                } else {
                    customCL.setVisibility(View.GONE);
                    if (createrInfo.key != null) {
                        inputMap.put(createrInfo.key, text);
                    } else {
                        inputValues.set(createrInfo.promptIndex, text);
                    }
                }
            }
        });
        // The tag is the promptIndex as a string, such as "2", and is set even for keyed rows.
        inflate.setTag("" + createrInfo.promptIndex);
        getBinding().itemContainer.addView(inflate);
    }

    /**
     * Empty text gets no dialog; otherwise the text is cleared only after the user confirms.
     */
    private void confirmClearText(EditText editText, View v) {
        if (editText.getText().toString().isEmpty()) {
            return;
        }
        Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemClickListener() {
            @Override
            public void onItemsClick(int Pos) {
                // Pos 1 is the second button, "清空".
                if (Pos == 1) {
                    editText.setText("");
                }
            }
        });
    }

    /**
     * Mode "1" sends the prompt id and conditions to ResultShowActivity. Mode "2" sends five named
     * fields to the PPT outline screen.
     */
    private void goToResult() {
        ParamsInfos paramsInfos = new ParamsInfos();
        if (mode.equals("1")) {
            paramsInfos.content = "";
            paramsInfos.promptId = promptId;
            // Each positional value is sent wrapped in double quotes, e.g. 报告 becomes "报告";
            // the quotes go into a copy, so a second submit does not quote them again.
            List<String> quoted = new ArrayList<>();
            for (int i = 0; i < inputValues.size(); i++) {
                String text = inputValues.get(i);
                quoted.add("\"" + text + "\"");
            }
            // Only one of conditionsMap and conditions is set, matching whichever store the form
            // uses.
            if (creaters.get(0).key != null) {
                paramsInfos.conditionsMap = inputMap;
            } else {
                paramsInfos.conditions = quoted;
            }
            AppLogger.log(GsonUtils.beanToJson(paramsInfos));
            Intent getIntent = new Intent(CreateActivity.this, ResultShowActivity.class);
            getIntent.putExtra("key", "1038");
            getIntent.putExtra("key_index", paramsInfos);
            getIntent.putExtra("from", title);
            startActivity(getIntent);
            // Uses up one trial under the same key that submit checks with judgeTrialTimes.
            SPUtils.useTrialTimes("tools" + UserManager3.getInstance().userId);
        } else if (mode.equals("2")) {
            // Reads five fixed keys; a key the form does not define yields null in its field.
            paramsInfos.job = inputMap.get("position");
            paramsInfos.achievement = inputMap.get("achievements");
            paramsInfos.challenge = inputMap.get("challenges");
            paramsInfos.experience = inputMap.get("growth");
            paramsInfos.prospect = inputMap.get("plans");
            Intent intent = new Intent(CreateActivity.this, PPTOutlineStreamActivity.class);
            intent.putExtra("YEAR_END_SPECIAL", paramsInfos);
            startActivity(intent);
            UmengUtil.useEvent("", "年终总结-输入需求生成述职PPT");
        }

    }

    /**
     * The action button is the only way into submit.
     */
    private void bindListeners() {
        getBinding().actionButton.setOnClickListener(this::onConfirmClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addInputItem(int type, CreaterInfo createrInfo) {
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        View visiable = inflate.findViewById(R.id.space);
        TextView m_name_tv = inflate.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = inflate.findViewById(R.id.m_star_iv);
        EditText editText = inflate.findViewById(R.id.m_input_et);
        TextView clearTxt = inflate.findViewById(R.id.m_clear_tv);
        TextView sizeTxt = inflate.findViewById(R.id.m_size_tv);
        if (type == 0) {
            visiable.setVisibility(View.VISIBLE);
        } else {
            visiable.setVisibility(View.GONE);
        }

        m_name_tv.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            m_star_iv.setVisibility(View.VISIBLE);
            //标记是必填
            if (createrInfo.key != null) {
                keys.add(createrInfo.key);
            } else {
                promptIndexes.add(createrInfo.promptIndex);
            }
        } else {
            m_star_iv.setVisibility(View.GONE);
        }
        //设置提示内容
        editText.setHint(createrInfo.hintStr);
        //判断是否显示最大个数
        if (createrInfo.isLimitNumber) {
            sizeTxt.setVisibility(View.VISIBLE);
            sizeTxt.setText("0/" + createrInfo.limit);
            // The length filter is applied only when the limit is positive; a limit of 0 still
            // shows the "0/0" counter without any cap.
            if (createrInfo.limit > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(createrInfo.limit)});
            }
        } else {
            sizeTxt.setVisibility(View.GONE);
        }
        //判断是否是数字
        if (createrInfo.isNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        //判断是否要设置高度
        if (createrInfo.inputHeight != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            //设置输入框最小高度
            editText.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
            editText.setLayoutParams(layoutParams);
            if (createrInfo.inputHeight > 140) {
                clearTxt.setVisibility(View.VISIBLE);
                clearTxt.setOnClickListener(v -> confirmClearText(editText, v));
            }
        } else if (createrInfo.inputHeight == 0) {
            clearTxt.setVisibility(View.GONE);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Numeric rows with a limit clamp the value. With a limit of 500, typing 9999
                // becomes "500". setText re-enters this listener with the new text, and that
                // nested call stores it.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        // A lone "0" is replaced by "800" and this call returns early; the
                        // re-entered call stores the new text.
                        if (charSequence.toString().equals("0")) {
                            editText.setText("800");
                            editText.setSelection(editText.getText().length());
                            return;
                        } else {
                            // Empty text makes parseInt throw. The exception is caught and the
                            // method goes on, so a cleared box still stores "".
                            int number = Integer.parseInt(charSequence.toString());
                            if (number > createrInfo.limit) {
                                editText.setText(createrInfo.limit + "");
                                editText.setSelection(editText.getText().length());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (createrInfo.isLimitNumber) {
                    sizeTxt.setText(charSequence.length() + "/" + createrInfo.limit);
                }

                // The value is read from the EditText, not charSequence, so a clamped value is
                // what gets stored.
                if (createrInfo.key != null) {
                    inputMap.put(createrInfo.key, editText.getText().toString());
                } else {
                    inputValues.set(createrInfo.promptIndex, editText.getText().toString());
                }


                // The text is also kept on the description object itself.
                createrInfo.setInputStr(editText.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Applied to every text row; an inputHeight of 0 gives a minimum height of 0 px.
        editText.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // While the box can scroll its own text, the parent is asked not to take the
                // gesture, and it gets the gesture back on ACTION_UP.
                if (Utils.canVerticalScroll(editText)) {
                    //禁止ScrollView截获触摸事件
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false leaves the touch to the EditText's normal handling.
                return false;
            }
        });
        getBinding().itemContainer.addView(inflate);
    }

    /**
     * The checks run in order: blanks, then login, then membership or trial, then the request
     * callback. The first failure stops it.
     */
    private void submit() {
        collectedValues.clear();
        // In keyed mode, a required key whose stored value is empty stops submit before any value
        // is collected.
        if (creaters.get(0).key != null) {
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i).trim();  // 去除首尾空格
                if (StringUtil.isEmpty(inputMap.get(key))) {
                    ToastUtils.showToast(CreateActivity.this, "存在未填项，请输入内容！");
                    return;
                }
            }
            for (int i = 0; i < keys.size(); i++) {
                collectedValues.add(inputMap.get(keys.get(i)));
            }
        } else {
            for (int i = 0; i < promptIndexes.size(); i++) {
                collectedValues.add(inputValues.get(promptIndexes.get(i)));
            }
        }

        // Values are trimmed first, so "   " counts as blank; this check is the only blank check
        // for positional forms.
        for (int i = 0; i < collectedValues.size(); i++) {
            String value = collectedValues.get(i);
            if (StringUtil.isEmpty(value.trim())) {
                ToastUtils.showToast(CreateActivity.this, "存在未填项，请输入内容！");
                return;
            }
        }

        // A signed-out user is offered login and stays on the form.
        if (!UserManager3.getInstance().isLogin()) {
            Utils.showTip(CreateActivity.this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                @Override
                public void onItemsClick(int pos) {
                    if (pos == 1) {
                        Utils.goLogin(CreateActivity.this);
                    }
                }
            });
            return;
        }
        // Non-members pass only while trials remain for this user's "tools" key.
        if (!VipManager.getInstance().isVip() && !SPUtils.judgeTrialTimes("tools" + UserManager3.getInstance().userId)) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        // Only onSuccess moves on to goToResult. Failure code 3 only shows a toast, code 5 also
        // opens the VIP screen, and other codes do nothing.
        Utils.writeRequestHelp(1, new RequestHelpCallback() {
            @Override
            public void onSuccess(int type) {
                goToResult();
            }

            @Override
            public void onFailure(int type) {
                if (type == 3) {
                    ToastUtils.showToastRes(CreateActivity.this, R.string.today_trial_procedure);
                } else if (type == 5) {
                    ToastUtils.showToastRes(CreateActivity.this, R.string.trial_procedure);
                    startActivity(new Intent(CreateActivity.this, VipCenterActivity.class));
                }
            }
        });
    }


    @Override
    protected void initView() {
        /** 状态栏颜色 */
        ImmersionBar.with(this).titleBar(getBinding().titleBinding.titleBar)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        // These extras drive the whole screen; creaters must be a non-empty serialized list.
        title = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        setTitleText(title);

        if (getIntent().getStringExtra("key") != null) {
            mode = getIntent().getStringExtra("key");
        }

        // Only the pairing of promptId "11372" with mode "2" changes the button label.
        if (mode != null) {
            if (promptId.equals("11372") && mode.equals("2")) {
                getBinding().actionButton.setText("生成PPT大纲");
            }
        }
        // Pre-filling the store with "" gives every field a blank entry before any row writes to
        // it.
        if (creaters.get(0).key != null) {
            for (CreaterInfo creater : creaters) {
                inputMap.put(creater.key, "");
            }
        } else {
            for (int i = 0; i < creaters.size(); i++) {
                inputValues.add("");
            }
        }

        // Rows are added in list order, and the index doubles as the type argument that controls
        // the spacer.
        for (int i = 0; i < creaters.size(); i++) {
            if (creaters.get(i).type == 1) {
                addTableItem(i, creaters.get(i));
            } else {
                addInputItem(i, creaters.get(i));
            }
        }

        // The button is wired only after every row exists.
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none reach the callback after the screen is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
