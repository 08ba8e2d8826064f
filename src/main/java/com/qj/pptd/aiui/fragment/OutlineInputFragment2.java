/*
 * Screen where the user types or pastes a custom outline, chooses whether the slides should be
 * generated with content, and submits it. A single-element boolean array holds that choice, and
 * the two selection handlers update it and swap the selected and unselected icons. Submitting runs
 * generateOutline, which checks login, VIP status, non-empty text and a leading '#' in that order.
 * Only when all four pass does it open PPTOutlineStreamActivity with the trimmed text and the
 * choice. initData registers with RxBus, hides the bottom bar while the keyboard is visible and
 * binds the clicks, and onDestroy unregisters from RxBus.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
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

import app.binding.OutlineInputBinding2;

public class OutlineInputFragment2 extends BaseFragment<OutlineInputBinding2> {

    /**
     * Index 0 holds the content mode, false (no content) by default; it is sent as the HasContent
     * extra on submit.
     */
    boolean[] hasContent = new boolean[]{false};


    private void bindClicks() {
        getBinding().noContentIcon.setOnClickListener(this::onSelectNoContent);
        getBinding().hasContentView.setOnClickListener(this::onSelectHasContent);
        getBinding().pasteView.setOnClickListener(this::onPasteClick);
        getBinding().clearView.setOnClickListener(this::clearInput);
        getBinding().generateView.setOnClickListener(this::onSubmitClick);

    }

    private void clearInput(View v) {

        // requireNonNull throws if the field has no Editable, instead of failing silently.
        Objects.requireNonNull(getBinding().inputText.getText()).clear();
    }


    private void onSubmitClick(View v) {
        generateOutline();
    }

    private void onSelectHasContent(View v) {
        hasContent[0] = true;
        getBinding().noContentIcon.setImageResource(R.mipmap.ic_lang_unselect);
        getBinding().hasContentIcon.setImageResource(R.mipmap.ic_lang_select);
    }


    /**
     * While the soft keyboard is open the bottom bar is GONE, so it does not take space above the
     * keyboard; it returns when the keyboard closes.
     */
    private void toggleBottomBar(boolean keyboardVisible) {
        if (keyboardVisible) {
            getBinding().bottomBar.setVisibility(View.GONE);
        } else {
            getBinding().bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each failed check shows a toast or opens a screen and returns before the next one, so a
     * logged-out user is sent to login before any VIP or text check. For example, "  # Intro"
     * trims to "# Intro" and passes, while "Intro" fails with the format toast.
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
        // Trimming first makes whitespace-only input count as empty, and it guarantees the
        // charAt(0) below has at least one character.
        if (getBinding().inputText.getText().toString().trim().isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        if (getBinding().inputText.getText().toString().trim().charAt(0) != '#') {
            showToast("大纲格式不正确！");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
        // The trimmed text is sent, so leading and trailing blanks never reach the next screen.
        intent.putExtra("CustomOutline", getBinding().inputText.getText().toString().trim());
        intent.putExtra("HasContent", hasContent[0]);
        startActivity(intent);
    }

    private void onSelectNoContent(View v) {
        hasContent[0] = false;
        getBinding().noContentIcon.setImageResource(R.mipmap.ic_lang_select);
        getBinding().hasContentIcon.setImageResource(R.mipmap.ic_lang_unselect);
    }

    private void onPasteClick(View view) {
        pasteFromClipboard();
    }

    private void pasteFromClipboard() {
        // loadClipboard refreshes the cached clipboard text before it is read. When
        // StringUtil.isEmpty reports that text as empty, the current input is left unchanged.
        UserManager.getInstance().loadClipboard(requireActivity());
        if (!StringUtil.isEmpty(UserManager.getInstance().getClipboardText()))
            getBinding().inputText.setText(UserManager.getInstance().getClipboardText());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        // Tied to the view lifecycle owner, so the listener stops with the fragment's view and
        // does not keep running until onDestroy.
        KeyboardVisibilityEvent.setEventListener(
                requireActivity(), getViewLifecycleOwner(),
                this::toggleBottomBar);
        bindClicks();
    }
}
