/*
 * Lets a logged-in user pick one jpg, jpeg or png image, run text recognition on a compressed
 * copy, show the recognized lines in a result view, and save that text as a .txt work file. The
 * action button's label doubles as the mode switch: any label other than "保存文档" runs extraction,
 * and a non-empty result switches it to "保存文档" so the next click saves. imagePath holds the picked
 * file; it gates extraction and tells onActivityResult whether a pick is the first or a
 * replacement. Picking starts in pickImage and returns in onActivityResult under request code 66.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Nullable;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.camera.OcrApi;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.binding.ImageToTextBinding;

import com.hwangjr.rxbus.RxBus;
import com.my.ocr.ui.camera.OcrHelper;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.baseutils.utils.ToastUtils;

/**
 * @Description: Image-to-text tool activity.
 */
public class ImageToTextActivity extends BaseVBActivity<ImageToTextBinding> {

    /**
     * Built fresh on each save and handed to FileUtil.exportPPT; not read anywhere else here.
     */
    private WorksFileBean worksFile;
    /**
     * Latest picker result; only its first entry is used, since the picker is limited to one
     * selection.
     */
    private ArrayList<Media> mediaList;
    /**
     * Null until a pick passes isSupportedImage; a failed check on a later pick keeps the previous
     * path.
     */
    private String imagePath;

    private void pickImage() {
        // Without the storage permission the method opens the permission flow with its explanation
        // and returns without opening the picker, so the user has to tap again after granting.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于获取SD卡中需要转换的文件!");

            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, tips, permissions);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        // 66 must match the requestCode checked in onActivityResult, or the selection is ignored.
        startActivityForResult(intent, 66);
    }

    private void onUploadClick(View view) {
        pickImage();
    }

    private void onConvertClick() {
        // Login is checked before anything else, so a logged-out user is sent to login even when
        // no image has been picked.
        if(!UserManager3.getInstance().isLoggedIn()){
            Utils.goLogin(this);
            return;
        }
        // The button's current text decides whether this click saves or extracts.
        String value = getBinding().actionButton.getText().toString();
        if (imagePath != null && !imagePath.isEmpty()) {
            if ("保存文档".equals(value)) {
                if (VipManager.getInstance().isVip()) {
                    // The name uses whole seconds: a clock of 12345678 ms gives "图片转文字_12345.txt",
                    // so saves within the same second produce the same name.
                    String fileName = "图片转文字_" + System.currentTimeMillis() / 1000 + ".txt";
                    String exportPath = CommonConfig.getWorksPath() + fileName;
                    // Writes the text currently shown in resultText, not a separately stored copy
                    // of the OCR result.
                    FileUtil.saveFile(exportPath, getBinding().resultText.getText().toString(), false);
                    worksFile = new WorksFileBean();
                    worksFile.setFileSize(FileUtil.getFileSize(exportPath));
                    worksFile.setFileSwitchResult(2);
                    worksFile.setFileTitle(fileName);
                    worksFile.setFileName(fileName);
                    FileUtil.exportPPT(ImageToTextActivity.this, worksFile);
                } else {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(ImageToTextActivity.this, VipCenterActivity.class));
                }
            } else {
                // Non-VIP users get through only if the trial check for the per-user key
                // "tools"+userId allows it; the trial itself is spent later, in recognizeImage,
                // and only on a non-empty result.
                if(!VipManager.getInstance().isVip() && !SPUtils.judgeTrialTimes("tools"+UserManager3.getInstance().userId)){
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(ImageToTextActivity.this, VipCenterActivity.class));
                    return;
                }
                showLoading("提取中");
                // The picked file is copied to a fixed name in the log directory so the original
                // is not touched; any earlier copy is deleted first.
                String fileName = CommonConfig.getLogPath() + "photo.png";
                try {
                    FileUtil.delFile(fileName);
                    FileUtil.copyFile(imagePath, fileName);
                    // Compressor writes its output into the destination directory under the source
                    // file's name, so the shrunk PNG (at most 640x480, quality 75) lands at the
                    // image path plus "photo.png", which is the file recognizeImage reads.
                    new Compressor(this).setMaxWidth(640).setMaxHeight(480).setQuality(75)
                            .setCompressFormat(Bitmap.CompressFormat.PNG)
                            .setDestinationDirectoryPath(CommonConfig.getImagePath())
                            .compressToFile(new File(fileName));

                    // The loading indicator stays up here; the OCR callback in recognizeImage
                    // hides it.
                    recognizeImage();
                } catch (IOException e) {
                    // A failed copy or compression ends the attempt without calling recognizeImage
                    // or spending a trial.
                    hideLoading();
                    showToast("提取文字失败！");
                    e.printStackTrace();
                }
            }
        } else {
            showToast("请先上传图片");
        }
    }

    private void initData() {
    }

    /**
     * 识别文字
     */
    private void recognizeImage() {

        // Skips recognition when the activity is already closing, for example if the user left
        // during compression.
        if(isFinishing()){
            return;
        }

        OcrHelper.runAfterInit(new Runnable() {
            @Override
            public void run() {

                OcrApi.recognizeText(ImageToTextActivity.this, CommonConfig.getImagePath() + "photo.png", new OcrApi.OcrCallback() {
                    @Override
                    public void onResult(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // getJSONArray throws JSONException when words_result is absent, which
                            // lands in the failure branch below.
                            JSONArray words = jsonObject.getJSONArray("words_result");
                            String resultStr = "";
                            for(int i=0; i<words.length(); i++){
                                JSONObject wordResult = words.getJSONObject(i);
                                // A newline is added only once resultStr is non-empty: entries "",
                                // "a", "b" give "a\nb", so leading empty entries add no blank
                                // lines.
                                if(StringUtil.isEmpty(resultStr)){
                                    resultStr += wordResult.getString("words");
                                }else{
                                    resultStr += "\n"+wordResult.getString("words");
                                }
                            }

                            // An empty result only shows a toast: the button stays on extract and
                            // no trial is spent.
                            if(resultStr.isEmpty()){
                                showToast("提取文字为空！");
                            }else{
                                // The trial count is spent only here, after text was actually
                                // found.
                                SPUtils.useTrialTimes("tools"+UserManager3.getInstance().userId);
                                getBinding().resultLayout.setVisibility(View.VISIBLE);
                                getBinding().resultText.setText(resultStr);
                                getBinding().resultText.requestFocus();
                                // Switching the label turns the next button click into a save in
                                // onConvertClick.
                                getBinding().actionButton.setText("保存文档");
                            }
                            hideLoading();
                        } catch (JSONException e) {
                            hideLoading();
                            showToast("提取文字失败！");
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    private void bindClickListeners() {
        // 点击"上传图片"按钮
        getBinding().uploadButton.setOnClickListener(this::onUploadClick);

        // 点击预览图片，支持重新选择图片
        getBinding().previewImage.setOnClickListener(this::onChooseClick);

        // 点击"一键提取"/"保存文档"按钮
        getBinding().actionButton.setOnClickListener(new Utils.DebounceClickListener() {
            @Override
            public void onDebounceClick(View v) {
                // The debounced listener keeps rapid taps from starting several extractions or
                // saves at once.
                onConvertClick();
            }
        });
    }

    private void onChooseClick(View view) {
        pickImage();
    }

    /**
     * 检查图片格式是否支持
     */
    private boolean isSupportedImage(String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            return false;
        }
        // The check is by extension only and ignores case: "IMG.JPG" passes, while "photo.webp" or
        // a name with no extension fails.
        String lowerPath = imagePath.toLowerCase();
        return lowerPath.endsWith(".jpg") || lowerPath.endsWith(".jpeg") || lowerPath.endsWith(".png");
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.titleView, true, true);

        setTitleText("图片转文字");

        initData();
        bindClickListeners();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 66) {
            if (data != null) {
                // Every pick checks the extension. The first just shows the preview; a later pick
                // also clears the old result and resets the button to "一键提取" so it extracts again.
                if (imagePath == null) {
                    mediaList = data.getParcelableArrayListExtra("select_result");
                    // An empty selection leaves the current image and result unchanged.
                    if (mediaList.size() > 0) {
                        // 校验文件格式
                        String selectedPath = mediaList.get(0).path;
                        if (!isSupportedImage(selectedPath)) {
                            ToastUtils.show(ImageToTextActivity.this, "请选择jpg、jpeg或png格式的图片！");
                            return;
                        }
                        imagePath = selectedPath;
                        getBinding().previewImage.setVisibility(View.VISIBLE);
                        GlideLoader.with(ImageToTextActivity.this).asImage().load(new File(imagePath))
                                .into(getBinding().previewImage);
                        getBinding().uploadButton.setVisibility(View.GONE);
                        getBinding().tipView.setVisibility(View.GONE);
                    }
                } else {
                    mediaList = data.getParcelableArrayListExtra("select_result");
                    if (mediaList.size() > 0) {
                        String selectedPath = mediaList.get(0).path;
                        if (!isSupportedImage(selectedPath)) {
                            ToastUtils.show(ImageToTextActivity.this, "请选择jpg、jpeg或png格式的图片！");
                            return;
                        }
                        imagePath = selectedPath;
                        getBinding().previewImage.setVisibility(View.VISIBLE);
                        GlideLoader.with(ImageToTextActivity.this).asImage().load(new File(imagePath))
                                .into(getBinding().previewImage);
                        getBinding().tipView.setVisibility(View.GONE);
                        getBinding().uploadButton.setVisibility(View.GONE);
                        // The previous result is hidden and cleared so its text is not shown or
                        // saved alongside the new image.
                        getBinding().resultLayout.setVisibility(View.GONE);
                        getBinding().resultText.setText("");
                        getBinding().actionButton.setVisibility(View.VISIBLE);
                        // Resetting the label makes the next click extract from the new image
                        // instead of saving.
                        getBinding().actionButton.setText("一键提取");
                    }
                }
            } else {
                ToastUtils.show(ImageToTextActivity.this, "视频文件出错，请重新选择文件！");
            }
        }
    }
}
