/*
 * Walks the Create tab's remaining ways to a deck, with a member signed in before each test. Each
 * test fills a form, taps submit and takes the started intent with next, checked against the
 * expected screen. streamedTitle then builds the outline screen from that intent, waits until rows
 * arrive and returns its title line. Link extraction passes the page text on as LongText, and
 * custom, courseware and prompt outlines stream with their own titles. A deleted subsection leaves
 * the outline, and a paper document goes through template choice to a created task.
 */
package com.qj.pptd.create;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.CoursewarePptActivity;
import com.qj.pptd.aiui.activity.main.CoursewareToPptActivity;
import com.qj.pptd.aiui.activity.main.LinkToPPTActivity;
import com.qj.pptd.aiui.activity.main.LinkToPPTResultActivity;
import com.qj.pptd.aiui.activity.main.MyWorksActivity;
import com.qj.pptd.aiui.activity.main.OutlineToPPTActivity;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.main.PaperPptActivity;
import com.qj.pptd.aiui.activity.main.PaperToPptActivity;
import com.qj.pptd.aiui.activity.main.PromptToPptActivity;
import com.qj.pptd.aiui.activity.main.SelectTemplateActivity;
import com.qj.pptd.aiui.activity.main.WorkplacePptActivity;
import com.qj.pptd.aiui.adapter.rv.PptOutlineChapterAdapter;
import com.qj.pptd.network.bean.PptOutlineItemBean;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import http.HttpConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.qj.pptd.create.Screens.next;
import static com.qj.pptd.create.Screens.pick;
import static com.qj.pptd.create.Screens.tapRow;
import static org.robolectric.Shadows.shadowOf;

/** The Create tab's other ways to a deck, each from its screen to the outline (or the task). */
public class OtherWaysTest extends AppTest {

    @Before
    public void member() {
        // saveUser plus a vip_end_time one day ahead make every test in this class start as a
        // signed-in member.
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        SPUtils.put("vip_end_time", System.currentTimeMillis() + 86400000L); // 仅测试里设会员
    }

    /** Streams the outline of the given intent and returns its title line. */
    private static String streamedTitle(Intent toOutline) throws Exception {
        PPTOutlineStreamActivity outline = Robolectric.buildActivity(PPTOutlineStreamActivity.class, toOutline).setup().get();
        RecyclerView rows = outline.findViewById(R.id.outline_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        return ((TextView) outline.findViewById(R.id.main_idea_tv)).getText().toString();
    }

    @Test
    public void linkIsExtractedVia1100AndGoesOnAsLongText() throws Exception {
        LinkToPPTActivity link = Robolectric.buildActivity(LinkToPPTActivity.class).setup().get();
        ((EditText) link.findViewById(R.id.m_link_ppt_edit)).setText(System.getProperty(HttpConfig.HOST_PROPERTY) + "/news.html?" + URLEncoder.encode("海洋保护", "UTF-8"));
        // The link points at the test host from HttpConfig.HOST_PROPERTY with the URL-encoded
        // topic as its query, so the extracted text must contain that topic; the original option
        // tapped here reaches the outline as IsOriginal true.
        link.findViewById(R.id.m_original_ll).performClick();
        link.findViewById(R.id.m_submit_tv).performClick();
        // Extraction is a network round trip, so the test waits for the result screen to be
        // started.
        waitUntil(() -> shadowOf(link).peekNextStartedActivity() != null);
        Intent toResult = next(link, LinkToPPTResultActivity.class);
        assertTrue(toResult.getStringExtra("content").contains("海洋保护"));

        LinkToPPTResultActivity result = Robolectric.buildActivity(LinkToPPTResultActivity.class, toResult).setup().get();
        result.findViewById(R.id.next_btn).performClick();
        Intent toOutline = next(result, PPTOutlineStreamActivity.class);
        // The result screen passes its content on unchanged as LongText.
        assertEquals(toResult.getStringExtra("content"), toOutline.getStringExtra("LongText"));
        assertTrue(toOutline.getBooleanExtra("IsOriginal", false));
    }

    @Test
    public void customOutlineIsStreamedAsGiven() throws Exception {
        OutlineToPPTActivity screen = Robolectric.buildActivity(OutlineToPPTActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.view_pager);
        // The text editor lives in the view of the pager's first fragment.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView();
        ((EditText) page.findViewById(R.id.input_edit_text)).setText("# 垃圾分类\n## 为什么分类\n### 资源回收\n## 怎样分类\n### 四类垃圾");
        // The outline is markdown with # as title, ## chapter, ### page and #### section, so the
        // streamed title must be the # line.
        page.findViewById(R.id.generate_button).performClick();
        Intent toOutline = next(screen, PPTOutlineStreamActivity.class);
        assertEquals("垃圾分类", streamedTitle(toOutline));
    }

    @Test
    public void deletingASubsectionRemovesItFromTheOutline() throws Exception {
        // One chapter holds one page with two sections, 纸张 and 塑料; chapter adapter position 1 is
        // that page.
        Intent intent = new Intent().putExtra("CustomOutline", "# 垃圾分类\n## 为什么分类\n### 资源回收\n#### 纸张\n#### 塑料");
        PPTOutlineStreamActivity outline = Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
        RecyclerView rows = outline.findViewById(R.id.outline_rv);
        // More than one row means at least the chapter and its page have arrived.
        waitUntil(() -> rows.getAdapter().getItemCount() > 1);
        tapRow(rows, -1);
        PptOutlineItemBean page = ((PptOutlineChapterAdapter) rows.getAdapter()).getItem(1);
        assertEquals(2, page.getChildren().size());
        // The sections are a nested list inside the page's row.
        RecyclerView subsections = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_view);
        tapRow(subsections, -1);
        // The edit icon of the first section, 纸张, opens a dialog whose delete removes it from the
        // page bean and leaves 塑料.
        subsections.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_edit_3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        assertEquals(1, page.getChildren().size());
        assertEquals("塑料", page.getChildren().get(0).getTitle());
    }

    @Test
    public void coursewareAndPromptFormsStreamTheirOutlines() throws Exception {
        // Row 1 of the courseware menu opens the form, whose third field (index 2) takes the
        // lesson topic.
        CoursewarePptActivity menu = Robolectric.buildActivity(CoursewarePptActivity.class).setup().get();
        tapRow(menu.findViewById(R.id.m_courseware_ppt_rv), 1); // 小学
        CoursewareToPptActivity form = Robolectric.buildActivity(CoursewareToPptActivity.class,
                next(menu, CoursewareToPptActivity.class)).setup().get();
        ViewGroup fields = form.findViewById(R.id.container);
        ((EditText) fields.getChildAt(2).findViewById(R.id.m_input_et)).setText("认识时间");
        // Only the topic field is filled; the expected title joins values already in the form's
        // other fields with 认识时间.
        form.findViewById(R.id.submit_btn).performClick();
        assertEquals("一年级语文《认识时间》课件", streamedTitle(next(form, PPTOutlineStreamActivity.class)));

        WorkplacePptActivity work = Robolectric.buildActivity(WorkplacePptActivity.class).setup().get();
        tapRow(work.findViewById(R.id.rv_ppt), 0);
        PromptToPptActivity prompt = Robolectric.buildActivity(PromptToPptActivity.class,
                next(work, PromptToPptActivity.class)).setup().get();
        ViewGroup inputs = prompt.findViewById(R.id.input_container);
        // Submitting with the prompt empty must show the prompt toast, and idling the looper lets
        // it appear.
        prompt.findViewById(R.id.submit_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入你想输入的内容！", ShadowToast.getTextOfLatestToast());
        ((EditText) inputs.getChildAt(0).findViewById(R.id.m_input_et)).setText("新品发布会筹备");
        // Once the first input is filled, the same button goes on, and the prompt itself becomes
        // the outline title.
        prompt.findViewById(R.id.submit_btn).performClick();
        assertEquals("新品发布会筹备", streamedTitle(next(prompt, PPTOutlineStreamActivity.class)));
    }

    @Test
    public void paperDocumentCreatesATaskVia1078() throws Exception {
        // Picking the paper file needs storage access, which this class's setup does not grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File doc = storage.newFile("毕业论文.txt");
        Files.write(doc.toPath(), "城市绿地提升居民幸福感。绿地面积与满意度正相关。\n建议增加社区公园。".getBytes(StandardCharsets.UTF_8));
        PaperPptActivity menu = Robolectric.buildActivity(PaperPptActivity.class).setup().get();
        // Row 2 of the paper menu opens PaperToPptActivity.
        tapRow(menu.findViewById(R.id.recycler_view), 2);
        PaperToPptActivity paper = Robolectric.buildActivity(PaperToPptActivity.class, next(menu, PaperToPptActivity.class)).setup().get();
        pick(paper, R.id.upload_area, doc);
        paper.findViewById(R.id.generate_button).performClick();
        waitUntil(() -> shadowOf(paper).peekNextStartedActivity() != null);
        // A paper deck skips the outline and goes straight to template choice, flagged by
        // TiradeType "paper".
        Intent toTemplate = next(paper, SelectTemplateActivity.class);
        assertEquals("paper", toTemplate.getStringExtra("TiradeType"));

        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, toTemplate).setup().get();
        ViewPager pager = select.findViewById(R.id.view_pager);
        // The pager's adapter is set only after templates load; page 1 holds the full template
        // list.
        waitUntil(() -> pager.getAdapter() != null);
        RecyclerView all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        waitUntil(() -> all.getAdapter().getItemCount() > 0);
        tapRow(all, 0);
        // Idling applies the template tap before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> shadowOf(select).peekNextStartedActivity() != null);
        // Confirm creates the task and opens My Works with a toast saying the task was created.
        next(select, MyWorksActivity.class);
        assertEquals("任务创建成功，请稍后刷新列表", ShadowToast.getTextOfLatestToast());
    }
}
