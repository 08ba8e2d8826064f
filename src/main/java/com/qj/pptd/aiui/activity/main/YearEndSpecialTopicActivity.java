/*
 * Offers three year-end entry rows: the first and third open other screens directly, while the
 * middle one checks login, membership and storage permission before opening a system document
 * picker. The picker's result comes back through the launcher registered in initView. That
 * callback turns the chosen URI into a local path, rejects files over 5 MB, uploads the file and,
 * once the uploader returns an id, opens the outline-streaming screen with that id. The launcher
 * must exist before onViewClicked calls launch on it, which is why it is created during initView.
 */
package com.qj.pptd.aiui.activity.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.OnClick;

import com.dmcbig.mediapicker.utils.FileUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.dialog.DialogUtils;
import callback.StringResultListener;
import com.qj.pptd.manager.FileUploader;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.Mp3Info;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.UmengUtil;
import com.qj.pptd.utils.Utils;

import logger.AppLogger;

import java.util.ArrayList;
import java.util.UUID;

public class YearEndSpecialTopicActivity extends BaseActivity {
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    /**
     * Created once in initView; the middle entry's branch calls launch on it, so it must be
     * registered before any click arrives.
     */
    private ActivityResultLauncher<Intent> fileLauncher;
    /**
     * Describes the most recently accepted file; it is replaced on each accepted pick, and its url
     * is read back as the upload source.
     */
    private Mp3Info mp3Info;

    @Override
    protected void initView() {
        initTitleBar(mRootLl);
        mTitleTv.setText("年终专题");
        // Registration is done here rather than on click because the activity-result API requires
        // launchers to be registered before the activity reaches STARTED.
        fileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled or failed pick returns without any message to the user.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            // Turns the content URI into a file-system path; if no path can be
                            // resolved, the pick is dropped silently.
                            String path = FileUtil.getPathFromUriOnKitKat(YearEndSpecialTopicActivity.this,uri);
                            if(path == null) {
                                return;
                            }
                            long fileSize = FileUtil.getFileSize(path);
                            // 导入文件最大 5M
                            if(fileSize>5*1024*1024) {
                                showToast("文件大小不能超过5M");
                                return;
                            }
                            mp3Info = new Mp3Info();
                            mp3Info.setUrl(path);
                            mp3Info.setFileName(FileUtil.getFileName(path));
                            // The size check above used the raw byte count; here the count is only
                            // turned into a display string.
                            mp3Info.setFileSize(FileUtils.fileSize(fileSize));
                            // Each upload call gets a fresh random identifier string, so picking
                            // the same file twice sends two different identifiers.
                            UUID uuid = UUID.randomUUID();
                            FileUploader.getInstance(YearEndSpecialTopicActivity.this).upload(YearEndSpecialTopicActivity.this, mp3Info.getUrl(), uuid.toString(), new StringResultListener() {
                                @Override
                                public void onFailed(String msg) {
                                    AppLogger.log(msg);
                                    showToast(msg);
                                    hideLoading();
                                }

                                @Override
                                public void onSuccess(String fileId) {
                                    AppLogger.log(fileId);
                                    Intent intent = new Intent(YearEndSpecialTopicActivity.this, PPTOutlineStreamActivity.class);
                                    intent.putExtra("key", fileId);
                                    intent.putExtra("from", "年终总结");
                                    startActivity(intent);
                                    hideLoading();
                                    UmengUtil.useEvent("","使用年终总结-导入文件生成述职PPT");
                                }
                            });
                        }
                    }
                });
    }

    /**
     * ButterKnife routes all three entry rows to this method through debounced listeners.
     */
    @OnClick({R.id.m_special_ll_1, R.id.m_special_ll_2, R.id.m_special_ll_3})
    public void onViewClicked(View view) {
        // Only the first and third branches use this shared Intent, setting just its target class;
        // the middle branch builds its own picker intent.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.m_special_ll_1:
                intent.setClass(this, YearEndSummaryAndPpt.class);
                startActivity(intent);
                UmengUtil.useEvent("","进入年终总结-一键生成年终总结和述职PPT");
                break;
            case R.id.m_special_ll_2:
                // The checks run in the order login, membership, permission. Each failing check
                // shows its prompt and returns, so the picker opens only when all three pass.
                if (!UserManager.getInstance().isLogin()) {
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new DialogUtils.ItemsClickListener() {
                        @Override
                        public void onItemsClick(int method) {
                            // Only a report of 1 from the dialog starts login; any other choice
                            // simply closes it.
                            if (method == 1) {
                                Utils.goLogin(YearEndSpecialTopicActivity.this);
                            }
                        }
                    });
                    return;
                }
                if (!VipManager.getInstance().isVip()) {
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }
                // Without the permission, the user is sent to the permission flow with an
                // explanation and has to tap the entry again afterwards.
                if (!PermissionUtils.checkPermission(this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
                    ArrayList<String> notice = new ArrayList<>();
                    notice.add("存储权限用于获取SD卡中需要转换的文件!");
                    ArrayList<String> permissions = new ArrayList<>();
                    permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    Utils.goPermission(this,notice, permissions);
                    return;
                }
                UmengUtil.useEvent("","进入年终总结-导入文件生成述职PPT");
                Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                openAlbumIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/msword",
                        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                        "application/pdf", "text/plain"});
                openAlbumIntent.setType("*/*");
                openAlbumIntent.addCategory(Intent.CATEGORY_OPENABLE);
                // The result arrives later, in the callback registered in initView.
                fileLauncher.launch(openAlbumIntent);
                break;
            case R.id.m_special_ll_3:
                intent.setClass(this, YearEndReportPpt.class);
                startActivity(intent);
                UmengUtil.useEvent("","进入年终总结-输入需求生成述职PPT");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_end_special_topic;
    }

}
