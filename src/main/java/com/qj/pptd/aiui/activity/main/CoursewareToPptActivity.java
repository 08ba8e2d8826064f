/*
 * Builds a form screen from a list of CreaterInfo entries passed in the launching Intent,
 * inflating either a free-text row or a single-choice grid row for each entry and recording what
 * the user enters in inputValues, keyed by each entry's key. initView reads the extras, fillItems
 * builds the rows in list order, and only then is the submit button wired. On submit,
 * validateAndSubmit checks required values, login and VIP status in that order. Only after all
 * three pass does startOutlineStream copy the values by reflection into a ParamsInfos and open
 * PPTOutlineStreamActivity. keys and values are shared between row building and validation.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ActivityCoursewareToPptBinding;

import callback.ItemClickListener;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.baseutils.widget.GridViewForScrollView;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.adapter.TableAdapter;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.CreaterInfo;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.ChineseNumberEditText;

import logger.AppLogger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CoursewareToPptActivity extends BaseVBActivity<ActivityCoursewareToPptBinding> {
    String title;
    String promptId;

    String period = "";
    List<CreaterInfo> creaters;
    /**
     * Current text per entry key, also seeded with "period"; an entry whose key is null still
     * writes here under the null key, which HashMap accepts.
     */
    HashMap<String, String> inputValues = new HashMap<>();

    /**
     * Collects the promptIndex of each required entry that has no key.
     */
    List<Integer> promptIndexes = new ArrayList<>();
    /**
     * Keys of required entries, in row order; validateAndSubmit looks each one up in inputValues.
     */
    List<String> keys = new ArrayList<>();
    /**
     * Cleared and rebuilt from keys on every submit, so stale values from an earlier attempt never
     * remain.
     */
    List<String> values = new ArrayList<>();
    /**
     * Inflates one text-input row, configures it from createrInfo and appends it to the container;
     * i is the entry's position, so only the first row shows the top spacer.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addInputItem(int i, CreaterInfo createrInfo) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        View space = itemView.findViewById(R.id.space);
        TextView name = itemView.findViewById(R.id.m_name_tv);
        ImageView star = itemView.findViewById(R.id.m_star_iv);
        EditText input = itemView.findViewById(R.id.m_input_et);
        TextView clear = itemView.findViewById(R.id.m_clear_tv);
        TextView size = itemView.findViewById(R.id.m_size_tv);
        if (i == 0)
            space.setVisibility(View.VISIBLE);
        else
            space.setVisibility(View.GONE);
        name.setText(createrInfo.title);
        // A text row is registered as required only when it is starred, whereas addTableItem
        // registers every table row.
        if (createrInfo.isShowStar) {
            star.setVisibility(View.VISIBLE);
            if (createrInfo.key != null)
                keys.add(createrInfo.key);
            else
                promptIndexes.add(createrInfo.promptIndex);
        } else
            star.setVisibility(View.GONE);
        input.setHint(createrInfo.hintStr);
        // For example, a limit of 50 shows "0/50" and caps typing at 50 characters; a limit of 0
        // shows the counter but adds no length filter.
        if (createrInfo.isLimitNumber) {
            size.setVisibility(View.VISIBLE);
            size.setText("0" + "/" + createrInfo.limit);
            if (createrInfo.limit > 0) {
                InputFilter[] filters = {new InputFilter.LengthFilter(createrInfo.limit)};
                input.setFilters(filters);
            }
        } else
            size.setVisibility(View.GONE);
        if (createrInfo.isNumber)
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A non-zero inputHeight is taken in dp and becomes a minimum height, with WRAP_CONTENT
        // letting the field grow beyond it.
        if (createrInfo.inputHeight != 0) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            input.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
            input.setLayoutParams(layoutParams);
            // The clear button is turned on only for heights above 140 dp; otherwise it keeps its
            // layout default.
            if (createrInfo.inputHeight > 140) {
                clear.setVisibility(View.VISIBLE);
                clear.setOnClickListener(v -> confirmClear(input, v));
            }
        } else if (createrInfo.inputHeight == 0)
            clear.setVisibility(View.GONE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clamps numeric input: with a limit of 100, typing 150 resets the text to "100"
                // and moves the cursor to the end. The re-entrant call sees 100, which is not
                // above the limit, so it stops there. Empty text throws NumberFormatException,
                // which is caught and printed.
                if (createrInfo.isNumber && createrInfo.limit > 0) {
                    try {
                        int number = Integer.parseInt(charSequence.toString());
                        if (number > createrInfo.limit) {
                            input.setText(createrInfo.limit + "");
                            input.setSelection(input.getText().length());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (createrInfo.isLimitNumber) {
                    size.setText(charSequence.length() + "/" + createrInfo.limit);
                }
                // Reads the field rather than charSequence so that the clamped value, not the
                // typed one, is stored.
                inputValues.put(createrInfo.key, input.getText().toString());
                createrInfo.setInputStr(input.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Applies the minimum height again on every path, including when inputHeight is 0.
        input.setMinHeight(Utils.dip2px(this, createrInfo.inputHeight));
        input.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll, the parent is told not to intercept touches so a drag
                // scrolls the text; ACTION_UP releases this. Returning false still lets the
                // EditText handle the event.
                if (Utils.canVerticalScroll(input)) {
                    //edittext可以滚动
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    //如果是抬起动作，则恢复父控件触摸
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        getBinding().container.addView(itemView);
    }

    private void onSubmitClick(View view) {
        validateAndSubmit();
    }

    /**
     * Any key that names no declared ParamsInfos field, including a null key, makes
     * getDeclaredField throw; the empty catch skips that value, and so does a field that cannot
     * take a String.
     */
    private void startOutlineStream() {
        ParamsInfos infos = new ParamsInfos();
        HashMap<String, String> map = inputValues;
        // copy each entered value into the ParamsInfos field named by its key
        for (String key : map.keySet()) {
            String value = map.get(key);
            try {
                Field field = ParamsInfos.class.getDeclaredField(key);
                field.setAccessible(true);
                field.set(infos, value);
            } catch (Exception e) {
            }
        }
        AppLogger.logJson(GsonUtils.beanToJson(infos));
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        // Set after the loop, so it overwrites any promptId value copied from inputValues.
        infos.promptId = promptId;
        intent.putExtra("CoursewareToPpt", infos);
        intent.putExtra("isInputAll", true);
        startActivity(intent);
    }

    /**
     * When the first entry has a key, every key is seeded with "" so that validation finds ""
     * rather than null for untouched fields. creaters must be non-empty, or get(0) throws.
     */
    private void fillItems() {

        inputValues.put("period", period);
        if (creaters.get(0).key != null) {
            for (CreaterInfo createrInfo : creaters) {
                inputValues.put(createrInfo.key, "");
            }
        }
        // type 1 selects a grid row; every other type gets a text row.
        for (int i = 0; i < creaters.size(); i++) {
            if (creaters.get(i).type == 1)
                addTableItem(i, creaters.get(i));
            else
                addInputItem(i, creaters.get(i));
        }
    }

    /**
     * Inflates a single-choice grid row; unlike text rows, its key is registered as required
     * whether or not it is starred.
     */
    private void addTableItem(int i, CreaterInfo createrInfo) {
        View itemView = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        View space = itemView.findViewById(R.id.space);
        TextView name = itemView.findViewById(R.id.m_name_tv);
        ImageView star = itemView.findViewById(R.id.m_star_iv);
        GridViewForScrollView gridView = itemView.findViewById(R.id.m_table_gv);
        ConstraintLayout customCl = itemView.findViewById(R.id.custom_cl);
        ChineseNumberEditText input = itemView.findViewById(R.id.m_input_et);
        TextView size = itemView.findViewById(R.id.m_size_tv);
        if (i == 0)
            space.setVisibility(View.VISIBLE);
        else
            space.setVisibility(View.GONE);
        if (createrInfo.key != null)
            keys.add(createrInfo.key);
        else
            promptIndexes.add(createrInfo.promptIndex);
        name.setText(createrInfo.title);
        if (createrInfo.isShowStar)
            star.setVisibility(View.VISIBLE);
        else
            star.setVisibility(View.GONE);
        // infos must have at least one option; the value defaults to the first option until the
        // user taps another.
        inputValues.put(createrInfo.key, createrInfo.infos[0]);
        TableAdapter tableAdapter = new TableAdapter(this);
        tableAdapter.setData(createrInfo.infos);
        gridView.setAdapter(tableAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is redrawn only when the selection actually changes.
                if (tableAdapter.selectedPosition != position) {
                    tableAdapter.selectedPosition = position;
                    tableAdapter.notifyDataSetChanged();
                }
                String string = createrInfo.infos[position];
                // Choosing this option reveals the custom field and resets the value to "", so
                // submit is blocked until text is typed. The edit listener is replaced on each tap
                // and shows the length out of 20.
                if ("自定义".equals(string)) {
                    customCl.setVisibility(View.VISIBLE);
                    inputValues.put(createrInfo.key, "");
                    input.setOnEditListener(new ChineseNumberEditText.OnEditListener() {
                        @Override
                        public void onNumberChanged(int length) {
                            size.setText(length + "/" + 20);
                            inputValues.put(createrInfo.key, input.getText().toString());
                        }
                    });
                } else {
                    customCl.setVisibility(View.GONE);
                    // Choosing a fixed option hides the custom field and stores the option text,
                    // replacing any custom text.
                    inputValues.put(createrInfo.key, string);
                }
            }
        });
        itemView.setTag(createrInfo.promptIndex + "");
        getBinding().container.addView(itemView);
    }

    private void bindSubmitListener() {
        getBinding().submitBtn.setOnClickListener(view -> onSubmitClick(view));
    }

    /**
     * Stops at the first blank value (after trim) with a toast, then requires login, then VIP;
     * each failure redirects and returns before startOutlineStream. If the first entry has no key,
     * values stays empty and the blank check passes trivially.
     */
    private void validateAndSubmit() {

        values.clear();

        if (creaters.get(0).key != null) {
            for (int i = 0; i < keys.size(); i++) {
                values.add(inputValues.get(keys.get(i)));
            }
        }


        for (int i = 0; i < values.size(); i++) {
            if (StringUtil.isEmpty(values.get(i).trim())) {
                ToastUtils.showToast(this, "请输入你想输入的内容！");
                return;
            }
        }
        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        startOutlineStream();
    }

    /**
     * An already-empty field gets no dialog; otherwise the text is cleared only when the dialog
     * reports index 1, the second button.
     */
    private void confirmClear(EditText input, View v) {
        if (input.getText().toString().isEmpty()) {
            return;
        }
        Utils.showTip(this, "是否要清空文本？", "取消", "清空", new ItemClickListener() {
            @Override
            public void onItemsClick(int i) {
                if (i == 1)
                    input.setText("");
            }
        });
    }

    @Override
    protected void initView() {
        // Pads the title bar under the status bar, uses dark status and navigation icons, and
        // enables keyboard handling.
        ImmersionBar.with(this).titleBar(getBinding().includeTitle.titleLayout).statusBarDarkFont(true).navigationBarDarkIcon(true)
                .keyboardEnable(true).keyboardMode(16).init();
        this.title = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        this.period = getIntent().getStringExtra("period");
        // The unchecked cast expects a serialized List of CreaterInfo; fillItems dereferences it,
        // so the extra must be present.
        this.creaters = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        setTitleText(title);
        // Must run after creaters and period are read, and before the submit listener is bound.
        fillItems();
        bindSubmitListener();
    }

    @Override
    protected void onDestroy() {
        // Unregisters this activity from RxBus before the base class tears down.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
