/*
 * Lets the user pick a Word, PDF or TXT document of 5MB or less and shows its name and size. The
 * user then uploads it and opens PPTOutlineStreamActivity with the upload's result string. The
 * flag pendingPick decides whether the select button opens the picker or starts the upload. It
 * turns false once a file is accepted, either from the picker result or from a "refresh"-tagged
 * FileEvent on the RxBus. initView registers both the result launcher and the bus subscription,
 * and onDestroy unregisters the bus.
 */
package com.qj.pptd.aiui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import callback.StringResultListener;
import com.qj.pptd.dialog.DialogUtils.ItemsClickListener;
import com.qj.pptd.event.FileEvent;
import com.qj.pptd.manager.FileUploader;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.network.bean.Mp3Info;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.UUID;

public class FilePPTActivity extends BaseActivity {


    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.file_name_tv)
    TextView mFileNameTv;
    @BindView(R.id.file_size_tv)
    TextView mFileSizeTv;
    @BindView(R.id.select_document_tv)
    TextView mSelectDocumentTv;

    private ActivityResultLauncher<Intent> pickFileLauncher;
    
    private Mp3Info fileInfo;

    /**
     * True means the next press of the select button opens the picker. False means fileInfo holds
     * an accepted file, and a press starts the upload.
     */
    boolean pendingPick = true; // 默认先选文件

    private void openFilePicker() {
        // Without the storage permission it routes to the permission screen instead of the picker,
        // so the user must press again after granting it.
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> msg = new ArrayList<>();
            msg.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, msg, permissions);
        } else {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            String[] mimeTypes = {
                    "application/msword",                                        // .doc
                    "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                    "application/pdf",                                           // .pdf
                    "text/plain"                                                 // .txt
            };
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE); // 只允许返回可打开的内容
            pickFileLauncher.launch(intent);

        }
    }

    @Override
    protected void initView() {
        // Registering here is what lets onRefresh receive bus events; onDestroy pairs it with an
        // unregister.
        com.hwangjr.rxbus.RxBus.get().register(this);
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("文档生成PPT");
        mPicIv.setImageResource(R.mipmap.icon_add_file);
        mFileNameTv.setText("支持Word/PDF/TXT，大小5MB以内");
        mFileSizeTv.setVisibility(View.GONE);
        pendingPick = true;

        // 初始化文件选择器
        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            // If the URI cannot be resolved to a path, the callback returns
                            // quietly and the previous selection stays.
                            String filePath = FileUtil.getPathFromUriOnKitKat(FilePPTActivity.this, uri);
                            if (filePath == null) {
                                return;
                            }
                            long size = FileUtil.getFileSize(filePath);
                            // 5242880 is 5 × 1024 × 1024 bytes, which matches the 5MB hint. A file
                            // of 5,242,881 bytes is rejected and leaves the prior selection
                            // untouched.
                            if (size > 5242880L) {
                                showToast("文件大小不能超过5M");
                                return;
                            }
                            // fileInfo is replaced only after both checks pass, so a rejected pick
                            // never discards an earlier valid one.
                            fileInfo = new Mp3Info();
                            fileInfo.setUrl(filePath);
                            fileInfo.setFileName(FileUtil.getFileName(filePath));
                            fileInfo.setFileSize(com.dmcbig.mediapicker.utils.FileUtils.fileSize(size));
                            mFileNameTv.setText(fileInfo.getFileName());
                            mFileSizeTv.setVisibility(View.VISIBLE);
                            mFileSizeTv.setText(fileInfo.getFileSize());
                            mPicIv.setImageResource(R.mipmap.icon_doc);
                            // Flipping the flag turns the select button into the generate action
                            // on its next press.
                            pendingPick = false;
                            mSelectDocumentTv.setText("开始生成");
                        }

                    }
                }
        );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and swallowed, so the destroy finishes.
        try {
            com.hwangjr.rxbus.RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(
            tags = {
                    @Tag("refresh")
            }
            , thread = EventThread.MAIN_THREAD
    )
    public void onRefresh(FileEvent event) {
        // The event's action must be non-null, because equals is called on it directly.
        String type = event.action;
        logger.AppLogger.d("type = " + type);
        if (type.equals("update_audio")) {
            // fileInfo is replaced for every "update_audio" event, but the labels and the mode
            // change only when the file type is "txt".
            fileInfo = event.getMp3Info();
            logger.AppLogger.d(GsonUtils.beanToJson(fileInfo));
            String fileType = event.getFileType();
            if ("txt".equals(fileType)) {
                // The UI update is skipped when the name view field is null.
                if (mFileNameTv != null) {
                    mFileNameTv.setText(fileInfo.getFileName());
                    mFileSizeTv.setVisibility(View.VISIBLE);
                    mFileSizeTv.setText(fileInfo.getFileSize());
                    mPicIv.setImageResource(R.mipmap.icon_doc);
                    pendingPick = false;
                    mSelectDocumentTv.setText("开始生成");
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_ppt;
    }

    @OnClick({R.id.m_pic_iv, R.id.select_document_tv})
    public void onViewClicked(View view) {
        // Tapping the image forces picker mode even after a file was chosen, so it always
        // re-picks. The text button follows the current pendingPick, and any other id returns.
        switch (view.getId()) {
            case R.id.m_pic_iv:
                pendingPick = true;
                break;
            case R.id.select_document_tv:
                break;
            default:
                return;
        }

        if (pendingPick) {
            openFilePicker();
        } else {
            // Login is checked only at upload time. The selected file is kept, so pressing the
            // button again after logging in starts the upload.
            if (!UserManager.getInstance().isLogin()) {
                Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new ItemsClickListener() {
                    @Override
                    public void onItemsClick(int position) {
                        // Position 1 opens the login screen; position 0 does nothing.
                        switch (position) {
                            case 0:
                                break;
                            case 1:
                                Utils.goLogin(FilePPTActivity.this);
                                break;
                        }
                    }
                });
                return;
            }
            // Each upload attempt gets a fresh random UUID as its identifier argument.
            UUID uuid = UUID.randomUUID();
            FileUploader.getInstance(this).upload(this, fileInfo.getUrl(), uuid.toString(), new StringResultListener() {
                @Override
                public void onSuccess(String message) {
                    logger.AppLogger.d(message);
                    Intent intent = new Intent(FilePPTActivity.this, PPTOutlineStreamActivity.class);
                    // On success the uploader's message string becomes the "key" extra for the
                    // outline screen.
                    intent.putExtra("key", message);
                    startActivity(intent);
                    hideLoading();
                }

                @Override
                public void onFailed(String message) {
                    logger.AppLogger.d(message);
                    showToast(message);
                    // Both callbacks call hideLoading, so the loading state ends whichever way the
                    // upload finishes.
                    hideLoading();
                }
            });
        }
    }

}
