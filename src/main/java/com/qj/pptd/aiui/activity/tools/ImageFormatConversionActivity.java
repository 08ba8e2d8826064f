/*
 * Lets the user pick one local image, re-encode it as JPG, JPEG, PNG or WEBP, and then save the
 * result to the phone's gallery. The picker result sets sourcePath and sourceExt, and the format
 * grid sets targetExt. The convert button's text decides what a tap does: "一键转换" converts on a
 * background thread and stages the result at CommonConfig.getImagePath() + "photo." + targetExt.
 * Once that finishes, the text becomes "保存图片", and the next tap copies that staged file into the
 * gallery. Picking a new image or changing the format sets the text back to "一键转换", so a save
 * never reads a staged file from an older choice.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.adapter.TableAdapter;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import app.binding.ActivityImageFormatConversionBinding;

//功能：图片格式转换
public class ImageFormatConversionActivity extends BaseVBActivity<ActivityImageFormatConversionBinding> {
    private TableAdapter formatAdapter = new TableAdapter(ImageFormatConversionActivity.this);
    /**
     * Grid labels; the tapped label, lower-cased, becomes targetExt, and every label also passes
     * isSupportedImage as an extension.
     */
    private String[] formats = new String[]{"JPG", "JPEG", "PNG", "WEBP"};
    private WorksFileBean worksFile;//作品文件类
    private String sourcePath;//本地选中的图片路径
    private String sourceExt;//用户选中的图片扩展名
    /**
     * Lower-case extension used in the staged file name and to choose the encoder in
     * compressBitmap.
     */
    private String targetExt = "jpg";//用户选中的导出扩展名
    /**
     * Each background task sleeps until at least this long has passed since the tap; for example,
     * work that finishes after 300 ms sleeps another 700 ms.
     */
    private static final long MIN_DURATION_MS = 1000;//操作最少耗时
    private ArrayList<Media> selectedMedia;//选中的媒体文件列表

    @Override
    protected void initView() {
        RxBus.get().register(this);//注册RxBus
        initTitleBar(getBinding().titleBar.backButton, true, true);
        setTitleText("图片格式转换");

        initData();//界面数据初始化
        setListeners();//初始化点击监听
    }

    private void initData() {
        initFormatList();
    }

    private void setListeners() {
        getBinding().uploadButton.setOnClickListener(this::onUploadClick);
        // Tapping the preview opens the picker again, which replaces the current image.
        getBinding().previewImage.setOnClickListener(this::onFormatClick);
        // A debounced listener keeps a double tap from starting two worker threads that write the
        // same staged file.
        getBinding().convertButton.setOnClickListener(new Utils.DebounceClickListener() {
            @Override
            public void onDebounceClick(View v) {
                onConvertClick();
            }
        });
    }

    private void initFormatList() {
        formatAdapter.setData(formats);
        getBinding().formatGrid.setAdapter(formatAdapter);
        getBinding().formatGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 直接操作适配器
                if (formatAdapter.selectedPosition != position) {
                    // Only a changed selection redraws the grid, so tapping the highlighted cell
                    // again does nothing visible.
                    formatAdapter.selectedPosition = position;
                    formatAdapter.notifyDataSetChanged();
                }
                String format = formats[position].toLowerCase();
                // A different format makes the staged file stale, so the button goes back to
                // convert mode.
                if (!format.equals(targetExt)){
                    getBinding().convertButton.setText("一键转换");
                }
                targetExt = format;
            }
        });
    }

    private void onUploadClick(View view) {
        pickImage();
    }

    private void onFormatClick(View view) {
        pickImage();
    }

    private void onConvertClick() {
        if (!UserManager3.getInstance().isLogin()) {
            Utils.goLogin(this);
            return ;
        }

        if (sourcePath == null || sourcePath.isEmpty()) {
            showToast("请先上传图片");
            return;
        }

        // The button text is the mode flag; only a finished conversion sets it to "保存图片".
        if ("保存图片".equals(getBinding().convertButton.getText().toString())) {
            if (!VipManager.getInstance().isVip()) {
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }
            showLoading("保存中...");
            long startTime = System.currentTimeMillis();

            new Thread(() -> {
                saveToWorks(startTime);
            }).start();
        } else {
            // Non-VIP users may convert while the per-user "tools" trial counter allows it; saving
            // needs VIP with no trial.
            if (!VipManager.getInstance().isVip() && !SPUtils.judgeTrialTimes("tools"+UserManager3.getInstance().userId)) {
                showToast("当前功能需要开通会员使用");
                startActivity(new Intent(this, VipCenterActivity.class));
                return;
            }
            showLoading("转换中...");
            long startTime = System.currentTimeMillis();
            // When the extensions match, the file is only copied to the staged name, with no
            // decoding or re-encoding.
            if (sourceExt.equals(targetExt)) {
                new Thread(() -> {
                    saveWithoutConvert(startTime);
                }).start();
            } else {
                // Scratch copy of the source under the log directory, keeping the source
                // extension; exportImage works from this copy.
                String targetPath = CommonConfig.getLogPath() + "photo." + sourceExt;
                new Thread(() -> {
                    exportImage(targetPath, startTime);
                }).start();
            }

            // One trial use is spent as soon as the work starts, on the UI thread, whether or not
            // the conversion later succeeds.
            SPUtils.useTrialTimes("tools"+UserManager3.getInstance().userId);
        }

    }

    private void pickImage() {
        // Without this permission the permission flow starts instead of the picker, and the user
        // has to tap again after granting it.
        if (!PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> tips = new ArrayList<>();
            tips.add("存储权限用于获取SD卡中需要转换的文件!");

            ArrayList<String> permissions = new ArrayList<>();
            permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");

            Utils.goPermission(this, tips, permissions);
        } else {
            Intent intent = new Intent();
            intent.setClass(this, PickerActivity.class);
            intent.putExtra("select_mode", 100);
            intent.putExtra("max_select_count", 1);
            // Request code 66 is checked in onActivityResult; the picker is limited to one item.
            startActivityForResult(intent, 66);
        }
    }

    private void onExportDone() {
        hideLoading();
        showToast("图片转换成功！");
        getBinding().convertButton.setText("保存图片");

    }

    private void onConvertDone() {
        hideLoading();
        showToast("图片转换成功！");
        getBinding().convertButton.setText("保存图片");
    }

    private void onSaveDone() {
        showToast("保存图片成功,请到相册查看");
        hideLoading();
    }

    private boolean isSupportedImage(String imagePath) {
        if (imagePath == null || imagePath.isEmpty()) {
            return false;
        }
        String lowercasePath = imagePath.toLowerCase();
        // Matching ignores case, so "a.PNG" passes; a passing path always contains a dot, which
        // the extension parsing later relies on.
        return lowercasePath.endsWith(".jpg") ||
                lowercasePath.endsWith(".jpeg") ||
                lowercasePath.endsWith(".png") ||
                lowercasePath.endsWith(".webp");
    }

    private void exportImage(String targetPath, long startTime) {
        // Deleting first lets each run overwrite the scratch copy from the previous one.
        FileUtil.delFile(targetPath);
        FileUtil.copyFile(sourcePath, targetPath);

        // The old staged output is removed so the exists() check below only sees a file written by
        // this run.
        FileUtil.delFile(CommonConfig.getImagePath() + "photo." + targetExt);
        // Between jpg and jpeg only the extension differs, so the bytes are copied unchanged;
        // every other pair is decoded and re-encoded.
        if ((sourceExt.startsWith("jp") && targetExt.startsWith("jp"))) {
            FileUtil.copyFile(targetPath, CommonConfig.getImagePath() + "photo." + targetExt);
        } else {
            compressBitmap(targetPath, CommonConfig.getImagePath() + "photo." + targetExt,targetExt);
        }
        // Neither copyFile nor compressBitmap reports failure, so a missing output file is the
        // only failure signal here.
        if (!new File(CommonConfig.getImagePath() + "photo." + targetExt).exists()) {
            runOnUiThread(() -> {
                hideLoading();
                showToast("图片转换失败");
            });
            return;
        }

        //保证至少耗时1秒
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;

        if (duration < MIN_DURATION_MS) {//实际耗时小于1秒
            try {
                //补足最小时长
                Thread.sleep(MIN_DURATION_MS - duration);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        runOnUiThread(() -> {
            onExportDone();
        });
    }

    private void saveToWorks(long startTime) {
        try {
            // The name uses whole seconds since the epoch, e.g. 1234567 ms gives "图片转换_1234.png".
            String filePathName = "图片转换_" + System.currentTimeMillis() / 1000 + "." + targetExt;
            String worksFilePath = CommonConfig.getWorksPath() + filePathName;
            // Reads the staged file that the last conversion wrote for this same targetExt.
            FileUtil.copyFile(CommonConfig.getImagePath() + "photo." + targetExt, worksFilePath);

            worksFile = new WorksFileBean();
            worksFile.setFileSize(FileUtil.getFileSize(worksFilePath));
            worksFile.setFileSwitchResult(2);
            worksFile.setFileTitle(filePathName);
            worksFile.setFileName(filePathName);

            //保存到手机相册
            Utils.onSaveBitmap2(this,worksFilePath, filePathName, targetExt);
            // The works-folder copy is only a stepping stone to the gallery and is removed once
            // the gallery save returns.
            FileUtil.delFile(worksFilePath);
            //保证至少耗时1秒
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;

            if (duration < MIN_DURATION_MS) {//实际耗时小于1秒
                try {
                    //补足最小时长
                    Thread.sleep(MIN_DURATION_MS - duration);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }

            runOnUiThread(() -> {
                onSaveDone();
            });
        } catch (Exception e) {
            // Any failure in the copy, the metadata or the gallery save ends here; the loading
            // dialog is closed and an error toast is shown.
            Log.e("FileUtil", "复制文件失败: " + e.getMessage());
            runOnUiThread(() -> {
                hideLoading();
                showToast("保存图片失败");
            });
        }
    }

    private void saveWithoutConvert(long startTime) {
        // Here sourceExt equals targetExt, so this is exactly the path saveToWorks later reads.
        String targetPath = CommonConfig.getImagePath() + "photo." + sourceExt;
        FileUtil.copyFile(sourcePath, targetPath);

        //保证至少耗时1秒
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration < MIN_DURATION_MS) {//实际耗时小于1秒
            try {
                //补足最小时长
                Thread.sleep(MIN_DURATION_MS - duration);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        runOnUiThread(() -> {
            onConvertDone();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null result (for example, the picker was cancelled) shows the error toast; an empty
        // list changes nothing.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                // 获取选中的第一个媒体文件的路径
                if (selectedMedia.size() > 0) {
                    // An unsupported pick leaves the previous image, extension and button mode as
                    // they were.
                    if (!isSupportedImage(selectedMedia.get(0).path)) {
                        ToastUtils.show(this, "请选择jpg、jpeg、png或webp格式的图片！");
                        return;
                    }

                    sourcePath = selectedMedia.get(0).path;
                    getBinding().previewImage.setVisibility(View.VISIBLE);
                    // Text after the last dot, lower-cased, e.g. "/sdcard/a.WEBP" gives "webp".
                    sourceExt = sourcePath.substring(sourcePath.lastIndexOf(".")+1, sourcePath.length()).toLowerCase(Locale.ROOT);
                    GlideLoader.with(this)
                            .asBitmap()
                            .load(new File(sourcePath))
                            .into(getBinding().previewImage);
                    // A new image hides the upload prompt and any old result, and resets the
                    // button to convert mode.
                    getBinding().uploadButton.setVisibility(View.GONE);
                    getBinding().resultView.setVisibility(View.GONE);
                    getBinding().convertButton.setText("一键转换");
                }
            } else {
                ToastUtils.show(this, "视频文件出错，请重新选择文件！");
            }
        }
    }

    /**
     * 将 Bitmap 压缩并保存为文件
     * @param inputPath     输入图片路径 (e.g., /sdcard/DCIM/input.jpg)
     * @param outputPath    输出文件路径 (e.g., /sdcard/DCIM/output.jpg)
     * @param formatStr     输出格式 ("jpg", "png", "webp")
     */
    private void compressBitmap(String inputPath, String outputPath, String formatStr) {
        // The input is the scratch copy; its format is detected by the decoder, not by its
        // extension.
        try {
            // decodeFile returns null for an unreadable file. The resulting exception is caught
            // below, and the caller reports failure.
            Bitmap bitmap = BitmapFactory.decodeFile(inputPath);
            File file = new File(outputPath);
            try (FileOutputStream fos = new FileOutputStream(file)) {
            // 压缩为指定格式
            if (formatStr.equals("webp")){
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
            }else if (formatStr.equals("png")){
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }else{
                // Both "jpg" and "jpeg" fall through to here and are written as JPEG at quality
                // 85; PNG and WEBP use quality 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Removing the partial output makes the caller's exists() check report the conversion
            // as failed.
            new File(outputPath).delete();
        }
    }
}
