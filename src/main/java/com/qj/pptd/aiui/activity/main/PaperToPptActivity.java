/*
 * Lets a logged-in VIP user pick a txt, doc, docx or pdf file of at most 5 MB, upload it, and hand
 * the returned URL to SelectTemplateActivity to build a PPT. initView reads the title and paper
 * type from the launching intent, then registers the picker launcher and the click listeners. The
 * picker callback checks the file, stores it in selectedFile and sets generateState to 0. After
 * that, a tap on the upload area or the generate button uploads the file through FileUploader
 * instead of reopening the picker.
 */
package com.qj.pptd.aiui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.manager.FileUploader;
import com.qj.pptd.network.bean.Mp3Info;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.UmengUtil;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.UUID;

import androidx.activity.result.contract.ActivityResultContracts;

import binding.ActivityPaperToPptBinding;

import callback.StringResultListener;

import formatter.FileSizeFormatter;

import logger.AppLogger;

public class PaperToPptActivity extends BaseVBActivity<ActivityPaperToPptBinding> {

    private String title;
    private int paperType;
    /**
     * Set from paperType in initView; it stays null for any key other than 0, 1 or 2, and is then
     * sent as is.
     */
    private String tiradeType;
    private ActivityResultLauncher<Intent> filePickerLauncher;

    /**
     * Sent as the "Language" extra; no shown code changes it.
     */
    private String language = "zh_hans";

    /**
     * Its url field holds the local file path from the picker, not a remote address.
     */
    private Mp3Info selectedFile;

    // -1: no file selected yet, 0: file selected and ready to upload
    private int generateState = -1;

    private void registerFilePicker() {
        // Registered from initView before the click listeners are bound, so the launcher exists by
        // the time openFilePicker can run.
        filePickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {

                        // A cancelled pick leaves selectedFile and generateState untouched.
                        if(result.getResultCode() == Activity.RESULT_OK){
                            Uri uri = result.getData().getData();
                            String filePathName = FileUtil.getPathFromUriOnKitKat(PaperToPptActivity.this, uri);

                            // A Uri that cannot be resolved to a path is dropped without a
                            // message.
                            if(filePathName==null)return;

                            long fileSize = FileUtil.getFileSize(filePathName);
                            // The limit is 5 × 1024 × 1024 = 5,242,880 bytes; a file of exactly
                            // that size passes.
                            if(fileSize>1024*1024*5){
                                showToast("文件大小不能超过5M");
                                return;
                            }

                            if(!isSupportedFile(filePathName)){
                                showToast("请选择txt、doc、docx或pdf格式的文件！");
                                return;
                            }

                            selectedFile = new Mp3Info();

                            selectedFile.setUrl(filePathName);//path
                            selectedFile.setFileName(FileUtil.getFileName(filePathName));
                            selectedFile.setFileSize(FileSizeFormatter.format(fileSize));

                            // Moving to state 0 makes the next tryGenerate upload rather than
                            // reopen the picker.
                            generateState = 0;
                            getBinding().uploadLayout.setVisibility(View.VISIBLE);
                            getBinding().emptyLayout.setVisibility(View.GONE);
                            getBinding().generateButton.setText("开始生成");

                            getBinding().fileNameText.setText(selectedFile.getFileName());
                            getBinding().fileSizeText.setText(selectedFile.getFileSize());

                            // The switch compares the raw extension, so "A.PDF" passes
                            // isSupportedFile but matches no case and keeps the previous icon.
                            switch (FileUtil.getExtensionName(selectedFile.getUrl())){
                                case "doc":
                                case "docx":
                                    getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_word);
                                    break;
                                case "pdf":
                                    getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_pdf);
                                    break;
                                case "txt":
                                    getBinding().fileIcon.setImageResource(R.mipmap.ic_upload_txt);
                                    break;
                            }
                        }

                    }
                });
    }

    private void bindClickListeners() {

        getBinding().uploadArea.setOnClickListener(this::onUploadClick);
        // The upload area and the generate button both go through tryGenerate's login and VIP
        // checks; only selectButton opens the picker directly.
        getBinding().generateButton.setOnClickListener(this::onFileClick);
        getBinding().selectButton.setOnClickListener(this::onSelectClick);
    }

    private void onUploadClick(View view) {
        tryGenerate();
    }

    private void onSelectClick(View view) {
        openFilePicker();
    }

    private void onFileClick(View view) {
        tryGenerate();
    }

    private void openFilePicker() {

        // Without the permission, the rationale text and the permission name go to
        // Utils.goPermission, and the method returns; the user must tap again after granting.
        if(!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
            ArrayList<String > list = new ArrayList<>();
            list.add("存储权限用于获取SD卡中需要转换的文件");
            ArrayList<String > list2 = new ArrayList<>();
            list2.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this,list,list2);
            return;
        }


        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String[] mimetypes = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document|text/plain|application/pdf".split("\\|");
        intent.setType("*/*");//设置类型，这里设置为所有类型
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        filePickerLauncher.launch(intent);
    }

    private void uploadAndConvert() {

        // Each call makes a fresh UUID, so a retry uploads again under a new key.
        UUID uuid = UUID.randomUUID();

        FileUploader.getInstance(this).upload(this,selectedFile.getUrl(),uuid.toString(),new StringResultListener() {
            @Override
            public void onFailed(String info) {
                AppLogger.log(info);
                showToast(info);
                // generateState stays 0 on failure, so the next tap retries the upload.
                hideLoading();
            }

            @Override
            public void onSuccess(String url) {
                AppLogger.log(url);

                String filename = FileUtil.getFileNameAndEx(url);

                Intent intent = new Intent(PaperToPptActivity.this, SelectTemplateActivity.class);
                intent.putExtra("Language", language);  //语言版本
                intent.putExtra("TiradeType", tiradeType);  //类型
                // CONTENT wraps the file name in file tags and the URL in url tags, e.g. "<
                // file>a.pdf< /file><url>…</url>".
                intent.putExtra("CONTENT", "< file>"+filename+"< /file><url>"+url+"</url>");
                startActivity(intent);

                if(!VipManager.getInstance().isVip()){
                    UmengUtil.useEventNonmember("","文件(保持原文) 生成ppt大纲");
                }
            }
        });
    }

    private void tryGenerate() {

        // Checks run in order: login, then VIP, then the file state.
        if(!UserManager3.getInstance().isLogin()){
            Utils.goLogin(this);
            return;
        }

        if(!VipManager.getInstance().isVip()){
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        // In state -1 a file is picked first; in state 0 the stored file is uploaded.
        if(generateState==-1){
            openFilePicker();
        }else if(generateState==0){
            uploadAndConvert();
        }
    }


    @Override
    protected void initView() {

        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);

        initTitleBar(getBinding().titleBar.titleLayout,true,false);

        //获取传回的参数
        title = getIntent().getStringExtra("title");
        paperType = getIntent().getIntExtra("key",0);

        // "PPT" is appended only when it is missing, e.g. "论文" becomes "论文PPT".
        if(title.contains("PPT")){
            setTitleText(title);
        }else {
            setTitleText(title+"PPT");
        }

        // The key picks both the banner image and the type string: 0 → respondent, 1 → report, 2 →
        // paper.
        if(paperType==0){
            getBinding().tiradeType.setImageResource(R.mipmap.bg_paper_00);
            tiradeType = "respondent";
        }else if(paperType==1){
            getBinding().tiradeType.setImageResource(R.mipmap.bg_paper_01);
            tiradeType = "report";
        }else if(paperType==2){
            getBinding().tiradeType.setImageResource(R.mipmap.bg_paper_02);
            tiradeType = "paper";
        }

        registerFilePicker();
        bindClickListeners();
    }
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so the bus drops this activity before teardown.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private boolean isSupportedFile(String filePath) {
        // A null or empty path is rejected.
        if (filePath == null || filePath.isEmpty()) {
            return false;
        }

        // 转换为小写进行比较，避免大小写问题
        String lowerCasePath = filePath.toLowerCase();

        // Matches the lowercased path, e.g. "Report.DOCX" → "report.docx" passes.
        return lowerCasePath.endsWith(".txt") ||
                lowerCasePath.endsWith(".doc") ||
                lowerCasePath.endsWith(".docx") ||
                lowerCasePath.endsWith(".pdf");
    }
}
