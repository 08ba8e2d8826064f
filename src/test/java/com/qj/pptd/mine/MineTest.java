/*
 * Exercises the account screens: phone sign-in and sign-out, unregistering, scan sign-in on a
 * computer, the VIP centre's plans, coupon and unfinished payments, language choice and cache
 * clearing. Each test starts signed out with "version" stored as "1". Activities are opened
 * through launch, so the After hook can pause, stop and destroy every one of them. submitSignIn
 * fills the phone screen as a user would; the tests expect the numbers starting with 13 to be
 * accepted and 23800001234 to be refused.
 */
package com.qj.pptd.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.Intents;
import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.MainActivity;
import com.qj.pptd.aiui.activity.SplashActivity;
import com.qj.pptd.aiui.activity.mine.LoginActivity;
import com.qj.pptd.aiui.activity.mine.MobileLoginActivity;
import com.qj.pptd.aiui.activity.mine.SetActivity;
import com.qj.pptd.aiui.activity.mine.SetLanguageActivity;
import com.qj.pptd.aiui.activity.mine.UnregisterActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.dialog.UseCouponDialog;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineTest extends AppTest {

    @Before
    public void signedOut() {
        SPUtils.put("version", "1");
        UserManager3.getInstance().clearUser();
    }

    /** Activities of one test are destroyed after it, so they leave the shared event bus. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume; the controller is kept for
     * teardown. The intent may be null.
     */
    private <A extends Activity> A launch(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyActivities() {
        // Tears activities down in the order they were launched.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Runs the tasks posted to the main looper, such as views updated after a click.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the phone sign-in screen as a user does (phone, code, agreement ticked) and submits it. */
    private MobileLoginActivity submitSignIn(Intent intent, String phone) {
        MobileLoginActivity mobile = launch(MobileLoginActivity.class, intent);
        ((EditText) mobile.findViewById(R.id.m_phone_et)).setText(phone);
        ((EditText) mobile.findViewById(R.id.m_code_et)).setText("6666");
        mobile.findViewById(R.id.m_choice_iv).performClick();
        // Ticks the agreement and lets its effect apply before the login button is tapped.
        idle();
        mobile.findViewById(R.id.m_login_tv).performClick();
        return mobile;
    }

    @Test
    public void signInFromMineTabAndSignOutInSettings() throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.mine_tab).performClick();
        idle();
        TextView name = main.findViewById(R.id.m_name_tv);
        assertEquals("点击登录", name.getText().toString());

        main.findViewById(R.id.m_userinfo_ll).performClick();
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = launch(LoginActivity.class, toLogin);
        login.findViewById(R.id.m_mobile_login_tv).performClick();
        // The phone screen is started for a result; that same intent is handed to submitSignIn.
        Intent toMobile = shadowOf(login).getNextStartedActivityForResult().intent;
        MobileLoginActivity mobile = submitSignIn(toMobile, "13800001234");
        // The phone screen finishes on success. The name becomes "用户" plus the phone's last four
        // digits: 13800001234 gives "用户1234".
        waitUntil(mobile::isFinishing);
        assertTrue(UserManager3.getInstance().isLogin());
        // The name view from the main screen updates without a relaunch.
        assertEquals("用户1234", name.getText().toString());

        SetActivity set = launch(SetActivity.class, null);
        set.findViewById(R.id.m_out_login_tv).performClick();
        assertFalse(UserManager3.getInstance().isLogin());
        // Signing out finishes settings at once; idling then lets the main screen put back the
        // signed-out text.
        assertTrue(set.isFinishing());
        idle();
        assertEquals("点击登录", name.getText().toString());
    }

    @Test
    public void signInRefusedByServerKeepsUserSignedOut() throws Exception {
        // A null intent opens the phone screen directly, with no login screen before it.
        MobileLoginActivity mobile = submitSignIn(null, "23800001234");
        waitUntil(() -> "手机号或验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserManager3.getInstance().isLogin());
        // A refused sign-in keeps the phone screen open.
        assertFalse(mobile.isFinishing());
    }

    @Test
    public void unregisterFromSettingsDeletesAccountAndSignsOut() throws Exception {
        MobileLoginActivity mobile = submitSignIn(null, "13900005678");
        waitUntil(mobile::isFinishing);
        SetActivity set = launch(SetActivity.class, null);
        // The unregister row is shown only while signed in.
        assertEquals(View.VISIBLE, set.findViewById(R.id.m_unregister_ll).getVisibility());
        set.findViewById(R.id.m_unregister_ll).performClick();
        UnregisterActivity unregister = launch(UnregisterActivity.class, shadowOf(set).getNextStartedActivity());
        unregister.findViewById(R.id.m_unregister_tv).performClick();
        // The confirmation dialog's sure button does the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        waitUntil(unregister::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager3.getInstance().isLogin());
    }

    @Test
    public void scanFromMineTabSignsInOnComputer() throws Exception {
        // A saved user is needed before the scan button is used.
        UserManager3.getInstance().saveUser("u-scan", "sid", "", "扫码", "");
        MainActivity main = launch(MainActivity.class, null);
        main.findViewById(R.id.mine_tab).performClick();
        idle();
        main.findViewById(R.id.m_scan_iv).performClick();
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Returns "scene-42" under the scanner's result key, as if a code had been scanned.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, "scene-42"));
        waitUntil(() -> "扫码登录成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipCentreListsPlansAndPaymentLeavesUserUnpaid() throws Exception {
        UserManager3.getInstance().saveUser("u-vip", "sid", "", "会员候选", "");
        VipCenterActivity vip = launch(VipCenterActivity.class, null);
        RecyclerView plans = vip.findViewById(R.id.charge_recycler);
        // Three plans load; the pay button's text ends with the price "202".
        waitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        TextView pay = vip.findViewById(R.id.pay_button);
        assertTrue(pay.getText().toString(), pay.getText().toString().endsWith("202"));

        pay.performClick();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // Agreeing opens the payment-type dialog, and choosing WeChat then asks for confirmation
        // in an AlertDialog.
        agreement.findViewById(R.id.m_sure_tv).performClick();
        Dialog payType = ShadowDialog.getLatestDialog();
        assertTrue(payType.isShowing());
        payType.findViewById(R.id.m_wx_ll).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("微信支付未接入，支付未完成", ShadowToast.getTextOfLatestToast());
        // The toast says the payment was not completed, and the user is still not a member.
        assertFalse(VipManager.getInstance().isVip());
    }

    @Test
    public void couponOfferedOnLeavingDiscountsFirstPlanButPaysNothing() throws Exception {
        MobileLoginActivity mobile = submitSignIn(null, "13700002020"); // the server gives a signed-in user one coupon
        waitUntil(mobile::isFinishing);
        VipCenterActivity vip = launch(VipCenterActivity.class, null);
        // The coupon field is read reflectively; the test waits until the activity has loaded it.
        waitUntil(() -> ReflectionHelpers.getField(vip, "coupon") != null);

        // Leaving with an unused coupon shows UseCouponDialog instead of closing.
        vip.onBackPressed();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UseCouponDialog);
        idle();
        assertEquals(View.VISIBLE, vip.findViewById(R.id.coupon_layout).getVisibility());
        TextView pay = vip.findViewById(R.id.pay_button);
        // With the coupon applied the first plan's text ends with "182.0", compared with "202"
        // without one.
        assertTrue(pay.getText().toString(), pay.getText().toString().endsWith("182.0"));

        // Pay from the offer, agree, confirm Alipay; the toast reports the payment incomplete and
        // the VIP centre stays open.
        offer.findViewById(R.id.m_pay_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_sure_tv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("支付宝支付未接入，支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(VipManager.getInstance().isVip());
        assertFalse(vip.isFinishing());
    }

    @Test
    public void languageChosenInSettingsIsAppliedAfterRestart() {
        SetActivity set = launch(SetActivity.class, null);
        set.findViewById(R.id.m_language_ll).performClick();
        Intent toLanguage = shadowOf(set).getNextStartedActivity();
        SetLanguageActivity language = launch(SetLanguageActivity.class, toLanguage);
        ListView list = language.findViewById(R.id.m_language_lv);
        // Position 1 stores "zh" and restarts the app at the splash screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertEquals("zh", SPUtils.get("language", ""));
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());

        SplashActivity splash = launch(SplashActivity.class, restart);
        // The restarted splash screen's configuration uses the stored language.
        assertEquals("zh", splash.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void clearCacheEmptiesCacheFoldersOnly() throws Exception {
        UserManager3.getInstance().saveUser("u-cache", "sid", "", "缓存", "");
        File conf = new File(CommonConfig.getConfPath(), "a.json");
        // Only the conf folder is created here; the other folders must already exist, or
        // createNewFile throws.
        conf.getParentFile().mkdirs();
        File[] files = {conf, new File(CommonConfig.getMusicPath(), "b.mp3"),
                new File(CommonConfig.getImagePath(), "c.png"), new File(CommonConfig.getWorksPath(), "d.pptx")};
        for (File f : files) {
            assertTrue(f.createNewFile());
        }
        SetActivity set = launch(SetActivity.class, null);
        set.findViewById(R.id.m_clear_ll).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.findViewById(R.id.m_sure_tv).performClick();
        // The conf, music and image files are removed, while the works file and the signed-in user
        // stay.
        assertFalse(files[0].exists() || files[1].exists() || files[2].exists());
        assertTrue(files[3].exists());
        assertTrue(UserManager3.getInstance().isLogin());
    }
}
