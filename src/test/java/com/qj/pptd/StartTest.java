/*
 * Checks start-up routing in three tests. On a first launch the consent dialog appears, and
 * agreeing starts the main screen, whose pager has four pages reachable from the tab buttons. A
 * RefreshEvent posted on the "refresh" bus tag selects a pager page. A stored "version" value
 * makes the splash finish and go straight on.
 */
package com.qj.pptd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.activity.MainActivity;
import com.qj.pptd.aiui.activity.SplashActivity;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void launcherAsksConsentThenOpensMainWithFourTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        consent.findViewById(R.id.agreement).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // pages[i] is the pager index that tabs[i] must select: mine 3, template 1, tools 2, home
        // 0.
        int[] tabs = {R.id.mine_tab, R.id.template_tab, R.id.tools_tab, R.id.home_tab};
        int[] pages = {3, 1, 2, 0};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
    }

    @Test
    public void homeIndexEventSelectsThePage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        RefreshEvent event = new RefreshEvent("HOME_INDEX");
        event.index = 1;
        RxBus.get().post("refresh", event);
        // The event may not be delivered synchronously, so the main looper runs until page 1 is
        // current, failing at the wait limit.
        waitUntil(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void secondStartWithConsentGoesStraightOn() {
        // The splash treats a stored "version" value as consent already given: no dialog is shown,
        // and it finishes at once.
        SPUtils.put("version", "1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
