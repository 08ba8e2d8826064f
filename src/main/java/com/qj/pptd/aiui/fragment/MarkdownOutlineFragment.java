/*
 * Lets the user paste or type a Markdown outline, shows a live "typed/limit" counter, and on
 * generate sends the trimmed text to PPTOutlineStreamActivity. The setup order matches the
 * list-outline screen: inflate, bind, register with RxBus, then configure the counter on the bound
 * views. The text goes out under the same "Custom_Outline" key as the plain-text outline, so the
 * receiving activity gets both kinds through one extra.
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

public class MarkdownOutlineFragment extends BaseFragment {
    @BindView(R.id.markdown_edit)
    ChineseNumberEditText markdownEdit;
    @BindView(R.id.show_word_count)
    TextView showWordCount;

    /**
     * Overwritten by setupWordCount before the user can type, so 10000 only matters if that
     * configuration call is skipped.
     */
    private int maxWordCount = 10000;
    private static final String WORD_COUNT_FORMAT = "%d/%d";

    /**
     * Applies the configured limit to the editor and counter, then keeps the counter in step with
     * every change, including the one caused by the clear button.
     */
    private void setupWordCount() {
        this.maxWordCount = AppConfig.getInstance().getMaxWordCount();
        this.markdownEdit.setMaxLength(this.maxWordCount);
        this.showWordCount.setText(String.format(WORD_COUNT_FORMAT, 0, this.maxWordCount));
        this.markdownEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number shown is the current character length, so a 12-character Markdown
                // heading with a limit of 500 reads "12/500".
                showWordCount.setText(String.format(WORD_COUNT_FORMAT, markdownEdit.getText().length(), maxWordCount));
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_markdown_outline, null);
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

    @OnClick({R.id.btn_clear_up, R.id.btn_generate_markdown})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_clear_up:
                markdownEdit.getText().clear();
                break;
            case R.id.btn_generate_markdown:
                // Whitespace-only input counts as empty and stops here before any login check or
                // navigation.
                if (markdownEdit.getText().toString().trim().isEmpty()) {
                    showToast("请输入文本!");
                    return;
                }else if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(requireActivity());
                    return;
                }
                intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
                intent.putExtra("Custom_Outline", markdownEdit.getText().toString().trim());
                startActivity(intent);
                break;
        }
    }
}
