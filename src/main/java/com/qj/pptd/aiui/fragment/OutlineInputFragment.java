/*
 * Lets the user enter or paste text for a custom presentation outline and choose whether the
 * outline should be generated with content, then opens PPTOutlineStreamActivity with that text and
 * choice. The field can be prefilled from the "key" argument set by newInstance. Tapping generate
 * passes a login check, then a VIP check, then a non-empty check, in that order. A keyboard
 * listener hides the tip view while the keyboard is open. The fragment registers with RxBus in
 * initData and unregisters in onDestroy.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import app.binding.OutlineInputBinding;

public class OutlineInputFragment extends BaseFragment<OutlineInputBinding> {
    private String content;
    // Whether the outline should be generated with content; passed on as "HasContent"
    boolean[] contentSelected = {false};

    /**
     * The text is stored under "key", which initData reads back with "" as the default, so passing
     * null leaves the field empty.
     */
    public static OutlineInputFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString("key", content);
        OutlineInputFragment fragment = new OutlineInputFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initListeners() {
        getBinding().noContentImage.setOnClickListener(this::onNoContentSelectClick);
        getBinding().contentLayout.setOnClickListener(this::onContentSelectClick);
        getBinding().pasteButton.setOnClickListener(this::onPasteClick);
        getBinding().clearButton.setOnClickListener(this::clearInput);
        getBinding().generateButton.setOnClickListener(this::onGenerateClick);
    }

    /**
     * requireNonNull throws a NullPointerException if the field has no Editable.
     */
    private void clearInput(View view) {
        Objects.requireNonNull(getBinding().inputEditText.getText()).clear();
    }

    private void onGenerateClick(View v) {
        generateOutline();
    }

    private void onContentSelectClick(View v) {
        // This handler and onNoContentSelectClick swap the two icons as a pair, so exactly one
        // option shows as selected; the flag starts false until a tap changes it.
        contentSelected[0] = true;
        getBinding().noContentImage.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().contentImage.setImageResource(R.mipmap.ic_lang_select);
    }

    private void onKeyboardVisibilityChanged(boolean isOpen) {
        if (isOpen) {
            getBinding().tipView.setVisibility(View.GONE);
        } else {
            getBinding().tipView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each failed check returns before the activity starts; the input is trimmed, so
     * whitespace-only text such as "   " becomes "" and only shows the toast.
     */
    private void generateOutline() {
        if (!UserManager3.getInstance().isLogin()) {
            Utils.goLogin(requireActivity());
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireActivity(), VipCenterActivity.class));
            return;
        }
        String str = getBinding().inputEditText.getText().toString().trim();
        if (str.isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
        // The field is read and trimmed again here, giving the same value as str.
        intent.putExtra("CustomOutline", getBinding().inputEditText.getText().toString().trim());
        intent.putExtra("HasContent", contentSelected[0]);
        startActivity(intent);
    }

    private void onNoContentSelectClick(View v) {
        contentSelected[0] = false;
        getBinding().noContentImage.setImageResource(R.mipmap.ic_lang_select);
        getBinding().contentImage.setImageResource(R.mipmap.ic_lang_unselect);
    }

    private void onPasteClick(View v) {
        pasteFromClipboard();
    }

    private void pasteFromClipboard() {
        // The clipboard is loaded first so getClipboardText returns a fresh value; if that value
        // is empty, the current input is kept rather than cleared.
        UserManager.getInstance().loadClipboard(requireActivity());
        if (!StringUtil.isEmpty(UserManager.getInstance().getClipboardText())) {
            getBinding().inputEditText.setText(UserManager.getInstance().getClipboardText());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData.
        RxBus.get().unregister(this);
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // If there are no arguments, content stays null and the field is left untouched.
            content = bundle.getString("key", "");
        }
        if (null != content) {
            getBinding().inputEditText.setText(content);
        }
        // The listener is tied to the view's lifecycle owner rather than the fragment.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), getViewLifecycleOwner(),
                this::onKeyboardVisibilityChanged);
        initListeners();
    }
}
