/*
 * Runs a single file-format conversion chosen by the int extra "key", from picking a file to
 * opening the result screen. The picker callback checks the file's MIME type and size, copies it
 * into app storage and stores a WorksFileBean, which leaves uploadStatus at 0. Tapping statusText
 * then sends the file down one of three paths by convertMode. Each path exports the file with
 * DocumentExporter, runs a timer-driven progress count, calls one ConvertApi method, saves the
 * result row and opens FormatConversionResultActivity. uploadStatus is shared by the click
 * handler, the progress updates and the back handler, so it decides what each tap does.
 */
package com.qj.pptd.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.aiui.dialog.CommonDialog;
import com.qj.pptd.export.DocumentExporter;
import com.qj.pptd.export.ExportListener;
import com.qj.pptd.greendao.DaoManager;
import com.qj.pptd.greendao.WorksFileBeanDao;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.ApiCommon;
import com.qj.pptd.network.ConvertApi;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;

import com.qj.pptd.aiui.activity.tools.FormatConversionBinding;
import logger.AppLogger;

/**
 * 功能：格式转换
 */
public class FormatConversionActivity extends BaseVBActivity<FormatConversionBinding> {

    /**
     * Conversion kind read from the launching Intent; every switch in this class branches on it,
     * and missing extras give 0.
     */
    private int convertType;
    /**
     * Bean for the imported source file, set by the picker callback; after a successful export it
     * is swapped for the result row that the conversion callbacks fill in.
     */
    private WorksFileBean currentFileBean;
    /**
     * Fake progress counter advanced by tickProgress; it is reset only in onConvertFailed, so a
     * later successful run continues from where it stood.
     */
    int progressTicks = 0;
    /**
     * Stage code read by onConvertButtonClick and onBackPressed: -1 nothing picked, 0 file ready
     * or failed, 1 exporting, 4 converting, 7 downloading.
     */
    private int uploadStatus = -1;
    /**
     * Set only by setupFormatHints; types with no assignment there keep -1, and
     * onConvertButtonClick then starts no conversion for them.
     */
    private int convertMode = -1; // 转换方式：0 上传转换，1 直接转换，2 在线转换

    /**
     * Created in registerFilePicker; openFilePicker uses it, so it is null until initView has run.
     */
    private ActivityResultLauncher<Intent> pickFileLauncher;

    @Override
    protected void onLoadData() {

    }

    @Override
    protected void initView() {
        // Registers this activity with RxBus before any views are configured.
        RxBus.get().register(this);
        setConvertTypeTab(getBinding().titleBar.convertType);
        setTitleText("格式转换");
        // Loads convertType and the hint text before bindClickListeners, so the first tap already
        // sees the right convertMode.
        registerFilePicker();
        bindClickListeners();
    }

    /**
     * Upload path (convertMode 0): checks the trial gate, exports the local file, then uploads the
     * exported path with ApiCommon's convert-type string.
     */
    private void convertAndUploadFile(WorksFileBean worksFileBean) {
        if (worksFileBean == null) {
            showToast("请上传文件");
            return;
        }
        AppLogger.d(GsonUtils.beanToJson(worksFileBean));

        // Non-VIP users pass only while SPUtils reports trial uses left under the key "tools" plus
        // the user id; one use is consumed only on success.
        if (!VipManager.getInstance().isVip() && !SPUtils.judgeTrialTimes("tools" + UserManager3.getInstance().userId)) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().statusText.setText("正在转换中...");
        // Mode 0 makes onUploadStateChanged set uploadStatus to 1 on the UI thread, so taps during
        // the export only show the "uploading" toast.
        updateProgress(0, 0);

        String inputPath = FileUtil.getFileSavePath(worksFileBean);
        String suffix = FileUtil.getFileSuffix(inputPath);
        String fileNameWithoutSuffix = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileName());
        // DocumentExporter gets the saved copy's path, suffix and base name; its result path is
        // what is sent to the server.
        DocumentExporter.getInstance(this).export(inputPath, fileNameWithoutSuffix, suffix, new ExportListener() {

            @Override
            public void onProgress(float progress) {
                // Export progress is a fraction; 0.42 becomes 42 percent, still reported as mode
                // 0.
                updateProgress((int) (progress * 100), 0);
            }

            @Override
            public void onResult(boolean success, String msg, String realPath) {
                if (success) {
                    // Starts the timer-driven progress that runs while the server works; it is
                    // stopped in onSuccess or onConvertFailed.
                    startProgressTimer();
                    // Finds the source row by fileId and records the exported path and switch
                    // result 2 on it before the new row is chosen.
                    WorksFileBean bean = DaoManager.getInstance().getWorksFileDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(worksFileBean.getFileId())).unique();
                    bean.setOssUrl(realPath);
                    bean.setFileSwitchResult(2);
                    DaoManager.getInstance().getWorksFileDao().update(bean);
                    // This local String shadows the int field, so the field is reached through
                    // FormatConversionActivity.this from here on.
                    String convertType = ApiCommon.getConvertType(FormatConversionActivity.this.convertType);
                    String extension = ApiCommon.getExtension(FormatConversionActivity.this.convertType);
                    // Result name is the source title's base name from getFileNameWithoutSuffix,
                    // then a dot, then the target extension from ApiCommon.
                    String fileName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "."+ extension;
                    // currentFileBean still holds the imported source here. Its row, found by file
                    // name, is reused as the result record and renamed once the conversion
                    // succeeds. A new bean is created only when there is no name or no row.
                    boolean reuseSource = false;
                    if (currentFileBean == null || TextUtils.isEmpty(currentFileBean.getFileName())) {
                        currentFileBean = FileUtil.creatMyWorksFileBean(extension, fileName);
                    } else {
                        WorksFileBean resultBean = DaoManager.getInstance().getWorksFileDao().queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(currentFileBean.getFileName())).unique();//查询
                        if (resultBean == null) {//创建当前文件对应的bean
                            currentFileBean = FileUtil.creatMyWorksFileBean(extension, fileName);
                        } else {
                            currentFileBean = resultBean;
                            reuseSource = true;
                        }
                    }
                    final boolean renameOnSuccess = reuseSource;
                    // If the activity is already finishing, no network request is sent, although
                    // the export has already been saved to the source row.
                    if (isFinishing()) {
                        return;
                    }
                    // Any of the three callbacks can end the run: success saves and navigates, and
                    // both error kinds send the message to onConvertFailed.
                    ConvertApi.uploadAndConvert(realPath, convertType, new ConvertApi.ConvertCallback() {
                        @Override
                        public void onSuccess(String result) {
                            stopProgressTimer();
                            // Shows 100 percent and leaves uploadStatus at 4, so a back press here
                            // still asks for confirmation until openResultPage finishes.
                            updateProgress(100, 1);
                            // Renames only when the source row was reused; a newly created bean
                            // already got the result name from creatMyWorksFileBean.
                            if (renameOnSuccess) {
                                currentFileBean.setFileTitle(fileName);
                                currentFileBean.setFileName(fileName);
                            }
                            currentFileBean.setDownloadFile(result);
                            DaoManager.getInstance().getWorksFileDao().insertOrReplace(currentFileBean);
                            UserManager3.getInstance();
                            // The trial use is consumed only after a successful conversion, so a
                            // failed run costs the user nothing.
                            SPUtils.useTrialTimes("tools" + UserManager3.userId);
                            openResultPage(currentFileBean);
                        }

                        @Override
                        public void onError(String msg) {
                            // Failure handling touches views, so it is moved onto the UI thread.
                            runOnUi(() -> onConvertFailed(msg));
                        }

                        @Override
                        public void onCodeError(String code, String msg) {
                            runOnUi(() -> onConvertFailed(msg));
                        }
                    });

                } else {
                    runOnUi(() -> onConvertFailed(msg));
                }
            }
        });
    }

    /**
     * Sets the title, the hint text and convertMode for each supported type; types 4 and 8 fall
     * through or match no branch here.
     */
    private void setupFormatHints() {
        switch (convertType) {
            case 0:
                setTitleText("PDF转Excel");
                convertMode = 1;
                getBinding().hintText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Excel到手机上");
                break;
            case 1:
                setTitleText("PDF转PPT");
                convertMode = 1;
                getBinding().hintText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载PPT到手机上");
                break;
            case 2:
                setTitleText("PDF转图片");
                convertMode = 2;
                getBinding().hintText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 3:
                setTitleText("PDF转Word");
                convertMode = 1;
                getBinding().hintText.setText("1. 支持10MB以内PDF文件\n2. 转换完成后，你可以下载Word到手机上");
                break;
            case 5:
                setTitleText("PPT转PDF");
                convertMode = 0;
                getBinding().hintText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载PDF到手机上");

                break;
            case 6:
                setTitleText("PPT转图片");
                convertMode = 2;
                getBinding().hintText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载图片到手机上");
                break;
            case 7:
                setTitleText("图片转PDF");
                convertMode = 0;
                getBinding().hintText.setText("1. 支持jpg、jpeg、png图片，5MB以内\n2. 转换完成后，你可以下载PDF到手机上");
                break;
            case 8:
                setTitleText("PPT转Word");
                // Types 8 and 9 set no convertMode, so onConvertButtonClick dispatches nothing for
                // them.
                getBinding().hintText.setText("1. 支持10MB以内pptx文件\n2. 转换完成后，你可以下载Word到手机上");

                break;
            case 9:
                setTitleText("Word转PPT");
                getBinding().hintText.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PPT到手机上");

                break;
            case 10:
                setTitleText("Word转PDF");
                convertMode = 0;
                getBinding().hintText.setText("1. 支持10MB以内doc、docx文件\n2. 转换完成后，你可以下载PDF到手机上");
                break;
        }
    }

    /**
     * Opens the system document picker limited to the MIME types of the current conversion type,
     * after checking the storage permission.
     */
    private void openFilePicker() {
        // Without MANAGE_EXTERNAL_STORAGE the user is sent to Utils.goPermission with a reason
        // text, and the picker is not opened on this tap.
        if(!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> textList = new ArrayList<>();
            textList.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> permissionsN = new ArrayList<>();
            permissionsN.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this,textList,permissionsN);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String mimeTypes = "*/*";
        switch (convertType) {
            case 0:
            case 1:
            case 2:
            case 3:
                mimeTypes = "application/pdf";
                break;

            case 9:
            case 10:
                mimeTypes = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document";// 限制类型
                break;

            case 5:
            case 6:
                mimeTypes = "application/vnd.ms-powerpoint|application/vnd.openxmlformats-officedocument.presentationml.presentation"; // 限制类型
                break;
            case 7:
                mimeTypes = "image/*"; // 限制类型
                break;
        }
        if (mimeTypes.contains("|")) {
            String[] mimeArray = mimeTypes.split("\\|");
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeArray);
        } else {
            intent.setType(mimeTypes);
        }
        // CATEGORY_OPENABLE limits results to URIs that the content resolver can open as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        pickFileLauncher.launch(intent);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSelectFileClick(View view) {
        onConvertButtonClick();
    }

    private void onPickFileClick(View view) {
        checkVipAndPickFile();
    }

    /**
     * Picking requires login and full VIP status with no trial allowance, unlike the conversion
     * methods, which also accept remaining trial uses.
     */
    private void checkVipAndPickFile() {
        if (!UserManager3.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            Intent intent = new Intent(this, VipCenterActivity.class);
            startActivity(intent);
            return;
        }
        pickFileWithPermission();
    }

    private void onCancelExitClick(CommonDialog dialog, View v) {
        finish();
    }

    /**
     * Tapping statusText starts a conversion only in states 0 and 3; every other state shows a
     * toast that matches it.
     */
    private void onConvertButtonClick() {
        if (uploadStatus == 0 || uploadStatus == 3) {
            if (convertMode == 1) {
                convertFileDirect(currentFileBean);
            } else if (convertMode == 0) {
                convertAndUploadFile(currentFileBean);
            } else if (convertMode == 2) {
                convertFileOnline(currentFileBean);
            }
        } else if (uploadStatus == -1) {
            showToast("请选择文件");
        } else if (uploadStatus == 1) {
            showToast("文件上传中，请耐心等待");
        } else if (uploadStatus == 2) {
            showToast("文件上传成功，请耐心等待");
        } else {
            // Covers the converting and downloading states 4 and 7.
            showToast("转换中，请耐心等待");
        }
    }

    /**
     * A failed export or conversion stops the fake progress and makes the file ready to retry.
     */
    private void onConvertFailed(String msg) {
        stopProgressTimer();
        // Putting uploadStatus back to 0 lets the next tap retry the same file and lets back leave
        // without the confirm dialog.
        uploadStatus = 0;
        progressTicks = 0;
        getBinding().progressLayout.setVisibility(View.GONE);
        showToast(msg);
    }

    /**
     * 1000 * 5 / 3 uses integer division and gives 1666 ms.
     */
    private void startProgressTimer() {
        FormatConversionActivity activity = this;
        postDelayed(() -> activity.tickProgress(), 1000 * 5 / 3);
    }

    /**
     * One tick adds one percent as conversion progress (mode 1). It returns early once the
     * activity is finishing, so no views are touched after that.
     */
    private void tickProgress() {
        if (isFinishing() || getBinding().statusText == null) {
            return;
        }
        progressTicks++;
        updateProgress(progressTicks, 1);
        // Each tick goes through startProgressTimer, so ticks are 2 × 1666 = 3332 ms apart and
        // reaching 100 takes about 333 seconds.
        if(progressTicks < 100) {
            FormatConversionActivity activity = this;
            postDelayed(() -> activity.startProgressTimer(), 1000 * 5 / 3);
        }
    }

    /**
     * Takes (percent, mode) but calls onUploadStateChanged(mode, percent); keep the order in mind
     * when changing either. It runs on the UI thread, so background callbacks can use it.
     */
    private void updateProgress(int percent, int mode) {
        if (isFinishing()) {
            return;
        }
        runOnUiThread (() -> onUploadStateChanged(mode, percent));
    }

    /**
     * Polls a server task: a "Doing" code schedules the same query again, while success saves the
     * download and opens the result page.
     */
    private void pollDownloadStatus(String taskId, WorksFileBean worksFileBean) {
        ConvertApi.queryStatus(taskId, new ConvertApi.ConvertCallback() {

            @Override
            public void onSuccess(String result) {
                worksFileBean.setDownloadFile(result);
                DaoManager.getInstance().getWorksFileDao().insertOrReplace(worksFileBean);
                // This path uses the key "FormatConversionActivity" plus convertType, not the
                // "tools" plus user id key checked before conversion.
                SPUtils.useTrialTimes("FormatConversionActivity" + convertType);
                openResultPage(worksFileBean);
            }

            @Override
            public void onError(String msg) {
                runOnUi(()->showToast(msg));
            }

            @Override
            public void onCodeError(String code, String msg) {
                if ("Doing".equals(code)) {
                    // Queries again every 3000 ms, with no retry limit, until a different code or
                    // a result comes back.
                    postDelayed(() -> pollDownloadStatus(taskId, worksFileBean), 3000);
                } else {
                    runOnUi(()->showToast(msg));
                }
            }

            @Override
            public void onProgress(double progress) {
                AppLogger.d("progress = " + progress);
                // Server progress is a fraction and is shown as conversion progress, for example
                // 0.5 as 50 percent.
                updateProgress((int)(progress * 100), 1);
            }
        });
    }

    /**
     * Online path (convertMode 2): the same export, result-row and trial steps as
     * convertAndUploadFile, but the server call is convertOnline.
     */
    private void convertFileOnline(WorksFileBean worksFileBean) {
        if (worksFileBean == null) {
            showToast("请上传文件");
            return;
        }
        AppLogger.d(GsonUtils.beanToJson(worksFileBean));

        if (!VipManager.getInstance().isVip() && !SPUtils.judgeTrialTimes("tools" + UserManager3.getInstance().userId)) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().statusText.setText("正在转换中...");
        updateProgress(0, 0);

        String inputPath = FileUtil.getFileSavePath(worksFileBean);
        String suffix = FileUtil.getFileSuffix(inputPath);
        String fileNameWithoutSuffix = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileName());
        DocumentExporter.getInstance(this).export(inputPath, fileNameWithoutSuffix, suffix, new ExportListener() {

            @Override
            public void onProgress(float progress) {
                updateProgress((int) (progress * 100), 0);
            }

            @Override
            public void onResult(boolean success, String msg, String realPath) {
                if (success) {
                    startProgressTimer();
                    WorksFileBean bean = DaoManager.getInstance().getWorksFileDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(worksFileBean.getFileId())).unique();
                    bean.setOssUrl(realPath);
                    bean.setFileSwitchResult(2);
                    DaoManager.getInstance().getWorksFileDao().update(bean);
                    // No local String shadows convertType here, so this call reads the int field
                    // directly.
                    String extension = ApiCommon.getExtension(convertType);
                    String fileName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "."+ extension;
                    boolean reuseSource = false;
                    if (currentFileBean == null || TextUtils.isEmpty(currentFileBean.getFileName())) {
                        currentFileBean = FileUtil.creatMyWorksFileBean(extension, fileName);
                    } else {
                        WorksFileBean resultBean = DaoManager.getInstance().getWorksFileDao().queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(currentFileBean.getFileName())).unique();//查询
                        if (resultBean == null) {//创建当前文件对应的bean
                            currentFileBean = FileUtil.creatMyWorksFileBean(extension, fileName);
                        } else {
                            currentFileBean = resultBean;
                            reuseSource = true;
                        }
                    }
                    final boolean renameOnSuccess = reuseSource;
                    if (isFinishing()) {
                        return;
                    }
                    // Sends the source file's suffix, not ApiCommon's convert-type string; the
                    // target extension is used only in the result name.
                    ConvertApi.convertOnline(realPath, suffix, new ConvertApi.ConvertCallback() {
                        @Override
                        public void onSuccess(String result) {
                            stopProgressTimer();
                            updateProgress(100, 1);
                            if (renameOnSuccess) {
                                currentFileBean.setFileTitle(fileName);
                                currentFileBean.setFileName(fileName);
                            }
                            currentFileBean.setDownloadFile(result);
                            DaoManager.getInstance().getWorksFileDao().insertOrReplace(currentFileBean);
                            UserManager3.getInstance();
                            SPUtils.useTrialTimes("tools" + UserManager3.userId);
                            openResultPage(currentFileBean);
                        }

                        @Override
                        public void onError(String msg) {
                            runOnUi(() -> onConvertFailed(msg));
                        }

                        @Override
                        public void onCodeError(String code, String msg) {
                            runOnUi(() -> onConvertFailed(msg));
                        }
                    });

                } else {
                    runOnUi(() -> onConvertFailed(msg));
                }
            }
        });
    }

    /**
     * Direct path (convertMode 1): the same steps as convertAndUploadFile, with the server call
     * made through convertDirect.
     */
    private void convertFileDirect(WorksFileBean worksFileBean) {
        if (worksFileBean == null) {
            showToast("请上传文件");
            return;
        }
        AppLogger.d(GsonUtils.beanToJson(worksFileBean));

        if (!VipManager.getInstance().isVip() && !SPUtils.judgeTrialTimes("tools" + UserManager3.getInstance().userId)) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        getBinding().progressLayout.setVisibility(View.VISIBLE);
        getBinding().statusText.setText("正在转换中...");
        updateProgress(0, 0);

        String inputPath = FileUtil.getFileSavePath(worksFileBean);
        String suffix = FileUtil.getFileSuffix(inputPath);
        String fileNameWithoutSuffix = FileUtil.getFileNameWithoutSuffix(worksFileBean.getFileName());
        DocumentExporter.getInstance(this).export(inputPath, fileNameWithoutSuffix, suffix, new ExportListener() {

            @Override
            public void onProgress(float progress) {
                updateProgress((int) (progress * 100), 0);
            }

            @Override
            public void onResult(boolean success, String msg, String realPath) {
                if (success) {
                    startProgressTimer();
                    WorksFileBean bean = DaoManager.getInstance().getWorksFileDao().queryBuilder().where(WorksFileBeanDao.Properties.FileId.eq(worksFileBean.getFileId())).unique();
                    bean.setOssUrl(realPath);
                    bean.setFileSwitchResult(2);
                    DaoManager.getInstance().getWorksFileDao().update(bean);
                    String convertType = ApiCommon.getConvertType(FormatConversionActivity.this.convertType);
                    String extension = ApiCommon.getExtension(FormatConversionActivity.this.convertType);
                    String fileName = FileUtil.getFileNameWithoutSuffix(bean.getFileTitle()) + "."+ extension;
                    boolean reuseSource = false;
                    if (currentFileBean == null || TextUtils.isEmpty(currentFileBean.getFileName())) {
                        currentFileBean = FileUtil.creatMyWorksFileBean(extension, fileName);
                    } else {
                        WorksFileBean resultBean = DaoManager.getInstance().getWorksFileDao().queryBuilder().where(WorksFileBeanDao.Properties.FileName.eq(currentFileBean.getFileName())).unique();//查询
                        if (resultBean == null) {//创建当前文件对应的bean
                            currentFileBean = FileUtil.creatMyWorksFileBean(extension, fileName);
                        } else {
                            currentFileBean = resultBean;
                            reuseSource = true;
                        }
                    }
                    final boolean renameOnSuccess = reuseSource;
                    if (isFinishing()) {
                        return;
                    }
                    // Passes both the int field and the shadowing String from
                    // ApiCommon.getConvertType, along with the exported path.
                    ConvertApi.convertDirect(FormatConversionActivity.this.convertType, realPath, convertType, new ConvertApi.ConvertCallback() {
                        @Override
                        public void onSuccess(String result) {
                            stopProgressTimer();
                            updateProgress(100, 1);
                            if (renameOnSuccess) {
                                currentFileBean.setFileTitle(fileName);
                                currentFileBean.setFileName(fileName);
                            }
                            currentFileBean.setDownloadFile(result);
                            DaoManager.getInstance().getWorksFileDao().insertOrReplace(currentFileBean);
                            UserManager3.getInstance();
                            SPUtils.useTrialTimes("tools" + UserManager3.userId);
                            openResultPage(currentFileBean);
                        }

                        @Override
                        public void onError(String msg) {
                            runOnUi(() -> onConvertFailed(msg));
                        }

                        @Override
                        public void onCodeError(String code, String msg) {
                            runOnUi(() -> onConvertFailed(msg));
                        }
                    });

                } else {
                    runOnUi(() -> onConvertFailed(msg));
                }
            }
        });
    }

    /**
     * Sends the result bean under extra "key" and finishes this screen, so back from the result
     * page does not return to a finished conversion.
     */
    private void openResultPage(WorksFileBean bean) {
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, FormatConversionResultActivity.class);
        intent.putExtra("key", bean);
        startActivity(intent);
        finish();
    }

    /**
     * 处理 onActivityResult 请求
     *
     */
    private void registerFilePicker() {
        // Reads the conversion type here because setupFormatHints and every later switch depend on
        // it.
        Intent intent = getIntent();
        if (intent != null) {
            convertType = intent.getIntExtra("key", 0);
        }
        setupFormatHints();
        // registerForActivityResult must run before the activity reaches STARTED, so this is done
        // during initView and not at click time.
        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == RESULT_OK) {
                            Uri uri = null;
                            if (result.getData() != null) {
                                uri = result.getData().getData();
                            }
                            String filePath = FileUtil.getPathFromUriOnKitKat(FormatConversionActivity.this, uri);
                            // Leaves state unchanged and shows nothing when the URI cannot be
                            // turned into a file path.
                            if (filePath == null) {
                                return;
                            }
                            // 检查文件类型
                            String mimeType = getContentResolver().getType(uri);
                            // The type comes from the content resolver for the URI, not from the
                            // file name, and each conversion type is checked in
                            // isSupportedMimeType.
                            if (!isSupportedMimeType(mimeType)) {
                                showToast("仅支持指定文件类型");
                                return;
                            }
                            // 检查文件大小
                            if (FileUtil.getFileSize(filePath) > 10485760L) {
                                // 10485760 bytes is 10 × 1024 × 1024, the 10 MB limit, and it
                                // applies to every type.
                                showToast("文件大小不能超过10M");
                                return;
                            }
                            // saveImportFile makes the bean, then the picked file is copied to
                            // that bean's save path, which is the input later given to
                            // DocumentExporter.
                            currentFileBean = FileUtil.saveImportFile(filePath, FileUtil.getFileName(filePath));
                            boolean result1 = FileUtil.fileChannelCopy(filePath, FileUtil.getFileSavePath(currentFileBean));
                            if (!result1) {
                                return;
                            }
                            // The file becomes convertible only after the copy succeeds; a failed
                            // copy returns before this line.
                            uploadStatus = 0;
                            currentFileBean.setFileSize(FileUtil.getFileSize(filePath));
                            DaoManager.getInstance().getWorksFileDao().insertOrReplace(currentFileBean);
                            getBinding().fileNameText.setText(currentFileBean.getFileTitle());
                            AppLogger.d(GsonUtils.beanToJson(currentFileBean));
                            // Type 7 has no icon case, so image picks keep the icon already shown.
                            switch (convertType) {
                                case 0:
                                case 1:
                                case 2:
                                case 3:
                                    getBinding().fileIcon.setImageResource(R.mipmap.icon_default_pdf);
                                    break;
                                case 9:
                                case 10:
                                    getBinding().fileIcon.setImageResource(R.mipmap.icon_default_word);
                                    break;

                                case 5:
                                case 6:
                                    getBinding().fileIcon.setImageResource(R.mipmap.icon_default_ppt);
                                    break;
                            }
                        }
                    }
                }
        );
    }

    /**
     * Both a null type and any type with no case, such as 4 or 8, return false, so no file is
     * accepted for those.
     */
    private boolean isSupportedMimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        switch (convertType) {
            case 0:
            case 1:
            case 2:
            case 3:
                return mimeType.equals("application/pdf");

            case 9:
            case 10:
                return mimeType.equals("application/msword") || mimeType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
            case 5:
            case 6:
                return mimeType.equals("application/vnd.ms-powerpoint") || mimeType.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation");
            case 7:
                return mimeType.startsWith("image/");
        }
        return false;
    }

    private void pickFileWithPermission() {
        openFilePicker();
    }


    private void bindClickListeners() {
        // statusText acts as the convert button, while pickButton opens the picker.
        getBinding().titleBar.backView.setOnClickListener(this::onBackClick);
        getBinding().statusText.setOnClickListener(this::onSelectFileClick);
        getBinding().pickButton.setOnClickListener(this::onPickFileClick);

    }

    /**
     * Moves the text and uploadStatus to the stage given by mode; any other mode only updates the
     * bar and percent label.
     */
    private void onUploadStateChanged(int mode, int progress) {
        switch (mode) {
            case 0:
                getBinding().statusText.setText("上传中...");
                uploadStatus = 1;
                break;
            case 1:
                getBinding().statusText.setText("转换中...");
                uploadStatus = 4;
                break;
            case 2:
                getBinding().statusText.setText("下载中...");
                uploadStatus = 7;
                break;
        }
        getBinding().progressBar.setProgress(progress);
        getBinding().percentText.setText(progress + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy; tickProgress also returns early once the activity is
        // finishing.
        stopProgressTimer();
    }

    @Override
    public void onBackPressed() {
        AppLogger.d("onBackPressed mStatus = " + uploadStatus);
        // Only the idle states -1, 0, 3 and 6 exit at once; the dialog warns that leaving mid-run
        // fails the conversion and the used count is not returned, and confirming calls finish().
        if (uploadStatus == -1 || uploadStatus == 0 || uploadStatus == 3 || uploadStatus == 6) {
            super.onBackPressed();
        } else {
            ConfirmDialog.show(this, "退出后会导致转换失败，已扣除次数不予返还。", this::onCancelExitClick);
        }
    }
}
