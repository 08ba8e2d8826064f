/*
 * Builds a form from the CreaterInfo list passed in the launching Intent and turns what the user
 * types into a ParamsInfos request for the outline screen. initView reads the extras, then
 * initInputViews seeds paramMap and inflates an input row for each type 2 entry through
 * addInputView. Each row's TextWatcher writes its text into paramMap under the entry's key. The
 * submit button runs submit, which checks required fields, then login, then VIP status, and only
 * after all three pass does startOutlineStream copy paramMap onto ParamsInfos by reflection and
 * launch PPTOutlineStreamActivity.
 */
package com.qj.pptd.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.CreaterInfo;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;
import logger.AppLogger;
import callback.ItemClickListener;
import app.binding.PromptToPptBinding;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PromptToPptActivity extends BaseVBActivity<PromptToPptBinding> {

    String title;
    String promptId;
    String projectType = "";
    List<CreaterInfo> creaters;
    /**
     * Holds the current text of each input keyed by CreaterInfo.key, plus a "type" entry;
     * startOutlineStream copies these values field by field into ParamsInfos.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * Collects the promptIndex of starred entries that have no key.
     */
    List<Integer> promptIndexes = new ArrayList<>();

    /**
     * Holds the keys of starred (required) entries, appended in row order by addInputView; submit
     * checks that each one's value is not blank.
     */
    List<String> keys = new ArrayList<>();
    /**
     * Scratch list that submit rebuilds from keys and paramMap each time it runs.
     */
    List<String> inputValues = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    private void addInputView(int index, CreaterInfo createrInfo) {
        // Inflated with a null parent, so the layout root's own layout params are not applied;
        // addView at the end gives the row the container's defaults.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input, null);

        View spaceV = view.findViewById(R.id.space);
        TextView tvContent = view.findViewById(R.id.m_name_tv);
        ImageView ivStar = view.findViewById(R.id.m_star_iv);
        EditText etInput = view.findViewById(R.id.m_input_et);
        TextView tvClear = view.findViewById(R.id.m_clear_tv);
        TextView tvSize = view.findViewById(R.id.m_size_tv);

        // Only the row built for list position 0 shows the top spacer, so if the first entry is
        // not type 2, no row gets it.
        if (index == 0) {
            spaceV.setVisibility(View.VISIBLE);
        } else {
            spaceV.setVisibility(View.GONE);
        }
        tvContent.setText(createrInfo.title);
        if (createrInfo.isShowStar) {
            ivStar.setVisibility(View.VISIBLE);
            
            // Starred entries with a key become required fields that submit checks; starred
            // entries without a key record their promptIndex instead.
            if(createrInfo.key != null){
                keys.add(createrInfo.key);
            }else{
                promptIndexes.add(createrInfo.promptIndex);
            }
            
        } else {
            ivStar.setVisibility(View.GONE);
        }
        etInput.setHint(createrInfo.hintStr);
        if (createrInfo.isLimitNumber) {
            tvSize.setVisibility(View.VISIBLE);
            tvSize.setText("0/" + createrInfo.limit);
            // A limit of 0 or less still shows the counter but sets no length filter.
            if (createrInfo.limit > 0) {
                etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(createrInfo.limit)});
            }
        } else {
            tvSize.setVisibility(View.GONE);
        }

        if (createrInfo.isNumber) {
            etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        if (createrInfo.inputHeight != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            // inputHeight is in dp, and Utils.dip2px converts it to pixels. Entries taller than
            // 140 dp, such as 160, also get a clear button that asks for confirmation before
            // wiping the text.
            etInput.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
            etInput.setLayoutParams(layoutParams);

            if (createrInfo.inputHeight > 140) {
                tvClear.setVisibility(View.VISIBLE);
                tvClear.setOnClickListener(v -> confirmClear(etInput, v));
            }
        } else if (createrInfo.inputHeight == 0) {
            tvClear.setVisibility(View.GONE);
        }

        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // In numeric fields, a value above the limit is replaced by the limit: with limit
                // 50, typing 75 becomes 50 with the cursor at the end. That setText fires this
                // callback again with 50, which passes. An empty field fails parseInt, and the
                // exception is only printed.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        int number = Integer.parseInt(s.toString());
                        if (number > createrInfo.limit) {
                            etInput.setText(createrInfo.limit + "");
                            etInput.setSelection(etInput.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (createrInfo.isLimitNumber) {
                    tvSize.setText(s.length() + "/" + createrInfo.limit);
                }
                // Each change mirrors the full current text into paramMap and onto the
                // CreaterInfo, so submit reads the latest values without touching the views.
                paramMap.put(createrInfo.key, etInput.getText().toString());
                createrInfo.setInputStr(etInput.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //保存最小的高度
        etInput.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
        //设置滚动，防止滚动冲突
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 通过此方法，判断输入框是否可滚动
                if (Utils.canVerticalScroll(etInput)) {
                    // While the EditText can still scroll, this stops the parent from intercepting
                    // the drag, so the text scrolls instead of the page. Lifting the finger hands
                    // touch control back to the parent.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText handle the event normally, including cursor
                // placement and scrolling.
                return false;
            }
        });
        getBinding().inputContainer.addView(view);
    }


    /**
     * Each failed check shows a message or opens another screen and returns before the request is
     * started.
     */
    private void submit() {
        inputValues.clear();
        // Required values are gathered only when the first entry has a key; otherwise inputValues
        // stays empty and the blank check below passes.
        if(creaters.get(0).key != null){
            for (int i = 0; i < keys.size(); i++) {
                inputValues.add(paramMap.get(keys.get(i)));
            }
        }
       for (int i = 0; i < inputValues.size(); i++) {
            // Whitespace-only text counts as empty, so "  " fails.
            if (StringUtil.isEmpty(inputValues.get(i).trim())) {
                ToastUtils.showToast(PromptToPptActivity.this, "请输入你想输入的内容！");
                return;
            }
        }
        if (!UserManager3.getInstance().isLogin()) {
            Utils.goLogin(PromptToPptActivity.this);
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(PromptToPptActivity.this, VipCenterActivity.class));
            return;
        }
        startOutlineStream();
    }

    /**
     * Does nothing for an empty field; otherwise it asks for confirmation first. The cleared text
     * then flows through the row's TextWatcher into paramMap.
     */
    private void confirmClear(EditText et, View v) {
        String content = et.getText().toString();
        if (content.isEmpty()) {
            return;
        }
        Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemClickListener() {
            @Override
            public void onItemsClick(int index) {
                // index 1 is the "清空" button
                if (index == 1) {
                    et.setText("");
                }
            }
        });
    }

    private void bindListeners() {
        getBinding().submitBtn.setOnClickListener(this::onSubmitClick);
    }

    private void initInputViews() {
        // Seeds "type" with the project type so it reaches ParamsInfos alongside the typed values.
        this.paramMap.put("type", this.projectType);

        // Pre-filling each key with an empty string means an untouched required field reads as ""
        // in submit rather than being absent.
        if (creaters.get(0).key != null) {
            for (CreaterInfo ci : this.creaters) {
                this.paramMap.put(ci.key, "");
            }
        }
        for (int i = 0; i < this.creaters.size(); i++) {
            // Only type 2 entries get an input row; i is the position in the full list, which
            // decides whether the spacer shows.
            if (this.creaters.get(i).type == 2) {
                this.addInputView(i, this.creaters.get(i));
            }
        }
    }
    private void startOutlineStream() {
        ParamsInfos paramsInfos = new ParamsInfos();
        HashMap<String, String> singleMap = paramMap;
        // copy each entry onto the ParamsInfos field of the same name
        for (Object key : singleMap.keySet()) {
            String tempKey = (String) key;
            String tempValue = singleMap.get(key);
            // A map key with no matching declared field on ParamsInfos throws here and is skipped,
            // so only field names that ParamsInfos declares are filled.
            try {
                Field tempField = ParamsInfos.class.getDeclaredField(tempKey);
                tempField.setAccessible(true);
                tempField.set(paramsInfos, tempValue);
            } catch (Exception e) {
            }
        }
        AppLogger.log(GsonUtils.beanToJson(paramsInfos));
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        // Set after the copy loop, so the Intent's promptId overrides any map entry with that
        // name.
        paramsInfos.promptId = promptId;
        intent.putExtra("PromptToPpt", paramsInfos);
        intent.putExtra("isInputAll",true);
        this.startActivity(intent);
    }
    private void onSubmitClick(View v) {

        submit();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).titleBar(getBinding().titleBar.titleLayout)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .keyboardEnable(true)
                .keyboardMode(16)
                .init();
        this.title = this.getIntent().getStringExtra("title");

        this.promptId = this.getIntent().getStringExtra("promptId");
        this.projectType = this.getIntent().getStringExtra("projectType");
        // The extras must be read before initInputViews, which calls creaters.get(0), so the list
        // must be present and non-empty.
        this.creaters = (List<CreaterInfo>) this.getIntent().getSerializableExtra("creaters");
        this.setTitleText(this.title);
        this.initInputViews();
        this.bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from RxBus before the superclass teardown runs.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
