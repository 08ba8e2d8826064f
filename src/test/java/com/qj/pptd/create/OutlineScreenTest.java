/*
 * Checks the outline screen's own controls. streamed builds the outline screen from an intent,
 * waits for the first rows, taps row -1 and returns the chapter adapter. The tests use that
 * adapter both to read beans and to reach the list and the activity. One test sends a topic with a
 * page count and a language, adds a page and retitles it, goes on to template choice, and reads
 * the markdown the local server saved under the returned outline id. The other polishes a page and
 * checks that its heading structure survives.
 */
package com.qj.pptd.create;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.main.SelectTemplateActivity;
import com.qj.pptd.aiui.adapter.rv.PptOutlineChapterAdapter;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.bean.PptOutlineItemBean;
import com.qj.pptd.server.LocalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Map;

import static com.qj.pptd.create.Screens.next;
import static com.qj.pptd.create.Screens.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The outline screen: its choices reach the request, the chapter edit icon, page polish. */
public class OutlineScreenTest extends AppTest {

    private static PptOutlineChapterAdapter streamed(Intent intent) throws Exception {
        PPTOutlineStreamActivity outline = Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
        RecyclerView rows = outline.findViewById(R.id.outline_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        tapRow(rows, -1);
        return (PptOutlineChapterAdapter) rows.getAdapter();
    }

    @Test
    public void pageCountAndLanguageShapeTheOutlineAndAnAddedPageIsSaved() throws Exception {
        String topic = "量子计算在金融风控中的应用";
        PptOutlineChapterAdapter chapters = streamed(new Intent().putExtra("MainIdea", topic)
                .putExtra("Sheet", "superLengthy").putExtra("Language", "en"));
        assertEquals(4 * (1 + 4), chapters.getItemCount()); // 20-25页：4 章，每章 4 页
        // English output names the first chapter "1. Overview of " followed by the topic
        // unchanged.
        assertEquals("1. Overview of " + topic, chapters.getItem(0).getTitle());

        // Position 1 is the first page of chapter 1; its edit dialog's add button inserts a new
        // page after it, at position 2.
        chapters.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_edit_2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add).performClick();
        // Row -1 is tapped again after the insert, before the new row at position 2 is looked up.
        tapRow(chapters.getRecyclerView(), -1);
        chapters.getRecyclerView().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_content).performClick();
        Dialog retitle = ShadowDialog.getLatestDialog();
        ((EditText) retitle.findViewById(R.id.m_input_et)).setText("Risk Models");
        retitle.findViewById(R.id.submit_tv).performClick();
        // The adapter's context is the outline activity, so no separate reference to the activity
        // is kept.
        PPTOutlineStreamActivity outline = (PPTOutlineStreamActivity) chapters.getContext();
        outline.findViewById(R.id.next_tv).performClick();
        waitUntil(() -> shadowOf(outline).peekNextStartedActivity() != null);
        // The outline id passed to template choice is the key under which the local server stored
        // the submitted outline.
        String outlineId = next(outline, SelectTemplateActivity.class).getStringExtra("OutlineId");
        Field saved = LocalServer.class.getDeclaredField("outlines"); // 服务端按大纲 id 保存的大纲
        saved.setAccessible(true);
        // Reading the server's map checks what the app sent, not what it displays: the added page
        // titled Risk Models must follow the first page's key point.
        String md = ((Map<?, ?>) saved.get(null)).get(outlineId).toString();
        assertTrue(md, md.contains("### Definition and Background\n#### Key points\nExplain the definition and background of " + topic + "\n### Risk Models\n"));
    }

    @Test
    public void polishedPageKeepsOneHeading() throws Exception {
        // Only this test signs in before streaming; the first test runs without a user.
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        PptOutlineChapterAdapter chapters = streamed(new Intent()
                .putExtra("CustomOutline", "# 季度汇报\n## 一季度\n### 销量增长\n#### 新客户\n- 通过活动提高了新客户数量"));
        chapters.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_polish_2).performClick();
        // The polish result arrives asynchronously; the dialog is ready once it shows its copy
        // view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy) != null);
        // Submitting the dialog writes the polished text back into the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.submit_tv).performClick();
        // The polished reply must stay under the one #### heading 新客户 and not add a second heading
        // under 销量增长.
        PptOutlineItemBean page = chapters.getItem(1);
        assertEquals("销量增长", page.getTitle());
        assertEquals(1, page.getChildren().size());
        assertEquals("新客户", page.getChildren().get(0).getTitle());
        assertEquals("借助活动提升了新客户数量", page.getChildren().get(0).getChildren().get(0).getTitle());
    }
}
