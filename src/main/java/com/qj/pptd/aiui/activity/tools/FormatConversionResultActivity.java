/*
 * Shows one converted file, passed in through the launching intent, and exports it when the user
 * taps the export button. initView registers with RxBus, sets the title, fills the icon and name
 * from the bean, and only then wires the button. Each export passes a storage-permission check and
 * a membership check. A remote file is downloaded once, its local copy is saved to the database,
 * and FileUtil.exportPPT does the export.
 */
package com.qj.pptd.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.greendao.DaoManager;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.utils.DownloadUtil;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.io.File;
import java.util.ArrayList;

import com.qj.pptd.aiui.activity.tools.FormatConversionBinding2;
import logger.AppLogger;

public class FormatConversionResultActivity extends BaseVBActivity<FormatConversionBinding2> {
    /**
     * Set once in loadFileInfo from the intent extra; the export click reads it from here.
     */
    private WorksFileBean fileBean;
    /**
     * Turns true after the first successful download, so later clicks skip the download and export
     * the stored copy.
     */
    private boolean downloaded = false;

    private void onExportClick(View v) {
        exportFile(fileBean);
    }

    /**
     * The checks run in a fixed order: bean present, storage permission, then membership. A failed
     * check shows a toast or opens the permission or VIP screen and returns without exporting.
     */
    private void exportFile(WorksFileBean bean) {
        if (bean == null) {
            showToast("文件丢失");
            return;
        }

        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> descrition = new ArrayList<>();
            descrition.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permission = new ArrayList<>();
            permission.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, descrition, permission);
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        // Downloads only when nothing has been downloaded yet and the bean has a download address.
        // A bean with an empty address, or any click after a download, goes straight to exportPPT.
        if (!downloaded && !StringUtil.isEmpty(bean.getDownloadFile())) {
            ConfirmDialog.download(this, bean.getDownloadFile(),
                    bean.getFileName(), new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            AppLogger.log("Thread:: " + Thread.currentThread().getName());
                            // The listener may be called off the main thread, as the thread-name
                            // log suggests, so the database write and export are posted to the UI
                            // thread.
                            runOnUi(() -> {
                                saveAndExport(file, bean);
                            });
                        }

                        @Override
                        public void onDownloadFailed(String error) {
                            showToast("导出失败：" + error);
                        }
                    });
        } else {
            FileUtil.exportPPT(this, bean);
        }
    }

    /**
     * Stores the downloaded file's size and absolute path on the bean and sets its switch result
     * to 2 before saving, so the export and the database row point at the local copy.
     */
    private void saveAndExport(File file, WorksFileBean bean) {
        AppLogger.log("onDownloadSuccess:: " + file.getAbsolutePath());
        downloaded = true;
        bean.setFileSize(file.length());
        bean.setFileLocalFileNamePath(file.getAbsolutePath());
        bean.setFileSwitchResult(2);
        // insertOrReplace overwrites an existing row for this bean instead of failing on a
        // duplicate key.
        DaoManager.getSession().getWorksFileDao().insertOrReplace(bean);
        FileUtil.exportPPT(this, bean);
    }

    private void initListeners() {
        getBinding().exportButton.setOnClickListener(v -> onExportClick(v));
    }

    private void loadFileInfo() {
        fileBean = getIntent().getParcelableExtra("key");
        AppLogger.log(GsonUtils.beanToJson(fileBean));
        String name = FileUtil.getExtensionName(fileBean.getFileName());
        // Picks the success icon by extension, for example "report.docx" gives "docx" and the Word
        // icon. Any extension not listed falls to the image icon.
        switch (name) {
            case "ppt":
            case "pptx":
                Utils.setTopDrawable(this, getBinding().fileNameView, R.mipmap.ic_ppt_convert_successful, -1, -1);
                break;
            case "doc":
            case "docx":
                Utils.setTopDrawable(this, getBinding().fileNameView, R.mipmap.ic_word_convert_successful, -1, -1);
                break;
            case "pdf":
                Utils.setTopDrawable(this, getBinding().fileNameView, R.mipmap.ic_pdf_convert_successful, -1, -1);
                break;
            case "xls":
            case "xlsx":
                Utils.setTopDrawable(this, getBinding().fileNameView, R.mipmap.ic_excel_convert_successful, -1, -1);
                break;
            case "txt":
                Utils.setTopDrawable(this, getBinding().fileNameView, R.mipmap.ic_txt_convert_successful, -1, -1);
                break;
            default:
                Utils.setTopDrawable(this, getBinding().fileNameView, R.mipmap.ic_img_convert_successful, -1, -1);
        }
        getBinding().fileNameView.setText(fileBean.getFileName());
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.titleView);
        setTitleText("格式转换结果");

        // loadFileInfo runs before initListeners, so fileBean is set before the button can be
        // tapped.
        loadFileInfo();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
