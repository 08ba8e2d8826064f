/*
 * Lets a logged-in VIP user pick one image and runs OCR on a compressed copy of it. It shows the
 * recognized lines, then saves that text as a .txt file and exports it as a works file. The submit
 * button's label doubles as the mode. Its original text means extract; after a successful
 * recognition it reads 保存文档, and the same click then saves instead. Picking a new image restores
 * the original label from submitLabel, which sends the next click back to extraction.
 */
package com.qj.pptd.aiui.activity.tools;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.my.ocr.ui.camera.OcrHelper;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.camera.OcrApi;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.VipManager;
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

public class ExtractTxtActivity extends BaseActivity {
    @BindView(R.id.m_add_iv)
    ImageView mAddIv;
    @BindView(R.id.m_pic_iv)
    ImageView mPicIv;

    @BindView(R.id.m_tip_tv)
    TextView mTipTv;
    @BindView(R.id.m_result_ll)
    LinearLayout mResultLl;
    @BindView(R.id.m_result_tv)
    TextView mResultTv;
    @BindView(R.id.m_submit_tv)
    TextView mSubmitTv;

    /**
     * Selection returned by the media picker; only its first entry is used.
     */
    ArrayList<Media> mediaList;
    private WorksFileBean worksFile;
    /**
     * Path of the chosen image. It stays null until a picker result arrives, and submit refuses to
     * run while it is null or empty.
     */
    String picturePath;
    /**
     * Original submit label, captured in initView so a later image pick can switch the button back
     * out of save mode.
     */
    private CharSequence submitLabel;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_extract_txt;
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        setTitleText("图片转文字");
        Utils.initAccessToken();
        mResultTv.setMovementMethod(new ScrollingMovementMethod());
        mResultTv.setTextIsSelectable(true);// 设置可复制文字
        mResultTv.setMovementMethod(LinkMovementMethod.getInstance());
        // Read after binding, so it holds the layout's own text rather than 保存文档.
        submitLabel = mSubmitTv.getText();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66 is the request code passed to startActivityForResult when opening the picker below;
        // results for other codes are ignored here.
        if (requestCode == 66) {
            if (data != null) {
                mediaList = data.getParcelableArrayListExtra("select_result");
                if (mediaList.size() > 0) {
                    picturePath = mediaList.get(0).path;
                    // Resetting the label means a new image must be extracted before it can be
                    // saved, even if an earlier result is still on screen.
                    mSubmitTv.setText(submitLabel);
                    /**
                     * 图片
                     */
                    mPicIv.setVisibility(View.VISIBLE);
                    GlideLoader.with(ExtractTxtActivity.this).prepare().load(new File(picturePath)).into(mPicIv);
                    mAddIv.setVisibility(View.GONE);
                    mTipTv.setVisibility(View.GONE);
                }
            } else {
                ToastUtils.showMessage(ExtractTxtActivity.this, "视频文件出错，请重新选择文件！");
            }
        }
    }

    @OnClick({R.id.m_add_iv,R.id.m_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_add_iv:
                // Without the permission, Utils.goPermission is asked to request it along with the
                // explanation text; the picker only opens on a later tap.
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> messages = new ArrayList<>();
                    messages.add("存储权限用于获取SD卡中需要转换的文件!");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(ExtractTxtActivity.this, messages, permissions);
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(ExtractTxtActivity.this, PickerActivity.class);
                    // Opens the picker in single-select mode; the result comes back through
                    // onActivityResult with code 66 under the key select_result.
                    intent2.putExtra("select_mode", 100); //设置选择类型
                    intent2.putExtra("max_select_count", 1); //设置选择的数量，为1时是单选模式
                    startActivityForResult(intent2, 66);
                }
                break;
            case R.id.m_submit_tv:
                // The checks run in this order: login, then VIP, then image, so a guest is sent to
                // login even before choosing an image.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.goLogin(this);
                    return;
                }

                if (!VipManager.getInstance().isVip()) {
                    startActivity(new Intent(ExtractTxtActivity.this, VipCenterActivity.class));
                    return;
                }

                if (picturePath == null || picturePath.isEmpty()) {
                    showToast("请先上传图片");
                    return;
                }
                // Compares the current label rather than a flag, so the text set in recognizeText
                // must stay exactly 保存文档 for saving to happen.
                if ("保存文档".equals(mSubmitTv.getText().toString())) {
                    // The name uses whole seconds. For example, 1234567 ms gives 图片转文字_1234.txt,
                    // so two saves within the same second produce the same name.
                    String fileName ="图片转文字_" + System.currentTimeMillis() / 1000 +".txt";
                    String savePath = CommonConfig.getWorksPath() + fileName;
                    /**导出本地资源*/
                    FileUtil.saveFile(savePath,mResultTv.getText().toString(),false);
                    worksFile = new WorksFileBean();
                    worksFile.setFileSize(FileUtil.getFileSize(savePath));
                    worksFile.setFileSwitchResult(2);
                    worksFile.setFileTitle(fileName);
                    worksFile.setFileName(fileName);
                    FileUtil.exportPPT(ExtractTxtActivity.this,worksFile);
                }else {
                    showLoading("提取中");
                    // photo.png in the log directory is a fixed scratch copy; it is deleted first
                    // so the copy starts with no file at that path.
                    String photoPath = CommonConfig.getLogPath() + "photo.png";
                    try {
                        FileUtil.delFile(photoPath);
                        FileUtil.copyFile(picturePath,photoPath);
                        // Scales the image down to at most 640x480 and writes a PNG into the image
                        // directory. recognizeText reads photo.png from that directory, so the
                        // file name and destination must stay in step.
                        Compressor compressor = new Compressor(this)
                                .setMaxWidth(640)
                                .setMaxHeight(480)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.PNG)
                                .setDestinationDirectoryPath(CommonConfig.getImagePath());
                        compressor.compressToFile(new File(photoPath));
                        // The loading indicator stays shown here; recognizeText's callback hides
                        // it after a parse or a JSON failure.
                        recognizeText();
                    } catch (IOException e) {
                        // An IOException from delete, copy or compression ends the attempt here
                        // and hides the loading indicator started above.
                        hideLoading();
                        showToast("图片处理失败，请重试");
                        e.printStackTrace();
                    }
                }

                break;
        }

    }

    /**
     * 识别文字
     */
    private void recognizeText() {
        if (!isFinishing()) {
            // The OCR request is issued only after OcrHelper reports it has finished initialising.
            OcrHelper.runAfterInit(new Runnable() {
                @Override
                public void run() {
                    String path = CommonConfig.getImagePath() + "photo.png";
                    OcrApi.recognizeText(ExtractTxtActivity.this, path, new OcrApi.OcrCallback() {
                        @Override
                        public void onResult(String result) {
                            try {
                                // Expects a JSON object holding a words_result array whose items
                                // each carry a words string. A missing key raises JSONException,
                                // and the text and label shown before stay unchanged.
                                JSONObject json = new JSONObject(result);
                                JSONArray jsonArray = json.getJSONArray("words_result");
                                String resultString = "";
                                for(int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // Puts newlines only between entries: words "Hi" and "You"
                                    // give "Hi\nYou". An empty first entry leaves resultString
                                    // empty, so the next entry is appended without a leading
                                    // newline.
                                    if (StringUtil.isEmpty(resultString)){
                                        resultString += jsonObject.getString("words");
                                    }else {
                                        resultString += "\n"+jsonObject.getString("words");
                                    }
                                }
                                // One use of the extract_txt trial is counted only after the whole
                                // response has parsed.
                                SPUtils.useTrialTimes("extract_txt");
                                mResultLl.setVisibility(View.VISIBLE);
                                mResultTv.setText(resultString);
                                mResultTv.requestFocus();
                                // Switches the button into save mode, which the label check in
                                // onViewClicked relies on.
                                mSubmitTv.setText("保存文档");
                                hideLoading();
                            } catch (JSONException e) {
                                hideLoading();
                                e.printStackTrace();
                            }

                        }
                    });
                }
            });
        }
    }
}
