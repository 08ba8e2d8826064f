/*
 * Signs a user in before each test, then builds My works content through the same server calls the
 * app makes. makeDeck uploads a short paper, picks the first template in SelectTemplateActivity
 * and confirms, which starts MyWorksActivity. makeWork posts request 1078 directly. The tests tap
 * rows, use the dialogs of a row's more menu, and drive the SmartRefreshLayout by autoRefresh for
 * a refresh and by a touch drag to load the next page. The server reports a new deck as still
 * being made on the first list load and as finished on a later one, so refreshes sit between the
 * taps.
 */
package com.qj.pptd.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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
import com.qj.pptd.aiui.activity.MainActivity;
import com.qj.pptd.aiui.activity.main.MyWorksActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.main.SelectTemplateActivity;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.utils.SPUtils;

import callback.StringResultListener;
import com.qj.pptd.manager.FileUploader;
import com.qj.pptd.network.ChatApi;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class MyWorksTest extends AppTest {

    /** Signed in as the login screen stores a user. */
    @Before
    public void signIn() {
        // Runs before each test, so every request below is made with this user stored.
        UserManager3.getInstance().saveUser("u1", "sid1", "", "用户1", "");
    }

    /** A deck made from SelectTemplateActivity (1078) opens My works and is listed there. */
    @Test
    public void deckMadeFromTemplatePickerShowsInMyWorks() throws Exception {
        MyWorksActivity works = makeDeck("论文写作方法");
        RecyclerView list = worksList(works);
        // A new deck first shows "制作中...", the in-progress label, and its row carries the topic
        // taken from the paper's title line.
        waitUntil(() -> texts(list).contains("制作中..."));
        assertTrue(texts(list).toString(), texts(list).stream().anyMatch(t -> t.contains("论文写作方法")));
        RecyclerView failed = worksList(works, 2);
        // The list from worksList(works, 2) shows its empty text, since this user's only deck has
        // not failed.
        waitUntil(() -> texts(failed).contains("暂无作品"));

        // still in the making: a tap only says so
        list.getChildAt(0).performClick();
        // A row still in the making shows a toast and starts no activity.
        assertEquals("正在生成中", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(works).getNextStartedActivity());

        // a refresh finds it finished; a tap then opens its preview with its ids
        pullToRefresh(list);
        // Waiting for exactly one child makes sure the refreshed list holds only this deck, now
        // finished.
        waitUntil(() -> !texts(list).contains("制作中...") && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent preview = shadowOf(works).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the finished deck's url and its task and record ids, which the
        // server forms with these endings and prefixes.
        assertTrue(preview.getStringExtra("PPTUrl").endsWith("2"));
        assertTrue(preview.getStringExtra("TaskId").startsWith("task"));
        assertTrue(preview.getStringExtra("RecordId").startsWith("w"));
    }

    /** The Mine tab's "my works" opens My works. */
    @Test
    public void mineTabOpensMyWorks() {
        SPUtils.put("version", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine_tab).performClick();
        // Idling runs the tab switch's posted work, so the Mine page and its my_work_cl view exist
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.my_work_cl).performClick();
        assertEquals(MyWorksActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rename and delete go through 1048 and change what the list shows. */
    @Test
    public void renameAndDeleteChangeTheList() throws Exception {
        MyWorksActivity works = makeDeck("旧名字");
        RecyclerView list = worksList(works);
        waitUntil(() -> texts(list).contains("制作中..."));

        // The more icon opens a menu dialog; clickText searches its decor view for the "重命名" label
        // and clicks it, which opens the rename dialog, now the latest.
        list.getChildAt(0).findViewById(R.id.m_more_iv).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重命名");
        View rename = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) rename.findViewById(R.id.input_cet)).setText("新名字");
        rename.findViewById(R.id.submit_tv).performClick();
        // The new name shows without a manual refresh, and after a refresh it still shows, so the
        // server kept the rename.
        waitUntil(() -> texts(list).contains("新名字"));
        pullToRefresh(list);
        waitUntil(() -> !texts(list).contains("制作中..."));
        assertTrue(texts(list).contains("新名字"));

        list.getChildAt(0).findViewById(R.id.m_more_iv).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        // Deleting the only work leaves the list empty, showing "暂无作品".
        waitUntil(() -> texts(list).contains("暂无作品"));
        makeWork(works, "另一份作品");
        // A fresh work followed by a refresh proves the list reloads from the server and the
        // deleted work does not come back.
        pullToRefresh(list);
        waitUntil(() -> texts(list).contains("另一份作品"));
        assertTrue(!texts(list).contains("新名字"));
    }

    /** An empty list shows the empty view; a refresh that brings works hides it. */
    @Test
    public void emptyViewGoesAwayWhenARefreshBringsWorks() throws Exception {
        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = worksList(works);
        waitUntil(() -> texts(list).contains("暂无作品"));

        // makeDeck ends by building another MyWorksActivity, while this screen's list changes only
        // after its own refresh.
        makeDeck("第一份作品");
        pullToRefresh(list);
        waitUntil(() -> texts(list).stream().anyMatch(t -> t.contains("第一份作品")));
        assertTrue(!texts(list).contains("暂无作品"));
    }

    /** 1046 pages by 20: scrolling to the end loads the next page and appends its rows. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // makeWork needs only a FragmentActivity, so a plain one serves as the context.
        FragmentActivity any = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // 21 works are one more than a page of 20, so the second page holds exactly one row.
        for (int i = 1; i <= 21; i++) {
            makeWork(any, "作品" + i);
        }
        MyWorksActivity works = Robolectric.buildActivity(MyWorksActivity.class).setup().get();
        RecyclerView list = worksList(works);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        list.scrollToPosition(19);
        // Idling lets the scroll reach the end before the drag, so the refresh layout treats it as
        // a load-more pull.
        shadowOf(Looper.getMainLooper()).idle();
        // The list's parent is the refresh layout that receives the drag.
        pullUp((View) list.getParent());
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        // 作品1 was made first and is expected at the last position, with 作品2 also in view, so the
        // list runs newest first.
        waitUntil(() -> texts(list).contains("作品1"));
        assertTrue(texts(list).contains("作品2"));
    }

    /** Asks 1078 for a deck on a topic, as SelectTemplateActivity does. */
    private static void makeWork(FragmentActivity activity, String topic) throws Exception {
        // onFailed does nothing, so a failed request leaves made[0] false and the wait does not
        // end on it.
        boolean[] made = new boolean[1];
        ChatApi.requestDefault(activity, "1078", "{\"content\":\"" + topic + "\",\"templateId\":\"101\"}", 0,
                new StringResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        made[0] = true;
                    }

                    @Override
                    public void onFailed(String err) {
                    }
                });
        waitUntil(() -> made[0]);
    }

    /** Uploads a text file and picks a template for it, as PaperToPptActivity does; confirm opens My works. */
    private MyWorksActivity makeDeck(String title) throws Exception {
        // The first line is the title, so the deck's topic is that title, followed by three short
        // chapters.
        File doc = storage.newFile("paper.txt");
        Files.write(doc.toPath(), (title + "\n第一章 背景。本章说明背景。\n第二章 方法。本章说明方法。\n第三章 结论。本章给出结论。\n")
                .getBytes(StandardCharsets.UTF_8));
        String[] url = new String[1];
        // onFailed sets an empty url so the wait ends even when the upload fails.
        FileUploader.getInstance(RuntimeEnvironment.getApplication()).upload(
                Robolectric.buildActivity(FragmentActivity.class).get(), doc.getPath(), "u", new StringResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        url[0] = result;
                    }

                    @Override
                    public void onFailed(String err) {
                        url[0] = "";
                    }
                });
        waitUntil(() -> url[0] != null);
        Intent pick = new Intent().putExtra("Language", "zh_hans").putExtra("TiradeType", "1")
                .putExtra("CONTENT", "< file>" + doc.getName() + "< /file><url>" + url[0] + "</url>");
        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, pick).setup().get();
        // The pager's adapter is null until templates load; the wait ends once the current page's
        // list has laid out rows.
        waitUntil(() -> {
            ViewPager pager = select.findViewById(R.id.view_pager);
            RecyclerView templates = pager.getAdapter() == null ? null
                    : pageOf(select, pager).getView().findViewById(R.id.recycler_view);
            return templates != null && templates.getChildCount() > 0;
        });
        ViewPager pager = select.findViewById(R.id.view_pager);
        ((RecyclerView) pageOf(select, pager).getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // Idling applies the choice of the first template before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.btn_confirm).performClick();
        // peekNextStartedActivity leaves the Intent in place; getNextStartedActivity then takes it
        // for the check.
        waitUntil(() -> shadowOf(select).peekNextStartedActivity() != null);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(MyWorksActivity.class.getName(), next.getComponent().getClassName());
        // Building from the started Intent gives MyWorksActivity the extras SelectTemplateActivity
        // put in.
        return Robolectric.buildActivity(MyWorksActivity.class, next).setup().get();
    }

    private static Fragment pageOf(FragmentActivity activity, ViewPager pager) {
        // The fragment for the current page comes from the adapter's getItem, not from the
        // fragment manager.
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    private static void pullToRefresh(RecyclerView list) {
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) list.getParent()).autoRefresh();
    }

    /** Drags the content of a refresh layout up by 300 px from near its bottom, as a finger does. */
    private static void pullUp(View layout) {
        // All events share down time t; the drag starts 10 px above the layout's bottom, moves up
        // 150 px and then 300 px, and releases there, 10 ms apart.
        long t = SystemClock.uptimeMillis();
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y - 150, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y - 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, y - 300, 0));
    }

    private static void clickText(View view, String text) {
        // contentEquals compares against the CharSequence shown; the walk continues through every
        // child, so each view with the text is clicked, not just the first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
