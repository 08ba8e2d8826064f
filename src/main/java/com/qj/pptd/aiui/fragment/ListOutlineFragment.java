/*
 * Lets the user type an outline as plain text, shows a live "typed/limit" counter under it, and
 * hands the trimmed text to PPTOutlineStreamActivity when the generate button is pressed.
 * onCreateView inflates the layout, binds the views, registers with RxBus, and only then runs
 * setupWordCount, because that method needs the bound views. Clearing the field fires the text
 * watcher, so the counter drops back to 0 as well.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.AppConfig;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.ChineseNumberEditText;

public class ListOutlineFragment extends BaseFragment {
    @BindView(R.id.outline_ppt_edit)
    ChineseNumberEditText outlinePPTEdit;

    @BindView(R.id.show_word_count)
    TextView showWordCount;

    /**
     * This value is only a placeholder until setupWordCount replaces it with the configured limit;
     * both the editor cap and the counter read it.
     */
    private int maxWordCount = 10000;
    private static final String WORD_COUNT_FORMAT = "%d/%d";

    /**
     * Reads the limit from AppConfig, passes it to the editor, prints "0/limit" straight away,
     * then redraws the counter after every edit.
     */
    private void setupWordCount() {
        this.maxWordCount = AppConfig.getInstance().getMaxWordCount();
        this.outlinePPTEdit.setMaxLength(this.maxWordCount);
        this.showWordCount.setText(String.format(WORD_COUNT_FORMAT, 0, this.maxWordCount));
        this.outlinePPTEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the characters of the whole current text, not words; typing "abc" with a
                // limit of 10000 shows "3/10000".
                showWordCount.setText(String.format(WORD_COUNT_FORMAT, outlinePPTEdit.getText().length(), maxWordCount));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_outline, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        setupWordCount();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @OnClick({R.id.btn_clear_up, R.id.btn_generate_outline_ppt})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_clear_up:
                outlinePPTEdit.getText().clear();
                break;
            case R.id.btn_generate_outline_ppt:
                // Blank text is rejected before the login check, so a logged-out user with an
                // empty field gets the toast, not the login screen.
                if (outlinePPTEdit.getText().toString().trim().isEmpty()) {
                    showToast("请输入文本!");
                    return;
                }else if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
                // The same trimmed text that passed the blank check is what gets sent, under the
                // "Custom_Outline" key.
                intent.putExtra("Custom_Outline", outlinePPTEdit.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
}
