/*
 * Drives a cold start by hand and dumps screen text instead of asserting. The splash activity is
 * built with a launcher intent, and the consent dialog, if one appeared, is printed and accepted.
 * The intent the splash then started builds the main activity, and each of the four tabs is
 * clicked in turn and its screen printed. print and collect walk the view tree depth first, one
 * text per line.
 */
package com.qj.pptd;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qj.pptd.aiui.activity.MainActivity;
import com.qj.pptd.aiui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric: boots BaseApplication from the manifest, sends the
 * launcher intent, accepts the privacy dialog and prints what each tab of the main screen shows.
 * Run: mvn -B test -Dtest=AppRun (not part of the test suite).
 */
public class AppRun extends AppTest {

    @Test
    public void run() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog can be absent, as when consent was stored earlier, so it is null-checked.
        if (consent != null) {
            print("privacy dialog", consent.getWindow().getDecorView());
            consent.findViewById(R.id.agreement).performClick();
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        int[] tabs = {R.id.home_tab, R.id.template_tab, R.id.tools_tab, R.id.mine_tab};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            waitUntil(() -> true);
            // This real-time sleep gives network replies on other threads time to arrive before
            // the screen is read.
            Thread.sleep(500);
            waitUntil(() -> true);
            print(main.getResources().getResourceEntryName(tab), main.getWindow().getDecorView());
        }
    }

    private static void print(String title, View root) {
        StringBuilder out = new StringBuilder("== " + title + " ==\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // isShown also checks the ancestors, so a visible view inside a hidden parent is skipped
        // together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
