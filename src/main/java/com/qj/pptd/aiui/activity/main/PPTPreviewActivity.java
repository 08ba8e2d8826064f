/*
 * Hosts a PptPreviewFragment built from the launching Intent's extras, and gates the title bar's
 * export action. templateIntent writes a template's fields under the same extra keys that initView
 * reads back to build the fragment. onExportClick checks login, then VIP, before handing off to
 * the fragment kept in previewFragment. The extra key strings are shared between templateIntent
 * and initView, so renaming one side alone breaks the preview.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qj.pptd.AppConfig;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.fragment.PptPreviewFragment;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.utils.Utils;

import app.binding.ActivityPptPreviewBinding;

/**
 * PPT 预览：承载 PptPreviewFragment（网页预览），标题栏右侧"导出"打开导出对话框（PDF、PPT、图片）。
 * 导出需要登录和会员。
 */
public class PPTPreviewActivity extends BaseVBActivity<ActivityPptPreviewBinding> {

    /**
     * Assigned in initView and used by onExportClick, so export can only run after initView has
     * created the fragment.
     */
    private PptPreviewFragment previewFragment;
    private String speechDraft;

    /** 模板的预览：地址为模板地址加 "0"，模板的字段放在预览读取的 extra 里 */
    public static Intent templateIntent(Context context, ListPptTemplateItemBean item) {
        Intent intent = new Intent(context, PPTPreviewActivity.class);
        // Plain concatenation, so "0" is appended directly to whatever getPptUrl returns, with no
        // separator added.
        intent.putExtra("PPTUrl", AppConfig.getInstance().getPptUrl() + "0");
        intent.putExtra("MainIdea", item.getFileName());
        intent.putExtra("TemplateId", item.getId());
        intent.putExtra("TemplateCover", item.getCover());
        intent.putExtra("Status", item.getStatus());
        intent.putExtra("downloadLink", item.getFileLink());
        return intent;
    }

    @Override
    protected void initView() {
        initTitleBar(getBinding().titleBar.titleLayout, true, false);
        Intent intent = getIntent();
        String mainIdea = intent.getStringExtra("MainIdea");
        // Only the title falls back to the fixed text; mainIdea itself, possibly null, is still
        // passed to the fragment.
        setTitleText(mainIdea == null ? "PPT预览" : mainIdea);
        // Reads "TaskId" first and falls back to "mTaskId"; if both are absent, null is passed to
        // the fragment.
        String taskId = intent.getStringExtra("TaskId");
        if (taskId == null) {
            taskId = intent.getStringExtra("mTaskId");
        }
        previewFragment = PptPreviewFragment.newInstance(intent.getStringExtra("PPTUrl"), mainIdea,
                intent.getStringExtra("key"), intent.getStringExtra("TemplateId"), taskId,
                intent.getStringExtra("OutlineId"));
        // Using replace means flContainer holds only this preview fragment once initView has run,
        // whatever it held before.
        getSupportFragmentManager().beginTransaction()
                .replace(getBinding().flContainer.getId(), previewFragment)
                .commit();
        getBinding().titleBar.helpText.setText("导出");
        getBinding().titleBar.helpText.setOnClickListener(this::onExportClick);
    }

    private void onExportClick(View view) {
        // Login is checked before VIP, so a logged-out user is sent to login first; each early
        // return skips the export.
        if (!UserManager3.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        if (!VipManager.getInstance().isVip()) {
            showToast("导出PPT需要开通会员");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }
        // The key string "export_wx_ppt" is passed through to the fragment as is.
        previewFragment.onExportClick("export_wx_ppt");
    }

    /**
     * 网页生成的演讲稿（JSON）。
     */
    public void setSpeechDraft(String json) {
        this.speechDraft = json;
    }

}
