package com.qj.pptd.templates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.MainActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.fragment.CategoryFragment;
import com.qj.pptd.aiui.fragment.TemplateCategoryFragment2;
import com.qj.pptd.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TemplateLibraryTest extends AppTest {

    private MainActivity openTemplatesTab() {
        SPUtils.put("version", "1");
        Intent intent = new Intent().putExtra("index", 1);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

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

    @Test
    public void tabListsCategoriesAndTemplatesAndTapOpensPreview() throws Exception {
        MainActivity main = openTemplatesTab();
        waitUntil(() -> find(main.getSupportFragmentManager(), TemplateCategoryFragment2.class) != null);
        TemplateCategoryFragment2 categories = find(main.getSupportFragmentManager(), TemplateCategoryFragment2.class);
        ViewPager pager = categories.getView().findViewById(R.id.view_pager);
        waitUntil(() -> pager.getAdapter() != null);
        // "全部" plus the stand-in's six categories
        assertEquals(7, pager.getAdapter().getCount());
        CategoryFragment all = find(categories.getChildFragmentManager(), CategoryFragment.class);
        RecyclerView list = all.getView().findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(20, list.getAdapter().getItemCount());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getStringExtra("MainIdea").endsWith(".pptx"));
    }
}
