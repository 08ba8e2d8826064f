/*
 * Shows one material passed as an OfficeDTO in the "TITLE" extra: its title, category, a one-row
 * list holding its cover, and the downloads left today. A download needs VIP, then compares SP
 * "material_downloads_limit" with the daily limit of 10. It goes through ConfirmDialog.download.
 * Only on success does the counter grow, the label refresh and the file get recorded in the works
 * database.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.greendao.WorksFileDaoHelper;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.OfficeDTO;
import com.qj.pptd.utils.DownloadUtil;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @description 素材模板信息页面: one material (the OfficeDTO in "TITLE") and its download. Downloads
 * need VIP and count against the daily "material_downloads_limit" (reset daily by MainActivity).
 */
public class MaterialTemplateInfoActivity extends BaseActivity {

    /** Material downloads allowed per day. */
    private static final int DAILY_DOWNLOAD_LIMIT = 10;

    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.tv)
    TextView mTv;

    private OfficeDTO material;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_templater_info;
    }

    @Override
    protected void initView() {
        // Without the material nothing on this screen can be filled, so the screen closes before
        // any other field is touched.
        material = (OfficeDTO) getIntent().getSerializableExtra("TITLE");
        if (material == null) {
            finish();
            return;
        }
        mTitleTv.setText(material.getTitle());
        mTimeTv.setText(material.getCatename());
        showRemaining();
        List<String> images = new ArrayList<>();
        // A material without a cover leaves the image list empty instead of handing a null URL to
        // Glide.
        if (material.getCover() != null) {
            images.add(material.getCover());
        }
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_material_info_image, images) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String url) {
                // Each row loads its URL into m_img_iv. The list holds at most the single cover.
                Glide.with(getContext()).load(url).into((ImageView) helper.getView(R.id.m_img_iv));
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private int usedToday() {
        return (int) SPUtils.get("material_downloads_limit", 0);
    }

    private void showRemaining() {
        // Math.max keeps the label at zero or above. For example, 12 used gives 0 rather than -2.
        mTv.setText("今日剩余下载次数：" + Math.max(0, DAILY_DOWNLOAD_LIMIT - usedToday()));
    }

    /**
     * Routes by view id: back closes the screen, submit_gv starts a download, and any other id
     * does nothing.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        } else if (view.getId() == R.id.submit_gv) {
            download();
        }
    }

    private void download() {
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        // Checked before downloading, while the counter grows only in onDownloadSuccess, so failed
        // downloads do not use up the quota.
        if (usedToday() >= DAILY_DOWNLOAD_LIMIT) {
            showToast("今日下载次数已用完，请明天再来");
            return;
        }
        String url = material.getUrl();
        // The saved name is the material title plus the extension taken from the URL.
        String fileName = material.getTitle() + "." + FileUtil.getExtensionName(url);
        ConfirmDialog.download(this, url, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // The count is read again at completion, so each successful download adds exactly
                // one to the stored value.
                SPUtils.put("material_downloads_limit", usedToday() + 1);
                showRemaining();
                // insertOrReplace records the saved path in the works database, so the same file
                // saved again replaces its earlier entry instead of adding a duplicate.
                WorksFileDaoHelper.getInstance().getDao().insertOrReplace(FileUtil.creatMyWorksFileBean(file.getAbsolutePath()));
                showToast(getString(R.string.保存成功_路径_) + file.getAbsolutePath());
            }

            @Override
            public void onDownloadFailed(String error) {
                showToast(getString(R.string.导出失败_) + error);
            }
        });
    }
}
