/*
 * Turns either typed or pasted text (up to 10000 characters) or a picked txt, doc, docx or pdf
 * file of at most 5 MiB into a request to PPTOutlineStreamActivity, along with the chosen
 * language, the original-or-summary choice and the whole-or-part choice. For text, the next button
 * goes through startOutlineActivity, which checks for empty input, login and VIP and then passes
 * the text itself. For a file, the picker callback fills selectedFile, sets sourceType to 0 and
 * shows the file panel. The next button then runs startConvert and uploadFileAndConvert, which
 * uploads once, caches the returned URL and opens the outline screen through openOutlineActivity.
 * initView must register the picker launcher before any click can call openFilePicker, and
 * resetState returns the screen to the upload panel.
 */
package com.qj.pptd.aiui.activity.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import callback.ItemClickListener;
import callback.StringResultListener;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.FileUploader;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.Mp3Info;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.UUID;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.apache.commons.lang.StringUtils;

import androidx.activity.result.contract.ActivityResultContracts;

import formatter.FileSizeFormatter;

import logger.AppLogger;

import app.binding.ActivityDocAndLongTextToPptBinding;

/**
 * 长文本转PPT
 */

public class DocAndLongTextToPptActivity extends com.qj.pptd.aiui.activity.BaseVBActivity<ActivityDocAndLongTextToPptBinding> {

    /**
     * Each flag sits in a one-element array so lambdas and listeners can change it in place. true
     * means keep the original text rather than summarise it, and the value is sent as the
     * "IsOriginal" extra.
     */
    boolean[] isOriginal = {true};
    /**
     * true means the whole document is used. It is changed by the yes/no options and sent as
     * "isInputAll" on both the text path and the file path.
     */
    boolean[] isInputAll = {true};

    /**
     * Language code sent as the "Language" extra. It starts as "zh_hans" and only the two language
     * options change it.
     */
    private String language = "zh_hans";
    /**
     * The picker callback sets this to 0 and resetState sets it back to -1; startConvert uses it
     * to choose between opening the picker and uploading.
     */
    private int sourceType = -1; // -1:未选择内容源; 0:文件;
    /**
     * Non-null whenever sourceType is 0. After a successful upload its OSS URL is stored, so a
     * second press of next skips the upload.
     */
    private Mp3Info selectedFile; // 选中的文件
    private String initialText; // 初始文本
    /**
     * Assigned in initView; openFilePicker calls launch on it, so it must be registered first.
     */
    private ActivityResultLauncher<Intent> filePickerLauncher; // 文件选择器

    /**
     * Guards against a null Editable. Clearing fires the TextWatcher, so the counter resets to
     * "0/10000".
     */
    private void clearInput(View view) {
        if (getBinding().inputEt.getText() != null) {
            getBinding().inputEt.getText().clear();
        }
    }

    private void onPickFileClick(View view) {
        openFilePicker();
    }

    /**
     * Treats two icons as a radio pair: the first gets the selected image and the second the
     * unselected one.
     */
    private void setIconState(ImageView selectIv, ImageView unselectIv) {
        selectIv.setImageResource(R.mipmap.ic_lang_select);
        unselectIv.setImageResource(R.mipmap.ic_lang_unselect);
    }

    private void onEnglishClick(View view) {
        language = "en";
        setIconState(getBinding().selectEnIv, getBinding().selectZhIv);
    }

    /**
     * Refreshes the cached clipboard first and overwrites the input only when that text is
     * non-empty, so an empty clipboard keeps what was typed. The length filter also applies to
     * setText, so anything past 10000 characters is cut.
     */
    private void loadCachedText() {
        UserManager.getInstance().loadClipboard(this);
        if (!StringUtil.isEmpty(UserManager.getInstance().getClipboardText())) {
            getBinding().inputEt.setText(UserManager.getInstance().getClipboardText());
        }
    }

    private void onPickFileButtonClick(View view) {
        openFilePicker();
    }

    /* 打开文件选择器 */
    private void openFilePicker() {
        // 检查文件访问权限
        if (!PermissionUtils.checkPermission(DocAndLongTextToPptActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            // Without MANAGE_EXTERNAL_STORAGE, the user is sent to the permission flow with an
            // explanation, and the picker does not open on this tap.
            ArrayList<String> permissionExplains = new ArrayList<>();
            permissionExplains.add("存储权限用于获取SD卡中需要转换的文件");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(DocAndLongTextToPptActivity.this, permissionExplains, permissions);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            String description = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf";
            String[] mimetypes = description.split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            filePickerLauncher.launch(intent);
        }
    }

    /**
     * Checks run in order: login, then VIP, then the content source. Each failed check stops the
     * conversion.
     */
    private void startConvert() {
        if (!UserManager3.getInstance().isLogin()) {
            Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemClickListener() {
                @Override
                public void onItemsClick(int position) {
                    // Position 1 is the second button, "登录"; cancel does nothing.
                    if (position == 1) {// 登录
                        Utils.goLogin(DocAndLongTextToPptActivity.this);
                    }
                }
            });
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(DocAndLongTextToPptActivity.this, VipCenterActivity.class));
            return;
        }
        // With no file chosen yet, the convert action opens the picker instead.
        if (sourceType == -1) {
            openFilePicker();
        } else if (sourceType == 0) { // 文件转换
            uploadFileAndConvert();
        }
    }

    private void onChineseClick(View view) {
        language = "zh_hans";
        setIconState(getBinding().selectZhIv, getBinding().selectEnIv);
    }

    /**
     * When the EditText content can scroll, the parent is stopped from taking the drag so the text
     * scrolls internally, and it is let go on ACTION_UP. Returning false lets the EditText still
     * handle the touch for cursor placement and scrolling.
     */
    private boolean onEditTouch(View view, MotionEvent motionEvent) {
        // 判断当前内容是否可以滚动
        if (Utils.canVerticalScroll(getBinding().inputEt)) {
            // 内容可以滚动时，禁止父布局拦截触摸事件
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Wires every button and option to its handler; initView calls it after setupInput.
     */
    private void bindListeners() {

        /* 清空内容 */
        getBinding().clearTv.setOnClickListener(this::clearInput);

        /* 粘贴按钮点击事件 */
        getBinding().pasteTv.setOnClickListener(this::onLoadCacheClick);

        /* 下一步按钮点击事件 */
        getBinding().submitTv.setOnClickListener(this::onNextClick);

        /* 取消按钮点击事件 */
        getBinding().cancelUploadTv.setOnClickListener(this::onClearClick);

        /* 导入文件按钮点击事件 */
        getBinding().importFileTv.setOnClickListener(this::onPickFileClick);

        /* 上传事件 */
        getBinding().uploadTv.setOnClickListener(this::onPickFileButtonClick);

        /* 选择原文 */
        getBinding().originalLl.setOnClickListener(this::onOriginalClick);

        /* 选择总结 */
        getBinding().summarizeLl.setOnClickListener(this::onNotOriginalClick);

        /* 输入整个文档也转为PPT */
        getBinding().yesLl.setOnClickListener(this::onInputAllClick);

        /* 仅输入部分文档转为PPT */
        getBinding().noLl.setOnClickListener(this::onInputPartClick);

        /* 设置中文 */
        getBinding().languageZhLl.setOnClickListener(this::onChineseClick);

        /* 设置英文 */
        getBinding().languageEnLl.setOnClickListener(this::onEnglishClick);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupInput() {
        // 初始，获取传递来的文本
        initialText = getIntent().getStringExtra("key");
        if (initialText != null) {
            getBinding().inputEt.setText(initialText);
        }
        // 设置 EditText 的长度限制 [10000]
        int maxLength = 10000;
        // The LengthFilter rejects characters beyond 10000, whether typed or pasted.
        InputFilter inputFilter = new InputFilter.LengthFilter(maxLength);
        getBinding().inputEt.setFilters(new InputFilter[]{inputFilter});
        // 检测 inputEt 内容变化
        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the live length against the limit; for example, 250 characters shows
                // "250/10000".
                int currentLength = charSequence.length();
                getBinding().sizeTv.setText(currentLength + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        getBinding().inputEt.setOnTouchListener((view, motionEvent) -> DocAndLongTextToPptActivity.this.onEditTouch(view, motionEvent));
    }

    /**
     * 上传文件并转换
     */
    private void uploadFileAndConvert() {

        // 已经提交给oss，直接跳转
        if (StringUtils.isNotEmpty(selectedFile.getOssUrl())) {
            // The file is already uploaded, so the stored URL is reused.
            openOutlineActivity(selectedFile.getOssUrl());
            return;
        }

        // Each upload attempt gets a new random UUID as its file id.
        String fileId = UUID.randomUUID().toString();
        // Captured so the success callback can tell whether the selection was cleared or replaced
        // while the upload was running.
        final Mp3Info uploadingFile = selectedFile;
        FileUploader.getInstance(DocAndLongTextToPptActivity.this).upload(
                DocAndLongTextToPptActivity.this, selectedFile.getUrl(), fileId, new StringResultListener() {
                    @Override
                    public void onFailed(String msg) {
                        // On failure the message is logged and shown, and the activity closes.
                        AppLogger.log(msg);
                        showToast(msg);
                        finish();
                    }

                    @Override
                    public void onSuccess(String result) {
                        AppLogger.log(result);
                        // The selection was cleared or replaced while uploading
                        if (selectedFile != uploadingFile) {
                            return;
                        }
                        // 获取上传的 Url
                        selectedFile.setOssUrl(result);
                        // 跳转
                        openOutlineActivity(selectedFile.getOssUrl());
                    }
                });
    }

    /**
     * The cancel button drops the chosen file and shows the upload panel again.
     */
    private void onClearClick(View view) {
        resetState();
    }

    private void onOriginalClick(View view) {
        isOriginal[0] = true;
        setIconState(getBinding().originalIv, getBinding().summarizeIv);
        // The whole-or-part row is shown only in summary mode. isInputAll keeps its last value and
        // is still sent.
        getBinding().inputAllLl.setVisibility(View.GONE);
    }

    private void onNextClick(View view) {
        // The file panel being visible means a file has been chosen, so the file path runs;
        // otherwise the typed text is used.
        if (getBinding().selectStyle.getVisibility() != View.VISIBLE) {
            startOutlineActivity();
        } else {
            startConvert();
        }
    }

    private void resetState() {
        // Setting selectedFile to null also makes any upload still in flight do nothing on
        // success, because the identity check no longer matches.
        sourceType = -1;
        selectedFile = null;
        getBinding().languageSetLl.setVisibility(View.GONE);
        getBinding().selectStyle.setVisibility(View.GONE);
        getBinding().uploadStyle.setVisibility(View.VISIBLE);
    }

    private void onNotOriginalClick(View view) {
        isOriginal[0] = false;
        setIconState(getBinding().summarizeIv, getBinding().originalIv);
        getBinding().inputAllLl.setVisibility(View.VISIBLE);
    }

    private void onLoadCacheClick(View view) {
        loadCachedText();
    }

    private void startOutlineActivity() {

        String inputText = getBinding().inputEt.getText().toString();

        // The empty-text check runs before the login and VIP checks, so blank input never leads to
        // a login prompt.
        if (inputText.isEmpty()) {
            showToast("请输入文本!");
            return;
        }
        // 去登录
        if (!UserManager3.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        // 判断是否是VIP用户
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(DocAndLongTextToPptActivity.this, VipCenterActivity.class));
            return;
        }
        Intent intent = new Intent(DocAndLongTextToPptActivity.this, PPTOutlineStreamActivity.class);
        // The whole input text goes as "LongText", read again from the field.
        intent.putExtra("LongText", getBinding().inputEt.getText().toString());
        intent.putExtra("Language", language);
        intent.putExtra("isInputAll", isInputAll[0]);
        intent.putExtra("IsOriginal", isOriginal[0]);
        startActivity(intent);
    }

    private void onInputAllClick(View view) {
        isInputAll[0] = true;
        setIconState(getBinding().yesIv, getBinding().noIv);
    }

    @Override
    protected void initView() {

        // Registered with RxBus here and unregistered in onDestroy, so the pair stays balanced
        // over the activity's life.
        RxBus.get().register(this);

        initTitleBar(getBinding().includeTitle.titleLayout, true, true);
        setTitleText("文档生成PPT");

        //检测输入框键盘状态
        KeyboardVisibilityEvent.setEventListener(this, this::onKeyboardToggled);

        /* 文件选择器回调 */
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled; a cancelled pick leaves the current state
                        // unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            String filePath = FileUtil.getPathFromUriOnKitKat(DocAndLongTextToPptActivity.this, uri); //uri -> String
                            // If the Uri cannot be resolved to a file path, the callback returns
                            // silently with no message.
                            if (filePath == null) {
                                return;
                            }
                            long fileSize = FileUtil.getFileSize(filePath);
                            // 文件大小上限 5M
                            if (fileSize > 5242880L) {
                                showToast("文件大小不能超过5M");
                            } else {

                                // Support is checked by extension only, not by content.
                                if (isSupportedFile(filePath)) {

                                    // A new pick replaces any earlier selection. The new object
                                    // has no OSS URL, so the next conversion uploads again.
                                    selectedFile = new Mp3Info();
                                    selectedFile.setUrl(filePath);
                                    selectedFile.setFileName(FileUtil.getFileName(filePath));
                                    selectedFile.setFileSize(FileSizeFormatter.format(fileSize));
                                    sourceType = 0;
                                    // Swaps the upload panel for the chosen-file panel.
                                    // onNextClick relies on selectStyle being visible to pick the
                                    // file path.
                                    getBinding().languageSetLl.setVisibility(View.VISIBLE);
                                    getBinding().selectStyle.setVisibility(View.VISIBLE);
                                    getBinding().uploadStyle.setVisibility(View.GONE);
                                    getBinding().nameTv.setText(selectedFile.getFileName());
                                } else {
                                    showToast("请选择txt、doc、docx或pdf格式的文件！");
                                }

                            }
                        }
                    }
                }
        );

        // 设置输入
        setupInput();
        // 绑定按键监听
        bindListeners();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void onKeyboardToggled(boolean isOpen) {
        // The tip row is hidden while the soft keyboard is open so it does not take up space, and
        // shown again when the keyboard closes.
        if (isOpen) {
            getBinding().tipLl.setVisibility(View.GONE);
        } else {
            getBinding().tipLl.setVisibility(View.VISIBLE);
        }
    }

    private boolean isSupportedFile(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }
        // The match ignores case, so "Report.PDF" is accepted as ".pdf". Null or empty paths are
        // rejected first.
        String lowerCaseFilePath = filePath.toLowerCase();
        return lowerCaseFilePath.endsWith(".txt") ||
                lowerCaseFilePath.endsWith(".doc") ||
                lowerCaseFilePath.endsWith(".docx") ||
                lowerCaseFilePath.endsWith(".pdf");
    }

    public void openOutlineActivity(String fileUrl) {
        // Wraps the name from FileUtil.getFileNameAndEx and the URL in the tagged "CONTENT" string
        // the outline screen receives, instead of "LongText". finish() is called so going back
        // does not return to this screen.
        String fileName = FileUtil.getFileNameAndEx(fileUrl);
        Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
        intent.putExtra("CONTENT", "< file>" + fileName + "< /file><url>" + fileUrl + "</url>");
        intent.putExtra("Language", language);
        intent.putExtra("isInputAll", isInputAll[0]);
        intent.putExtra("IsOriginal", isOriginal[0]);
        startActivity(intent);
        finish();
    }

    private void onInputPartClick(View view) {
        // Use only part of the document; the row for this choice is visible only in summary mode.
        isInputAll[0] = false;
        setIconState(getBinding().noIv, getBinding().yesIv);
    }
}
