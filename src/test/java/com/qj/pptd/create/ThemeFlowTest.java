/*
 * Drives the topic-to-deck create flow under Robolectric. Each step builds an activity, acts on
 * its views, reads the intent it started and builds the next activity from that intent. The
 * WebView runs no JavaScript here, so playPage does the page's part: it calls the trans_obj bridge
 * by reflection, posts the string the app loaded to the host named by the HttpConfig.HOST_PROPERTY
 * system property, and reports the answer back through the bridge. A successful answer leaves its
 * deck URL in deckUrl, so startDownload only has an address after a playPage in the same test got
 * code 200. The other tests cover an unknown outline, the generation settings dialog and PDF
 * export.
 */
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
import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.main.SelectTemplateActivity;
import com.qj.pptd.aiui.activity.main.ThemeToPptActivity;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qj.pptd.aiui.activity.main.MyWorksActivity;
import com.qj.pptd.aiui.adapter.rv.PptOutlineChapterAdapter;
import com.qj.pptd.network.bean.PptOutlineItemBean;
import com.qj.pptd.utils.CommonConfig;

import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.suke.widget.SwitchButton;

import http.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.qj.pptd.create.Screens.next;
import static com.qj.pptd.create.Screens.tapRow;
import static org.robolectric.Shadows.shadowOf;

public class ThemeFlowTest extends AppTest {
    /**
     * Typed as the theme, then expected in the works list and as the exported file name TOPIC +
     * ".pptx".
     */
    private static final String TOPIC = "量子计算在金融风控中的应用";
    /**
     * Set only by playPage on a 200 answer and read by startDownload; it stays null if no playPage
     * in the same test succeeded.
     */
    private String deckUrl;

    /** Signed in, in the app as started: requests carry the common base (the user) from then on. */
    @Before
    public void signIn() {
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        BaseApplication.getInstance().initLibraries();
    }

    @Test
    public void typedTopicBecomesOutlineThenTemplateThenDeckInMyWorks() throws Exception {
        ThemeToPptActivity theme = Robolectric.buildActivity(ThemeToPptActivity.class).setup().get();
        ((EditText) theme.findViewById(R.id.et_theme)).setText(TOPIC);
        theme.findViewById(R.id.btn_generate).performClick();
        Intent toOutline = shadowOf(theme).getNextStartedActivity();
        assertEquals(PPTOutlineStreamActivity.class.getName(), toOutline.getComponent().getClassName());
        // With the settings untouched the outline screen is asked for "lengthy"; after the third
        // page-count row is chosen the settings test expects "superLengthy".
        assertEquals("lengthy", toOutline.getStringExtra("Sheet"));

        PPTOutlineStreamActivity outline = Robolectric.buildActivity(PPTOutlineStreamActivity.class, toOutline).setup().get();
        RecyclerView rows = outline.findViewById(R.id.outline_rv);
        // The outline arrives asynchronously, so the adapter's data is read only once it holds at
        // least one row.
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        List<String> chapters = new ArrayList<>();
        for (PptOutlineItemBean row : ((PptOutlineChapterAdapter) rows.getAdapter()).getData()) {
            // Only level-2 rows count as chapters; they are matched against the exported deck's
            // text at the end.
            if (row.getLevel() == 2) {
                chapters.add(row.getTitle());
            }
        }
        outline.findViewById(R.id.next_tv).performClick();
        Intent toTemplate = shadowOf(outline).getNextStartedActivity();
        assertEquals(SelectTemplateActivity.class.getName(), toTemplate.getComponent().getClassName());
        // The outline id must start with "ol", and the same id must reach the preview screen
        // unchanged.
        assertTrue(toTemplate.getStringExtra("OutlineId").startsWith("ol"));

        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, toTemplate).setup().get();
        ViewPager pager = select.findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        // Takes the fragment at page index 1 of the pager adapter and reads the recycler_view from
        // its view.
        RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        // Both conditions are needed: findViewHolderForAdapterPosition returns null for a position
        // that has no laid-out view holder, even when the adapter already holds that item.
        waitUntil(() -> all.getAdapter().getItemCount() > 3 && all.findViewHolderForAdapterPosition(3) != null);
        all.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Idling the main looper lets the work posted by the row click run before confirm is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.btn_confirm).performClick();
        Intent toPreview = shadowOf(select).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), toPreview.getComponent().getClassName());
        assertEquals(toTemplate.getStringExtra("OutlineId"), toPreview.getStringExtra("OutlineId"));

        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, toPreview).setup().get();
        WebView web = preview.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/ppt/home.html"));
        // 网页的一份：向 trans_obj 要加密的 {templateId, outlineId}，交给服务端生成，报告结果
        String js = playPage(web, "0");
        // Type "0" makes the app load a getPreviewJSON call; its single-quoted argument is what
        // playPage posted to the server.
        assertTrue(js.startsWith("javascript:getPreviewJSON('"));

        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = worksList(works);
        // Waits until the list's text includes the topic, which shows the generated deck was saved
        // as a work.
        waitUntil(() -> texts(list).contains(TOPIC));
        list.getChildAt(0).performClick();
        // next also checks that the tapped row started the preview screen.
        PPTPreviewActivity work = Robolectric.buildActivity(PPTPreviewActivity.class, next(works, PPTPreviewActivity.class)).setup().get();
        WebView workWeb = work.findViewById(R.id.web_view);
        // Type "2" on an opened work makes the app load previewWorkID, so playPage posts it to
        // c=1061 instead of c=1059.
        assertTrue(playPage(workWeb, "2").startsWith("javascript:previewWorkID('"));

        // 导出 PPT：网页交出作品文件地址，保存到手机
        SPUtils.put("vip_end_time", System.currentTimeMillis() + 86400000L); // 仅测试里设会员
        // Membership and the storage permission are both set before the export dialog opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        work.findViewById(R.id.m_help_tv).performClick();
        Dialog export = ShadowDialog.getLatestDialog();
        export.findViewById(R.id.m_ppt_ll).performClick();
        // Choosing PPT only asks the page for the file; startDownload then gives the app the deck
        // URL that the page would return.
        assertEquals("javascript:startDownload()", shadowOf(workWeb).getLastLoadedUrl());
        startDownload(workWeb);
        export.findViewById(R.id.m_save_phone).performClick();
        // getTextOfLatestToast can be null before any toast; String.valueOf turns that into
        // "null", so contains does not throw while polling.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("保存成功"));
        // The saved deck must be in the works folder under the topic's name; POI reads its slide
        // text.
        try (XMLSlideShow deck = new XMLSlideShow(new FileInputStream(new File(CommonConfig.getWorksPath(), TOPIC + ".pptx")))) {
            String text = new SlideShowExtractor<>(deck).getText();
            // At least two chapters are required, so the loop cannot pass on an empty or
            // single-title outline.
            assertTrue(chapters.size() > 1);
            for (String chapter : chapters) {
                // The chapter title is the assertion message, so a failure names the missing
                // chapter.
                assertTrue(chapter, text.contains(chapter));
            }
        }
    }

    @Test
    public void unknownOutlineIsAnErrorAndMakesNoWork() throws Exception {
        // "ol999" is an outline the server does not know, so playPage gets a non-200 code and
        // reports it through the bridge's error method.
        Intent intent = new Intent().putExtra("MainIdea", TOPIC).putExtra("TemplateId", "101").putExtra("OutlineId", "ol999");
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, intent).setup().get();
        playPage(preview.findViewById(R.id.web_view), "0");
        // The toast shows the message from the server's answer.
        assertEquals("大纲不存在", ShadowToast.getTextOfLatestToast());
        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        // Nothing was saved, so the works screen shows its empty-list text.
        waitUntil(() -> texts(worksList(works)).contains("暂无作品"));
    }

    @Test
    public void settingsDialogLoadsModelsAndItsChoicesAreSent() throws Exception {
        ThemeToPptActivity theme = Robolectric.buildActivity(ThemeToPptActivity.class).setup().get();
        RecyclerView settings = theme.findViewById(R.id.rv_setting);
        // Lays out the settings list and taps row 1, which opens the generation settings dialog.
        tapRow(settings, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView models = dialog.findViewById(R.id.m_model_rv);
        waitUntil(() -> models.getAdapter() != null && models.getAdapter().getItemCount() == 5); // 1169
        // Row 2 of m_sheep_rv is later shown as "20-25页" and sent as "superLengthy".
        tapRow(dialog.findViewById(R.id.m_sheep_rv), 2);
        ((SwitchButton) dialog.findViewById(R.id.m_input_way_btn)).toggle(false);
        dialog.findViewById(R.id.m_sure_tv).performClick();
        // A negative position only lays the list out again, so row 1's view holder shows the title
        // chosen in the dialog.
        tapRow(settings, -1);
        assertEquals("20-25页", ((TextView) settings.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.m_title_tv)).getText().toString());

        ((EditText) theme.findViewById(R.id.et_theme)).setText("人工智能");
        theme.findViewById(R.id.btn_generate).performClick();
        Intent toOutline = next(theme, PPTOutlineStreamActivity.class);
        assertEquals("superLengthy", toOutline.getStringExtra("Sheet"));
        // The switch flipped before confirming shows up as isInputAll true on the outline intent.
        assertTrue(toOutline.getBooleanExtra("isInputAll", false));
    }

    @Test
    public void settingsDialogWaitsForModelsAndKeepsCustomAudienceAndScene() throws Exception {
        // The custom audience and scene are stored before the activity starts, so the dialog opens
        // with them.
        SPUtils.put("Audience", "家长");
        SPUtils.put("Scene", "毕业答辩");
        ThemeToPptActivity theme = Robolectric.buildActivity(ThemeToPptActivity.class).setup().get();
        RecyclerView settings = theme.findViewById(R.id.rv_setting);
        tapRow(settings, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the model list (1169) has not arrived yet
        dialog.findViewById(R.id.m_sure_tv).performClick();
        // Confirming before the models arrive leaves the dialog showing.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.m_cancel_iv).performClick();
        RecyclerView models = dialog.findViewById(R.id.m_model_rv);
        waitUntil(() -> models.getAdapter() != null);

        // The second confirm goes through the dialog reference from the first tap; the check is
        // that confirming keeps both stored custom values.
        tapRow(settings, 1);
        dialog.findViewById(R.id.m_sure_tv).performClick();
        assertEquals("家长", SPUtils.get("Audience", ""));
        assertEquals("毕业答辩", SPUtils.get("Scene", ""));
    }

    @Test
    public void previewExportsAsPdfThroughTheConversionRoute() throws Exception {
        SPUtils.put("vip_end_time", System.currentTimeMillis() + 86400000L); // 仅测试里设会员
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // No OutlineId extra, so the preview shows the template's own pages.
        Intent intent = new Intent().putExtra("MainIdea", "人工智能").putExtra("TemplateId", "101");
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, intent).setup().get();
        WebView web = preview.findViewById(R.id.web_view);
        playPage(web, "0"); // 没有大纲：模板自己的页
        preview.findViewById(R.id.m_help_tv).performClick();
        Dialog export = ShadowDialog.getLatestDialog();
        export.findViewById(R.id.m_pdf_ll).performClick();
        assertEquals("javascript:startDownload()", shadowOf(web).getLastLoadedUrl());
        startDownload(web);
        TextView file = export.findViewById(R.id.m_title_ppt);
        // The file row appears only after the conversion finishes; its title is MainIdea + ".pdf".
        waitUntil(() -> export.findViewById(R.id.m_btn_ll).getVisibility() == View.VISIBLE);
        assertEquals("人工智能.pdf", file.getText().toString());
    }

    /**
     * Plays the preview page's script, which runs no JavaScript here: asks trans_obj for the data of type,
     * posts the key the WebView was given to the server as the page does, and reports the answer through the
     * bridge. Returns the javascript: call the app made.
     */
    private String playPage(WebView web, String type) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("trans_obj");
        // Invoked by reflection because the bridge's class is only known at run time; loadJosn
        // keeps the name the bridge declares.
        bridge.getClass().getMethod("loadJosn", String.class).invoke(bridge, type);
        // Idling lets the app answer loadJosn by loading its javascript: call, read next as the
        // last loaded URL.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(web).getLastLoadedUrl();
        // Chooses the route: c=1061 for a previewWorkID call, otherwise c=1059.
        String c = js.contains("previewWorkID") ? "1061" : "1059";
        HttpURLConnection post = (HttpURLConnection) new URL(System.getProperty(HttpConfig.HOST_PROPERTY) + "/aippt/api/c=" + c).openConnection();
        post.setDoOutput(true);
        // Posts the text between the first and last single quote; for
        // javascript:getPreviewJSON('abc') that is abc. Without quotes, indexOf gives -1 and
        // substring throws.
        post.getOutputStream().write(js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\'')).getBytes(StandardCharsets.UTF_8));
        JsonObject answer = JsonParser.parseReader(new InputStreamReader(post.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        int code = answer.get("code").getAsInt();
        // Code 200 keeps data.url for a later export and calls loadSuccess with the type as an
        // int; any other code calls error with that code and the message.
        if (code == 200) {
            deckUrl = answer.getAsJsonObject("data").get("url").getAsString();
            bridge.getClass().getMethod("loadSuccess", int.class, String.class).invoke(bridge, Integer.parseInt(type), "");
        } else {
            bridge.getClass().getMethod("error", int.class, String.class).invoke(bridge, code, answer.get("message").getAsString());
        }
        // endFlow runs for both outcomes, so every answer must carry a message field.
        bridge.getClass().getMethod("endFlow", int.class, String.class).invoke(bridge, code, answer.get("message").getAsString());
        // Idling lets the toasts and screens the bridge calls post appear before the caller checks
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return js;
    }

    /** The page's startDownload(): hands the deck's address to trans_obj. */
    private void startDownload(WebView web) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("trans_obj");
        // Passes deckUrl, which is null unless a playPage earlier in the same test got code 200.
        bridge.getClass().getMethod("startDownload", String.class).invoke(bridge, deckUrl);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
