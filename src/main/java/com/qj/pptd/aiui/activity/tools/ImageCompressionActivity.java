/*
 * Lets the user pick one JPG or PNG image, compress it at a quality set by a seek bar, and then
 * save the result to the album. The action button's label serves as the page state: after a pick
 * or a slider move it reads compress, and after a successful compression it reads save.
 * Compression and saving run on new threads and take at least one second, so the loading dialog
 * does not just flash. Members may always compress; other users spend one trial use per successful
 * compression.
 */
package com.qj.pptd.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import com.qj.pptd.aiui.activity.tools.ImageCompressionBinding;

public class ImageCompressionActivity extends BaseVBActivity<ImageCompressionBinding> {
    /**
     * Minimum time each background job keeps the loading dialog up.
     */
    private static final long MIN_DURATION_MS = 1000L;
    /**
     * Seek bar progress read at compression time. A higher value means stronger compression.
     */
    private int quality;
    private ArrayList<Media> selectedMedia;
    /**
     * Path of the last accepted image. It stays null until a supported file is picked, and
     * onActionClick refuses to run without it.
     */
    private String imagePath;

    private void onSelectClick(View v) {
        pickImage();
    }

    private void initListeners() {
        getBinding().pickButton.setOnClickListener(v -> {
            onSelectClick(v);
        });
        getBinding().previewView.setOnClickListener(v -> {
            onPickClick(v);
        });
        // Debounced so that quick repeat taps do not start several worker threads.
        getBinding().actionButton.setOnClickListener(new Utils.DebounceClickListener() {
            @Override
            public void onDebounceClick(View v) {
                onActionClick();
            }
        });
    }

    /**
     * Checks the suffix without regard to case: "IMG.JPG" passes, while "a.webp" and a null path
     * do not.
     */
    private boolean isSupportedImage(String path) {
        if (path == null || path.isEmpty()) return false;

        String ext = path.toLowerCase();

        return ext.endsWith(".jpg")
                || ext.endsWith(".jpeg")
                || ext.endsWith(".png");
    }

    /**
     * The checks run in order: login, picked image, then a membership or trial check that depends
     * on which mode the button label shows.
     */
    private void onActionClick() {

        if (!UserManager.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }

        if (imagePath == null || imagePath.isEmpty()) {
            showToast("请先上传图片");
            return;
        }

        // The label was set to this text only by onCompressSuccess, so this branch means a
        // compressed result exists. Saving requires membership, with no trial.
        if ("保存图片".equals(getBinding().actionButton.getText().toString())) {
            //保存图片
            if (!VipManager.getInstance().isVip()) {
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }

            showLoading("保存中...");
            long currentTime = System.currentTimeMillis();
            new Thread(() -> {
                saveImageToAlbum(currentTime);
            }).start();
        } else {
            //一键压缩

            if (!VipManager.getInstance().isVip() && !SPUtils.judgeTrialTimes("tools" + UserManager.getInstance().userId)) {
                // Reached only when the user is not a member and judgeTrialTimes reports no uses
                // left for this user's key. The use itself is spent later, in onCompressSuccess.
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }

            showLoading("压缩中...");
            long currentTime = System.currentTimeMillis();
            new Thread(() -> {
                compressImage(currentTime);
            }).start();
        }
    }

    private void saveImageToAlbum(long currentTime) {
        // Saves the photo.jpeg held in the image directory, which is the directory compressImage
        // writes into.
        Utils.onSaveBitmap2(this, CommonConfig.getImagePath() + "photo.jpeg", "", "jpeg");

        long costTime = System.currentTimeMillis() - currentTime;
        // Pads the job to MIN_DURATION_MS: a save that took 300 ms sleeps another 700 ms.
        if (costTime < MIN_DURATION_MS) {
            try {
                Thread.sleep(MIN_DURATION_MS - costTime);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }

        runOnUiThread(() -> {
            onSaveSuccess();
        });
    }

    private void onCompressSuccess() {
        // Spends one trial use on each successful compression, even for members.
        SPUtils.useTrialTimes("tools" + UserManager.getInstance().userId);

        showToast("图片压缩成功！");
        getBinding().actionButton.setText("保存图片");

        resetPage();
    }

    private void resetPage() {
        hideLoading();
    }

    private void onSaveSuccess() {
        showToast("保存图片成功,请到相册查看!");
        resetPage();
    }

    /**
     * Without storage permission this opens the permission screen and returns. Otherwise it opens
     * the picker for one item, and request code 66 matches onActivityResult.
     */
    private void pickImage() {
        if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> description = new ArrayList<>();
            description.add("存储权限用于获取SD卡中需要转换的文件!");
            ArrayList<String> permisssion = new ArrayList<>();
            permisssion.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(this, description, permisssion);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(ImageCompressionActivity.this, PickerActivity.class);
        intent.putExtra("select_mode", 100);
        intent.putExtra("max_select_count", 1);
        startActivityForResult(intent, 66);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);

        initTitleBar(getBinding().titleBar.titleView, true, true);
        setTitleText("图片压缩");

        initSeekBar();
        initListeners();
    }

    private void onPickClick(View v) {
        pickImage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                // Only the first selected item is used. If the picker returns an empty list,
                // nothing changes.
                if (selectedMedia.size() > 0) {
                    String path = selectedMedia.get(0).path;
                    if (isSupportedImage(path)) {
                        imagePath = path;
                        getBinding().previewView.setVisibility(View.VISIBLE);
                        GlideLoader.with(ImageCompressionActivity.this)
                                .prepare()
                                .load(new File(imagePath))
                                .into(getBinding().previewView);

                        getBinding().hintView.setVisibility(View.GONE);
                        getBinding().pickButton.setVisibility(View.GONE);
                        getBinding().qualityPanel.setVisibility(View.VISIBLE);
                        getBinding().actionButton.setText("一键压缩");
                    } else {
                        // Rejecting a file keeps any earlier imagePath and preview as they were.
                        ToastUtils.show(ImageCompressionActivity.this, "请选择jpg、jpeg或png格式的图片！");
                        return;
                    }
                }
            } else {
                ToastUtils.show(ImageCompressionActivity.this, "文件出错，请重新选择文件！");
            }
        }
    }

    private void initSeekBar() {
        getBinding().qualitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                getBinding().qualityText.setText(progress + "%");
                // Any change to the slider puts the page back in compress mode, so the new quality
                // must be applied before the save option returns.
                getBinding().actionButton.setText("一键压缩");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void compressImage(long currentTime) {
        // Runs on the worker thread and reads the slider value at the moment compression starts.
        quality = getBinding().qualitySeekBar.getProgress();

        String newImgPath = CommonConfig.getLogPath() + "photo.jpeg";
        try {
            // Deletes the working copy from the last run, then copies the source to the same name
            // in the log directory, so compression always starts from the untouched original.
            FileUtil.delFile(newImgPath);
            FileUtil.copyFile(imagePath, newImgPath);
            // 获取图片信息
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // Caps the output at one third of each side: a 3000×1500 image gives limits of
            // 1000×500.
            int w = bitmap.getWidth() / 3;
            int h = bitmap.getHeight() / 3;

            // The JPEG quality is the inverse of the slider: a slider value of 30 gives quality
            // 70, and 100 gives 0.
            new Compressor(this)
                    .setMaxWidth(w)
                    .setMaxHeight(h)
                    .setQuality(100 - quality)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .setDestinationDirectoryPath(CommonConfig.getImagePath())
                    .compressToFile(new File(newImgPath));

            long costTime = System.currentTimeMillis() - currentTime;
            if (costTime < MIN_DURATION_MS) {
                try {
                    Thread.sleep(MIN_DURATION_MS - costTime);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }

            runOnUiThread(() -> {
                onCompressSuccess();
            });
        } catch (IOException e) {
            e.printStackTrace();
            // On an IOException the user is told it failed and the loading dialog closes. The
            // button keeps its compress label and no trial use is spent.
            runOnUiThread(() -> {
                showToast("图片压缩失败，请重试！");
                resetPage();
            });
        }
    }
}
