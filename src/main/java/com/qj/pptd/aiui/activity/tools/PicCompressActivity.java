/*
 * Lets the user pick one image, choose a compression strength on a slider, compress the image,
 * then save the result to the gallery. The submit button's label serves as the state: it reads
 * "一键压缩" after an image is picked or the slider moves, and "保存图片" after a successful compression;
 * the click handler chooses compress or save by comparing that label. Both jobs run on a new
 * thread behind a loading dialog and return to the UI thread to update it. Compression writes
 * photo.jpeg under CommonConfig.getImagePath(), the file savePicture later hands to
 * Utils.onSaveBitmap2.
 */
package com.qj.pptd.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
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

/**
 * 图片压缩
 */
public class PicCompressActivity extends BaseActivity {
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;
    @BindView(R.id.m_add_iv)
    ImageView mAddIv;
    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_rate_tv)
    TextView mRateTv;
    @BindView(R.id.update_progress)
    SeekBar mProgressBar;
    @BindView(R.id.m_submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.m_compress_ll)
    LinearLayout mCompressLl;

    /**
     * Picker result; only the first item's path is kept, in picPath, which stays null until an
     * image is chosen.
     */
    ArrayList<Media> selectedMedia;
    String picPath;
    /**
     * Slider value read when compression starts; the JPEG quality passed to Compressor is 100
     * minus it.
     */
    int quality;

    /**
     * Minimum time the loading dialog stays up for compress and save, e.g. a 300 ms job sleeps
     * another 700 ms.
     */
    private static final long MIN_DURATION_MS = 1000; // 1 second

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_compress;
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("图片压缩");
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Any slider move resets the button to compress, so a save follows a compression
                // done at the current setting.
                mRateTv.setText(progress + "%");
                mSubmitTv.setText("一键压缩");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @OnClick({R.id.m_add_iv, R.id.m_pic_iv, R.id.m_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_add_iv:
            case R.id.m_pic_iv:
                //选择图片
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> message = new ArrayList<>();
                    message.add("存储权限用于获取SD卡中需要转换的文件!");
                    ArrayList<String>  permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this, message, permissions);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, PickerActivity.class);
                intent.putExtra("select_mode", 100);//setting select mode
                intent.putExtra("max_select_count", 1);  //max select count
                // Request code 66 is matched in onActivityResult, and the picker is limited to one
                // item.
                startActivityForResult(intent, 66);
                break;
            case R.id.m_submit_tv:
                // Checks run in order: login, then VIP, then a chosen image; each failing check
                // returns before any work starts.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }

                if (!VipManager.getInstance().isVip()) {
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }

                if (picPath == null || picPath.isEmpty()) {
                    showToast("请先上传图片");
                    return;
                }
                // The button's current label decides the action, and only this class sets that
                // label.
                if ("保存图片".equals(mSubmitTv.getText().toString())) {
                    showLoading("保存中...");
                    long startTime = System.currentTimeMillis();
                    new Thread(()->{
                        savePicture(startTime);
                    }).start();
                }else {
                    showLoading("压缩中");
                    long startTime = System.currentTimeMillis();
                    new Thread(()->{
                        compressPicture(startTime);
                    }).start();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picking an image shows its preview, hides the add prompt, reveals the compression
        // controls and resets the button to compress. A null result shows an error toast, and an
        // empty list changes nothing.
        if (requestCode == 66) {
            if (data != null) {
                selectedMedia = data.getParcelableArrayListExtra("select_result");
                if(selectedMedia.size() > 0){
                    picPath = selectedMedia.get(0).path;
                    mPicIv.setVisibility(View.VISIBLE);
                    GlideLoader.with(this)
                            .asBitmap()
                            .load(new File(picPath))
                            .into(mPicIv);
                    mAddIv.setVisibility(View.GONE);
                    mTipTv.setVisibility(View.GONE);
                    mCompressLl.setVisibility(View.VISIBLE);
                    mSubmitTv.setText("一键压缩");
                }
            } else {
                ToastUtils.show(this, "视频文件出错，请重新选择文件！");
            }
        }
    }

    private void compressPicture(long startTime) {
        quality = mProgressBar.getProgress();
        // The original is first copied to a scratch photo.jpeg under the log path, and Compressor
        // reads that copy, so the picked file is not modified.
        String picPathNew = CommonConfig.getLogPath()+"photo.jpeg";
        try {
            FileUtil.delFile(picPathNew);
            FileUtil.copyFile(picPath, picPathNew);

        // The original is decoded here only to read its size for the limits below.
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);

        // 原图的宽度和高度
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Limits are a third of each side and quality is 100 minus the slider, e.g. a 3000×1500
        // image at slider 30 gives at most 1000×500 at quality 70. Compressor names the output
        // after the input file, so it lands as photo.jpeg in the image directory.
        new Compressor(this)
                .setMaxWidth(width/3)
                .setMaxHeight(height/3)
                .setQuality(100 - quality)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(CommonConfig.getImagePath())
                .compressToFile(new File(picPathNew));
            // One trial use is counted only after compression succeeds.
            SPUtils.useTrialTimes("compress_pic");
            // 检查执行时间
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime < MIN_DURATION_MS) {
                try {
                    Thread.sleep(MIN_DURATION_MS - elapsedTime);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            // Switching the label to save makes the next tap save this output.
            runOnUiThread(()->{
                mSubmitTv.setText("保存图片");
                hideLoading();
            });

        } catch (IOException e) {
            // On IOException the label stays unchanged, so the next tap compresses again.
            e.printStackTrace();
            runOnUiThread(()->{
                hideLoading();
                showToast("压缩失败");
            });
        }

    }

    private void savePicture(long startTime) {
        // Saves the file produced by compressPicture, the fixed photo.jpeg in the image directory.
        Utils.onSaveBitmap2(this, CommonConfig.getImagePath() + "photo.jpeg", "", "jpeg");
        // 检查执行时间
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime < MIN_DURATION_MS) {
            try {
                Thread.sleep(MIN_DURATION_MS - elapsedTime);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        runOnUiThread(()->{
            showToast("保存图片成功,请到相册查看");
            hideLoading();
        });
    }

}
