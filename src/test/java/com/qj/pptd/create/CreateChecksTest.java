/*
 * Checks the guards in front of deck creation. A signed-out user on the theme screen is sent to
 * login. A signed-in user with an empty topic gets a toast and stays on the screen. A signed-in
 * user with no VIP time set who submits on the doc-to-PPT screen is sent to the VIP centre.
 * Sign-in state is set directly through UserManager3 before or between taps.
 */
package com.qj.pptd.create;

import android.os.Looper;
import android.widget.EditText;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.DocAndLongTextToPptActivity;
import com.qj.pptd.aiui.activity.main.ThemeToPptActivity;
import com.qj.pptd.aiui.activity.mine.LoginActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.UserManager3;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CreateChecksTest extends AppTest {

    @Test
    public void themeAsksForLoginThenForATopic() {
        UserManager3.getInstance().clearUser();
        ThemeToPptActivity theme = Robolectric.buildActivity(ThemeToPptActivity.class).setup().get();
        ((EditText) theme.findViewById(R.id.et_theme)).setText("人工智能");
        // The topic is filled in, so only the missing sign-in can stop this tap.
        theme.findViewById(R.id.btn_generate).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());

        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        ((EditText) theme.findViewById(R.id.et_theme)).setText("");
        theme.findViewById(R.id.btn_generate).performClick();
        // Idling the main looper lets a posted toast appear before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入主题", ShadowToast.getTextOfLatestToast());
        // The empty-topic tap must start no activity at all.
        assertNull(shadowOf(theme).getNextStartedActivity());
    }

    @Test
    public void nonMemberIsSentToVipCenterNotToTheOutline() {
        // The user is signed in, but this test stores no vip_end_time, unlike the member tests.
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        DocAndLongTextToPptActivity doc = Robolectric.buildActivity(DocAndLongTextToPptActivity.class).setup().get();
        ((EditText) doc.findViewById(R.id.m_input_et)).setText("一段很长的文字。");
        doc.findViewById(R.id.m_submit_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
        assertEquals(VipCenterActivity.class.getName(), shadowOf(doc).getNextStartedActivity().getComponent().getClassName());
        // Exactly one activity is started, the VIP centre; nothing goes on toward the outline.
        assertNull(shadowOf(doc).getNextStartedActivity());
    }
}
