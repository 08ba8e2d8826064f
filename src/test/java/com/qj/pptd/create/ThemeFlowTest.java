package com.qj.pptd.create;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.main.SelectTemplateActivity;
import com.qj.pptd.aiui.activity.main.ThemeToPptActivity;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.utils.Base64DES;
import com.qj.pptd.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.suke.widget.SwitchButton;

import http.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.qj.pptd.create.Screens.next;
import static com.qj.pptd.create.Screens.tapRow;
import static org.robolectric.Shadows.shadowOf;

public class ThemeFlowTest extends AppTest {

    @Test
    public void typedTopicBecomesStreamedOutlineThenTemplateThenPreview() throws Exception {
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        ThemeToPptActivity theme = Robolectric.buildActivity(ThemeToPptActivity.class).setup().get();
        ((EditText) theme.findViewById(R.id.et_theme)).setText("人工智能");
        theme.findViewById(R.id.btn_generate).performClick();
        Intent toOutline = shadowOf(theme).getNextStartedActivity();
        assertEquals(PPTOutlineStreamActivity.class.getName(), toOutline.getComponent().getClassName());
        assertEquals("lengthy", toOutline.getStringExtra("Sheet"));

        PPTOutlineStreamActivity outline = Robolectric.buildActivity(PPTOutlineStreamActivity.class, toOutline).setup().get();
        RecyclerView rows = outline.findViewById(R.id.outline_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        outline.findViewById(R.id.next_tv).performClick();
        Intent toTemplate = shadowOf(outline).getNextStartedActivity();
        assertEquals(SelectTemplateActivity.class.getName(), toTemplate.getComponent().getClassName());
        assertTrue(toTemplate.getStringExtra("OutlineId").startsWith("ol"));

        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, toTemplate).setup().get();
        ViewPager pager = select.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> all.getAdapter().getItemCount() > 0 && all.findViewHolderForAdapterPosition(0) != null);
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.btn_confirm).performClick();
        Intent toPreview = shadowOf(select).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        assertEquals(toTemplate.getStringExtra("OutlineId"), toPreview.getStringExtra("OutlineId"));

        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, toPreview).setup().get();
        WebView web = preview.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/ppt/home.html"));
        // 网页向 trans_obj 要预览数据：得到加密的 {templateId, outlineId}
        Object bridge = shadowOf(web).getJavascriptInterface("trans_obj");
        bridge.getClass().getMethod("loadJosn", String.class).invoke(bridge, "0");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js.startsWith("javascript:getPreviewJSON('"));
        String json = Base64DES.decrypt(js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\'')), "1059");
        assertTrue(json.contains(toTemplate.getStringExtra("OutlineId")) && json.contains(toPreview.getStringExtra("TemplateId")));
    }

    @Test
    public void settingsDialogLoadsModelsAndItsChoicesAreSent() throws Exception {
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        ThemeToPptActivity theme = Robolectric.buildActivity(ThemeToPptActivity.class).setup().get();
        RecyclerView settings = theme.findViewById(R.id.rv_setting);
        tapRow(settings, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView models = dialog.findViewById(R.id.m_model_rv);
        waitUntil(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 5); // 1169
        tapRow(dialog.findViewById(R.id.m_sheep_rv), 2);
        ((SwitchButton) dialog.findViewById(R.id.m_input_way_btn)).toggle(false);
        dialog.findViewById(R.id.m_sure_tv).performClick();
        tapRow(settings, -1);
        assertEquals("20-25页", ((TextView) settings.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_title_tv)).getText().toString());

        ((EditText) theme.findViewById(R.id.et_theme)).setText("人工智能");
        theme.findViewById(R.id.btn_generate).performClick();
        Intent toOutline = next(theme, PPTOutlineStreamActivity.class);
        assertEquals("superLengthy", toOutline.getStringExtra("Sheet"));
        assertTrue(toOutline.getBooleanExtra("isInputAll", false));
    }

    @Test
    public void previewExportsAsPdfThroughTheConversionRoute() throws Exception {
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        SPUtils.put("vip_end_time", System.currentTimeMillis() + 86400000L); // 仅测试里设会员
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("MainIdea", "人工智能").putExtra("TemplateId", "101").putExtra("OutlineId", "ol1");
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, intent).setup().get();
        preview.findViewById(R.id.m_help_tv).performClick();
        Dialog export = ShadowDialog.getLatestDialog();
        export.findViewById(R.id.m_pdf_ll).performClick();
        WebView web = preview.findViewById(R.id.web_view);
        assertEquals("javascript:startDownload()", shadowOf(web).getLastLoadedUrl());
        // 网页把生成的 PPT 地址交给 trans_obj.startDownload
        Object bridge = shadowOf(web).getJavascriptInterface("trans_obj");
        bridge.getClass().getMethod("startDownload", String.class).invoke(bridge, System.getProperty(HttpConfig.HOST_PROPERTY) + "/tpl/101.pptx");
        TextView file = export.findViewById(R.id.m_title_ppt);
        waitUntil(() -> export.findViewById(R.id.m_btn_ll).getVisibility() == View.VISIBLE);
        assertEquals("人工智能.pdf", file.getText().toString());
    }
}
