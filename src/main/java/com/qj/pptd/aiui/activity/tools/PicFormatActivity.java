/*
 * Lets the user pick one image, choose jpg, jpeg, png or webp, convert the image and then save the
 * result. Picking goes through PickerActivity under request code 66, and onActivityResult records
 * the path and the lower-cased extension, then shows the format row. The submit button's text
 * doubles as state: it shows the convert label until a conversion finishes and then the save
 * label. selectStyle switches it back to the convert label whenever the chosen format changes.
 * Conversion and saving run on plain worker threads that write a fixed photo.<ext> file in the
 * image path and report back through runOnUiThread.
 */
package com.qj.pptd.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.dialog.LoadingDialog2;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

import androidx.core.content.ContextCompat;

/**图片格式转换
 */
public class PicFormatActivity extends BaseActivity {

    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_add_iv)
    ImageView mAddIv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_style1_tv)
    TextView mStyle1Tv;
    @BindView(R.id.m_style2_tv)
    TextView mStyle2Tv;
    @BindView(R.id.m_style3_tv)
    TextView mStyle3Tv;
    @BindView(R.id.m_style4_tv)
    TextView mStyle4Tv;
    @BindView(R.id.m_submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.m_format_ll)
    LinearLayout mFormatLl;
    /**
     * Minimum time the loading dialog stays visible; a worker that finishes after 300 ms sleeps
     * for the remaining 700 ms.
     */
    private static final long DELAY_MS = 1000;
    ArrayList<Media> selectedMedia;
    /**
     * -1 means no format is chosen; 0 to 3 match the four style views, which onViewClicked pairs
     * with jpg, jpeg, png and webp.
     */
    int selectedStyle;
    String targetFormat;
    /**
     * Set by onActivityResult from the first picked item; sourceFormat is the lower-cased text
     * after the last dot.
     */
    String sourcePath, sourceFormat;
    private WorksFileBean worksFile;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_format;
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("图片格式转换");
        // Starts with no format chosen, so submit refuses to run until a style is tapped.
        selectedStyle = -1;

        loadingDialog = new LoadingDialog2(this);
    }

    LoadingDialog2 loadingDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 66) {
            if (data != null) {
                // Only the first item is used, because the picker is launched with a limit of one.
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if (selectedMedia.size()>0){
                    sourcePath = selectedMedia.get(0).path;
                    mPicIv.setVisibility(View.VISIBLE);
                    int lastIndexOf = sourcePath.lastIndexOf(".");
                    // Example: a path ending in Photo.PNG gives png; a path with no dot gives the
                    // whole path, because lastIndexOf returns -1 and substring then starts at 0.
                    sourceFormat = sourcePath.substring(lastIndexOf + 1, sourcePath.length()).toLowerCase(Locale.ROOT);
                    GlideLoader.with(this).asBitmap().load(new File(sourcePath)).into(mPicIv);
                    mAddIv.setVisibility(View.GONE);
                    mTipTv.setVisibility(View.GONE);
                    mFormatLl.setVisibility(View.VISIBLE);

                    // Clears the highlighted format for the new picture; the button text is reset
                    // only if a format had been chosen before.
                    selectStyle(-1);
                }
            }else {
                ToastUtils.showToast(this,"视频文件出错，请重新选择文件！");
            }
        }
    }
    @OnClick({R.id.m_pic_iv,R.id.m_add_iv,R.id.m_submit_tv, R.id.m_style1_tv,  R.id.m_style2_tv,  R.id.m_style3_tv,  R.id.m_style4_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_pic_iv:
            case R.id.m_add_iv:
                // Without the storage permission the picker is not opened; the user is sent to the
                // permission flow with one explanation line for each permission.
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)){
                    ArrayList<String> permissionTextList = new ArrayList<>();
                    permissionTextList.add("存储权限用于获取SD卡中需要转换的文件!");
                    ArrayList<String> permissionList = new ArrayList<>();
                    permissionList.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(PicFormatActivity.this,permissionTextList,permissionList);
                }else {
                    Intent intent = new Intent();
                    intent.setClass(this, PickerActivity.class);
                    intent.putExtra("select_mode", 100);
                    intent.putExtra("max_select_count", 1);
                    // Request code 66 is the one onActivityResult checks for.
                    startActivityForResult(intent, 66);
                }
                break;
            case R.id.m_style1_tv:
                selectStyle(0);
                // Each style tap sets both the highlight index and the extension the workers use.
                targetFormat = "jpg";
                break;
            case R.id.m_style2_tv:
                selectStyle(1);
                targetFormat = "jpeg";
                break;
            case R.id.m_style3_tv:
                selectStyle(2);
                targetFormat = "png";
                break;
            case R.id.m_style4_tv:
                selectStyle(3);
                targetFormat = "webp";
                break;
            case R.id.m_submit_tv:
                // The checks run in the order login, VIP, picture, format; the first one that
                // fails returns before any work starts.
                if (! UserManager.getInstance().isLogin()){
                    Utils.goLogin(PicFormatActivity.this);
                    return;
                }
                if (! VipManager.getInstance().isVip()){
                    startActivity(new Intent(PicFormatActivity.this, VipCenterActivity.class));
                    return;
                }
                if (sourcePath == null || sourcePath.isEmpty()) {
                    showToast("请先上传图片");
                    return;
                }
                if (selectedStyle == -1) {
                    showToast("请先选择转换格式!");
                    return;
                }
                // After a finished conversion the button shows the save label, so this tap saves
                // the converted file instead of converting again.
                if ("保存图片".equals(mSubmitTv.getText().toString())) {
                    showLoading("保存中...");
                    // Taken before the thread starts, so the minimum dialog time also covers
                    // thread startup.
                    long startTime = System.currentTimeMillis();
                    new Thread(() -> {
                        saveToWorks(startTime);
                    }).start();
                } else {
                    showLoading("转换中...");
                    long startTime = System.currentTimeMillis();
                    Log.d("formatStr", "onViewClicked: "+sourceFormat+":"+targetFormat);
                    // Matching extensions skip re-encoding, and the source is copied straight to
                    // photo.<ext>.
                    if (sourceFormat.equals(targetFormat)) {
                        new Thread(() -> {
                            saveOriginal(startTime);
                        }).start();
                    } else {
                        // The source is first copied to a scratch file in the log path, named with
                        // its own extension.
                        String tObjPath = CommonConfig.getLogPath() + "photo." + sourceFormat;
                        new Thread(() -> {
                            convertToFile(tObjPath, startTime);
                        }).start();
                    }
                    // Counts a use of the format tool on every convert tap, right after the worker
                    // starts and whether or not it succeeds; save taps are not counted.
                    SPUtils.useTrialTimes("format_pic");
                }
                break;
        }
    }
    private void saveToWorks(long startTime) {
        try {
            // The name uses whole seconds: 1234567890123 ms with png gives 图片转换_1234567890.png.
            String dstFileName = "图片转换_" + System.currentTimeMillis() / 1000 + "." + targetFormat;
            String localUri = CommonConfig.getWorksPath() + dstFileName;
            // Reads the file that a conversion or a plain copy left in the image path under the
            // current targetFormat; this matches because changing the format resets the label to
            // convert.
            FileUtil.copyFile(CommonConfig.getImagePath() + "photo." + targetFormat, localUri);
            worksFile = new WorksFileBean();
            worksFile.setFileSize(FileUtil.getFileSize(localUri));
            worksFile.setFileSwitchResult(2);
            worksFile.setFileTitle(dstFileName);
            worksFile.setFileName(dstFileName);
            Utils.onSaveBitmap2(this, localUri, dstFileName, targetFormat);
            // The works-path copy is deleted after the handoff, and the image-path file stays in
            // place.
            FileUtil.delFile(localUri);
            // keep the loading dialog visible for at least DELAY_MS
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed < DELAY_MS) {
                try {
                    Thread.sleep(DELAY_MS - elapsed);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            runOnUiThread(this::showSaveSuccess);
        } catch (Exception e) {
            // Any failure while copying or during the handoff hides the dialog and shows a failure
            // toast.
            Log.e("FileUtil", "复制文件失败: " + e.getMessage());
            runOnUiThread(() -> {
                hideLoading();
                showToast("保存图片失败");
            });
        }
    }
    private void showSaveSuccess() {
        showToast("保存图片成功,请到相册查看");
        hideLoading();
    }
    private void saveOriginal( long startTime) {
        // Here sourceFormat equals targetFormat, so this writes the same photo.<ext> file that
        // saveToWorks later reads.
        FileUtil.copyFile(sourcePath,  CommonConfig.getImagePath()+"photo."+sourceFormat);
        // keep the loading dialog visible for at least DELAY_MS
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < DELAY_MS) {
            try {
                Thread.sleep(DELAY_MS - elapsed);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Switches the button to the save label so that the next tap saves.
        runOnUiThread(this::resetSubmitAfterCopy);
    }

    private void resetSubmitAfterCopy() {
        hideLoading();
        mSubmitTv.setText("保存图片");
    }

    private void resetSubmitAfterConvert() {
        hideLoading();
        mSubmitTv.setText("保存图片");
    }

    private void selectStyle(int style) {

        if (selectedStyle != style) {
            // A change of format makes any earlier conversion stale, so the button goes back to
            // the convert label.
            mSubmitTv.setText("一键转换");
        }
        selectedStyle = style;
        // Highlights only the view whose index matches; -1 leaves all four in the plain style.
        mStyle1Tv.setBackgroundResource(selectedStyle == 0 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle1Tv.setTextColor(ContextCompat.getColor(this, selectedStyle == 0 ? R.color.white : R.color.title_color));
        mStyle2Tv.setBackgroundResource(selectedStyle == 1 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle2Tv.setTextColor(ContextCompat.getColor(this, selectedStyle == 1 ? R.color.white : R.color.title_color));
        mStyle3Tv.setBackgroundResource(selectedStyle == 2 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle3Tv.setTextColor(ContextCompat.getColor(this, selectedStyle == 2 ? R.color.white : R.color.title_color));
        mStyle4Tv.setBackgroundResource(selectedStyle == 3 ? R.drawable.rect_theme_10 : R.drawable.rect_pink_light_10);
        mStyle4Tv.setTextColor(ContextCompat.getColor(this, selectedStyle == 3 ? R.color.white : R.color.title_color));

    }
    /**
     * Decodes the source file and re-encodes it into tObjImagePath: webp and png at quality 100,
     * any other format as JPEG at 85. On any exception the stack trace is printed and the output
     * file is deleted, so the caller checks whether the file exists to detect failure.
     */
    private void convertImage(String srcImagePath, String tObjImagePath,String targetImageFormat) {
        Bitmap bitmap = null;
        try {
            // 读取原格式图片
            bitmap = BitmapFactory.decodeFile(srcImagePath);
            File objFile = new File(tObjImagePath);
            // 定义FileOutputStream流接收目标图片
            try (FileOutputStream fos = new FileOutputStream(objFile)) {
            if (targetImageFormat.equals("webp")){
                bitmap.compress(Bitmap.CompressFormat.WEBP, 100, fos);
            } else if(targetImageFormat.equals("png")){
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } else{
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fos);
            }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new File(tObjImagePath).delete();
        }
    }
    private void convertToFile(String logpath, long startTime) {
        // Removes any scratch file left from an earlier run before the source is copied over it.
        FileUtil.delFile(logpath);
            FileUtil.copyFile(sourcePath, logpath);
            // jpg and jpeg use the same encoding, so jpeg to jpg, for example, is a byte copy
            // under the new extension with no decoding.
            if (sourceFormat.startsWith("jp") && targetFormat.startsWith("jp")){
                FileUtil.copyFile(logpath, CommonConfig.getImagePath()+"photo."+targetFormat);
            } else{
                convertImage(logpath, CommonConfig.getImagePath()+"photo."+targetFormat, targetFormat);
                // A missing output file after convertImage counts as failure: the dialog is hidden
                // and the button keeps its convert label.
                if (!new File(CommonConfig.getImagePath()+"photo."+targetFormat).exists()) {
                    runOnUiThread(() -> {
                        hideLoading();
                        showToast("转换失败");
                    });
                    return;
                }
            }
            // keep the loading dialog visible for at least DELAY_MS
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed < DELAY_MS) {
                try {
                    Thread.sleep(DELAY_MS - elapsed);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Ends the same way as saveOriginal, switching the button to the save label.
            runOnUiThread(this::resetSubmitAfterConvert);
    }
}
