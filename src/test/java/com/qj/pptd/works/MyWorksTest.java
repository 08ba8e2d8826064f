package com.qj.pptd.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.MyWorksActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.main.SelectTemplateActivity;
import com.qj.pptd.aiui.fragment.WorksManagementTabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class MyWorksTest extends AppTest {

    /** A deck made from SelectTemplateActivity (1078) opens My works and is listed there. */
    @Test
    public void deckMadeFromTemplatePickerShowsInMyWorks() throws Exception {
        MyWorksActivity works = makeDeck("论文.docx");
        RecyclerView list = worksList(works);
        waitUntil(() -> texts(list).contains("制作中..."));
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(t -> t.contains("论文.docx")));

        // a refresh finds it finished; a tap then opens its preview with its ids
        pullToRefresh(list);
        waitUntil(() -> !texts(list).contains("制作中...") && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent preview = shadowOf(works).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("PPTUrl").endsWith("2"));
        assertEquals("task1", preview.getStringExtra("TaskId"));
    }

    /** Rename and delete go through 1048 and change what the list shows. */
    @Test
    public void renameAndDeleteChangeTheList() throws Exception {
        MyWorksActivity works = makeDeck("旧名字");
        RecyclerView list = worksList(works);
        waitUntil(() -> texts(list).contains("制作中..."));

        list.getChildAt(0).findViewById(R.id.m_more_iv).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重命名");
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) rename.findViewById(R.id.input_cet)).setText("新名字");
        rename.findViewById(R.id.submit_tv).performClick();
        waitUntil(() -> texts(list).contains("新名字"));
        pullToRefresh(list);
        waitUntil(() -> !texts(list).contains("制作中..."));
        assertTrue(texts(list).contains("新名字"));

        list.getChildAt(0).findViewById(R.id.m_more_iv).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        waitUntil(() -> texts(list).contains("暂无作品"));
        pullToRefresh(list);
        waitUntil(() -> texts(list).contains("暂无作品"));
        assertTrue(!texts(list).contains("新名字"));
    }

    /** An empty list shows the empty view; a refresh that brings works hides it. */
    @Test
    public void emptyViewGoesAwayWhenARefreshBringsWorks() throws Exception {
        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = worksList(works);
        waitUntil(() -> texts(list).contains("暂无作品"));

        makeDeck("第一份作品");
        pullToRefresh(list);
        waitUntil(() -> texts(list).contains("制作中..."));
        assertTrue(!texts(list).contains("暂无作品"));
    }

    /** Template picker with the extras PaperToPptActivity sends: pick a template, confirm, open My works. */
    private MyWorksActivity makeDeck(String fileName) throws Exception {
        Intent pick = new Intent().putExtra("Language", "zh_hans").putExtra("TiradeType", "1")
                .putExtra("CONTENT", "< file>" + fileName + "< /file><url>http://127.0.0.1/" + fileName + "</url>");
        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, pick).setup().get();
        waitUntil(() -> {
            ViewPager pager = select.findViewById(R.id.view_pager);
            RecyclerView templates = pager.getAdapter() == null ? null
                    : pageOf(select, pager).getView().findViewById(R.id.recycler_view);
            return templates != null && templates.getChildCount() > 0;
        });
        ViewPager pager = select.findViewById(R.id.view_pager);
        ((RecyclerView) pageOf(select, pager).getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        select.findViewById(R.id.btn_confirm).performClick();
        waitUntil(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(MyWorksActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MyWorksActivity.class, next).setup().get();
    }

    private static Fragment pageOf(FragmentActivity activity, ViewPager pager) {
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    /** The list of the first tab (all works). */
    private static RecyclerView worksList(FragmentActivity works) {
        for (Fragment f : works.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof WorksManagementTabFragment && f.requireArguments().getInt("key") == -1) {
                return f.requireView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no works tab");
    }

    private static void pullToRefresh(RecyclerView list) {
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.getParent()).autoRefresh();
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
