/*
 * Opens MainActivity on its templates tab and drives the template library through Robolectric: the
 * category pager and its paged list, the tap into preview, search across templates and materials,
 * and the download rules of the material info screen. Fragments nest inside pagers, so find walks
 * every FragmentManager depth first. Rows become clickable only after measure and layout give the
 * RecyclerView a size. Started activities are read from the shadow and, where a test goes on,
 * built from the captured Intent. Download state lives in the SPUtils keys vip_end_time and
 * material_downloads_limit.
 */
package com.qj.pptd.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.MainActivity;
import com.qj.pptd.aiui.activity.main.MaterialTemplateInfoActivity;
import com.qj.pptd.aiui.activity.main.MaterialTemplateSearchActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.adapter.rv.PptTemplateAdapter;
import com.qj.pptd.aiui.fragment.CategoryFragment;
import com.qj.pptd.aiui.fragment.MaterialTemplateFragment;
import com.qj.pptd.aiui.fragment.TemplateCategoryFragment2;
import com.qj.pptd.aiui.fragment.TemplateLibraryFragment;
import com.qj.pptd.network.bean.OfficeDTO;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import http.HttpConfig;

/** Templates tab (tab 1): template and material libraries, search, material info and its download checks. */
public class TemplateLibraryTest extends AppTest {

    private MainActivity openTemplatesTab() {
        // The "version" value must be stored before setup(), because setup runs onCreate, where
        // the activity may read it.
        SPUtils.put("version", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.template_tab).performClick();
        return main;
    }

    /**
     * Checks each fragment of fm and, when one does not match, searches its child manager before
     * moving on, returning the first fragment of the type or null. A fragment hosted in a
     * ViewPager's child manager is therefore found from the activity's manager.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The user's pull-up at the end of a list (down, drag, release). */
    private static void pullUp(View refreshLayout) {
        // Four events 50 ms apart: down at y 220, a 20 px move, a drag to y 20 and release there,
        // a net 200 px upward drag at x 100.
        float[] ys = {220, 200, 20, 20};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, actions[i], 100, ys[i], 0));
        }
    }

    @Test
    public void tabListsCategoriesAndTemplatesAndTapOpensPreview() throws Exception {
        MainActivity main = openTemplatesTab();
        waitUntil(() -> find(main.getSupportFragmentManager(), TemplateCategoryFragment2.class) != null);
        TemplateCategoryFragment2 categories = find(main.getSupportFragmentManager(), TemplateCategoryFragment2.class);
        ViewPager pager = categories.getView().findViewById(R.id.view_pager);
        // The pager's adapter is set only once categories have loaded, so the page count is read
        // after that.
        waitUntil(() -> pager.getAdapter() != null);
        // "全部" plus the stand-in's six categories
        assertEquals(7, pager.getAdapter().getCount());
        CategoryFragment all = find(categories.getChildFragmentManager(), CategoryFragment.class);
        RecyclerView list = all.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // 20 rows make up the first page of templates.
        assertEquals(20, list.getAdapter().getItemCount());
        // pulled up at the end, the list loads the next page
        waitUntil(() -> {
            if (list.getAdapter().getItemCount() > 20) {
                return true;
            }
            list.scrollBy(0, 100_000);
            pullUp(all.getView().findViewById(R.id.refresh_layout));
            return false;
        });
        // 40 rows are two pages of 20, and differing ids at rows 0 and 20 show that the second
        // page brought new templates rather than the first page again.
        assertEquals(40, list.getAdapter().getItemCount());
        PptTemplateAdapter adapter = (PptTemplateAdapter) list.getAdapter();
        assertNotEquals(adapter.getItem(0).getId(), adapter.getItem(20).getId());

        // Measuring and laying out the list at 1000 by 2000 px creates the view holder that
        // findViewHolderForAdapterPosition returns; without a layout the lookup finds nothing to
        // click.
        list.scrollToPosition(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview receives the template's file name, ending in .pptx, under the MainIdea
        // extra.
        assertTrue(preview.getStringExtra("MainIdea").endsWith(".pptx"));

        // a category page lists that category's templates only
        pager.setCurrentItem(2);
        // The fragment for page 2 is taken from the app's FragmentPageAdapter rather than searched
        // for among the child fragments.
        CategoryFragment second = (CategoryFragment) ((FragmentPageAdapter) pager.getAdapter()).getItem(2);
        RecyclerView secondList = second.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> secondList.getAdapter().getItemCount() > 0);
        // The category on page 2 holds 8 templates, fewer than a full page of 20.
        assertEquals(8, secondList.getAdapter().getItemCount());
    }

    @Test
    public void searchFindsMatchesAndShowsEmptyViewForNone() throws Exception {
        MainActivity main = openTemplatesTab();
        waitUntil(() -> find(main.getSupportFragmentManager(), TemplateLibraryFragment.class) != null);
        find(main.getSupportFragmentManager(), TemplateLibraryFragment.class).getView()
                .findViewById(R.id.search_view).performClick();
        // Robolectric records the start but does not launch the activity, so the search screen is
        // built from the captured Intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialTemplateSearchActivity.class.getName(), intent.getComponent().getClassName());
        MaterialTemplateSearchActivity search = Robolectric.buildActivity(MaterialTemplateSearchActivity.class, intent).setup().get();
        RecyclerView templates = search.findViewById(R.id.m_common_rv);
        RecyclerView materials = search.findViewById(R.id.m_material_rv);
        View templatesEmpty = search.findViewById(R.id.common_empty);
        View materialsEmpty = search.findViewById(R.id.material_empty);

        // "简历" names materials only: the material list fills, the template list shows its empty view
        ((EditText) search.findViewById(R.id.m_search_et)).setText("简历");
        search.findViewById(R.id.m_search_tv).performClick();
        // The template and material results fill separately, so the wait covers both: material
        // rows present and the template empty view visible.
        waitUntil(() -> materials.getAdapter().getItemCount() > 0 && templatesEmpty.getVisibility() == View.VISIBLE);
        assertEquals(12, materials.getAdapter().getItemCount());
        assertEquals(0, templates.getAdapter().getItemCount());
        assertEquals(View.GONE, materialsEmpty.getVisibility());

        ((EditText) search.findViewById(R.id.m_search_et)).setText("教育");
        search.findViewById(R.id.m_search_tv).performClick();
        // The second search reverses the case: "教育" matches 8 templates and no material, so the
        // two empty views swap.
        waitUntil(() -> templates.getAdapter().getItemCount() > 0 && materialsEmpty.getVisibility() == View.VISIBLE);
        assertEquals(8, templates.getAdapter().getItemCount());
        assertEquals(View.GONE, templatesEmpty.getVisibility());
    }

    @Test
    public void materialTapOpensInfoAndDownloadAsksForVip() throws Exception {
        MainActivity main = openTemplatesTab();
        waitUntil(() -> find(main.getSupportFragmentManager(), TemplateLibraryFragment.class) != null);
        TemplateLibraryFragment library = find(main.getSupportFragmentManager(), TemplateLibraryFragment.class);
        ((ViewPager) library.getView().findViewById(R.id.view_pager)).setCurrentItem(1);
        waitUntil(() -> find(library.getChildFragmentManager(), MaterialTemplateFragment.class) != null);
        MaterialTemplateFragment page = find(library.getChildFragmentManager(), MaterialTemplateFragment.class);
        waitUntil(() -> page.getView() != null);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(12, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MaterialTemplateInfoActivity.class.getName(), intent.getComponent().getClassName());

        MaterialTemplateInfoActivity info = Robolectric.buildActivity(MaterialTemplateInfoActivity.class, intent).setup().get();
        // The info screen shows the first material's title, taken from the tapped row.
        assertEquals("简历范文1", ((TextView) info.findViewById(R.id.m_title_tv)).getText().toString());
        info.findViewById(R.id.submit_gv).performClick();
        // Without VIP, the download button opens the VIP centre, and the daily counter stays at 0
        // because nothing was downloaded.
        assertEquals(VipCenterActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, (int) SPUtils.get("material_downloads_limit", 0));
        // lets butterknife's click debounce re-enable itself before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vipDownloadCountsAgainstDailyLimitAndStopsAtIt() throws Exception {
        // VIP state set by the test alone
        SPUtils.put("vip_end_time", System.currentTimeMillis() + 86_400_000L);
        // Gson accepts this single-quoted, unquoted-key JSON; the url points at the configured
        // host, so the download is served by the test server.
        OfficeDTO material = new Gson().fromJson("{title:'合同范文2',catename:'合同协议',url:'"
                + HttpConfig.getHost() + "/mat/2-2.docx'}", OfficeDTO.class);
        Intent intent = new Intent().putExtra("TITLE", material);
        MaterialTemplateInfoActivity info = Robolectric.buildActivity(MaterialTemplateInfoActivity.class, intent).setup().get();
        info.findViewById(R.id.submit_gv).performClick();
        // A successful download raises the counter from 0 to 1 and writes the file into the works
        // folder, named from the title plus the url's extension.
        waitUntil(() -> (int) SPUtils.get("material_downloads_limit", 0) == 1);
        assertTrue(new File(CommonConfig.getWorksPath(), "合同范文2.docx").length() > 0);
        // No activity was started, so a VIP user is not sent to the VIP centre.
        assertNull(shadowOf(info).getNextStartedActivity());

        // With the counter set to 10, a further click must leave it at 10 and show the toast that
        // the day's downloads are used up; idleFor runs main-looper tasks posted up to 2 seconds
        // ahead.
        SPUtils.put("material_downloads_limit", 10);
        info.findViewById(R.id.submit_gv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(10, (int) SPUtils.get("material_downloads_limit", 0));
        assertEquals("今日下载次数已用完，请明天再来", ShadowToast.getTextOfLatestToast());
    }
}
