/*
 * Exercises the writing tools against the local server, with a user signed in for each test. A
 * form is reached through the Tools tab of the main screen, or the summary activity is built
 * directly. The test fills the inputs, presses the action button and inspects the activity that
 * click started. The result screen streams its text and shows m_tip_ll when done, so the tests
 * wait on that view before reading, saving or making a deck.
 */
package com.qj.pptd.aitools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.MainActivity;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.aiui.activity.tools.AIOverviewActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.activity.tools.CreateActivity;
import com.qj.pptd.aiui.activity.tools.ResultShowActivity;
import com.qj.pptd.greendao.WorksFileDaoHelper;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.server.LocalServer;
import com.qj.pptd.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Tools tab: a writing tool's form, its checks, and the result screen it opens. */
public class WritingToolTest extends AppTest {

    /**
     * Each test starts signed in as "u-writer". AppTest's teardown clears the user again, so no
     * sign-in carries over between tests.
     */
    @Before
    public void signIn() {
        UserManager3.getInstance().saveUser("u-writer", "sid", "", "写作者", "");
    }

    /** Taps a tile of a list on the Tools tab's first page ("智能写作" unless told) and returns the form screen it opens. */
    private CreateActivity openWritingForm() {
        return openForm(R.id.article_list, 1);
    }

    /**
     * The tab page's views exist only after the posted fragment work runs, hence the idle. A
     * RecyclerView creates no view holders until it is measured and laid out, so without the fixed
     * 1080-by-1920 layout findViewHolderForAdapterPosition would return null.
     */
    private CreateActivity openForm(int listId, int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tools_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent form = shadowOf(main).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), form.getComponent().getClassName());
        return Robolectric.buildActivity(CreateActivity.class, form).setup().get();
    }

    /**
     * row is the child index in item_container, one row per form field in display order, each row
     * holding its own m_input_et.
     */
    private static void type(CreateActivity form, int row, String text) {
        ViewGroup rows = form.findViewById(R.id.item_container);
        ((EditText) rows.getChildAt(row).findViewById(R.id.m_input_et)).setText(text);
    }

    @Test
    public void filledFormStreamsTextComputedFromInput() throws Exception {
        CreateActivity form = openWritingForm();
        type(form, 0, "人工智能正在改变办公方式。它让写作更加高效。");
        form.findViewById(R.id.action_button).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(ResultShowActivity.class.getName(), next.getComponent().getClassName());

        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get();
        View actions = result.findViewById(R.id.m_tip_ll);
        // m_tip_ll becoming visible marks the end of the stream; reading earlier could catch the
        // text half written.
        waitUntil(() -> actions.getVisibility() == View.VISIBLE);
        String text = ((EditText) result.findViewById(R.id.m_result_tv)).getText().toString();
        // The input's second sentence must come back, so the reply has to depend on what was typed
        // rather than being fixed text.
        assertTrue(text, text.contains("它让写作更加高效"));
        assertEquals("智能写作", ((android.widget.TextView) result.findViewById(R.id.m_title_tv)).getText().toString());
    }

    @Test
    public void translationTakesTextAndTargetLanguageFromTheirFields() throws Exception {
        CreateActivity form = openForm(R.id.tool_list, 0); // 文本翻译: 目标语言 (英语 chosen), then 翻译内容
        // Row 0, the target language, keeps its preset choice of English, and only row 1, the
        // text, is typed. The result must begin with that language in brackets, then a numbered
        // line.
        type(form, 1, "你好");
        form.findViewById(R.id.action_button).performClick();
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        waitUntil(() -> result.findViewById(R.id.m_tip_ll).getVisibility() == View.VISIBLE);
        String text = ((EditText) result.findViewById(R.id.m_result_tv)).getText().toString();
        assertTrue(text, text.startsWith("【英语】\n1、你好"));
    }

    @Test
    public void emptyRequiredFieldIsRefused() {
        CreateActivity form = openWritingForm();
        // Only row 1 is filled and row 0 is left empty, so the click must start nothing and show
        // the unfilled-field toast instead.
        type(form, 1, "800字");
        form.findViewById(R.id.action_button).performClick();
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals("存在未填项，请输入内容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void spentTrialSendsNonVipUserToVipScreen() {
        // Calling useTrialTimes TRIAL_TIMES times on the key "tools" plus the user id uses up the
        // free tries. For a non-VIP user the click then opens the VIP screen instead of the
        // result.
        for (int i = 0; i < SPUtils.TRIAL_TIMES; i++) {
            SPUtils.useTrialTimes("tools" + UserManager3.userId);
        }
        CreateActivity form = openWritingForm();
        type(form, 0, "写一篇关于春天的短文。");
        form.findViewById(R.id.action_button).performClick();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the summary tool (an older tool screen) with the given text and returns its result screen. */
    private ResultShowActivity summarise(String text) {
        AIOverviewActivity tool = Robolectric.buildActivity(AIOverviewActivity.class).setup().get();
        ((EditText) tool.findViewById(R.id.m_input_et)).setText(text);
        tool.findViewById(R.id.m_create_tv).performClick();
        return Robolectric.buildActivity(ResultShowActivity.class, shadowOf(tool).getNextStartedActivity()).setup().get();
    }

    @Test
    public void finishedTextIsSavedToMyWorksAndMadeIntoADeck() throws Exception {
        ResultShowActivity result = summarise("远程办公越来越普遍。团队需要新的协作工具。");
        waitUntil(() -> result.findViewById(R.id.m_tip_ll).getVisibility() == View.VISIBLE);
        String text = ((EditText) result.findViewById(R.id.m_result_tv)).getText().toString();
        assertTrue(text, text.startsWith("摘要：远程办公越来越普遍"));

        result.findViewById(R.id.save_tv).performClick();
        // loadAll().get(0) takes the first stored work, which the test expects to be the one this
        // click just saved.
        WorksFileBean saved = WorksFileDaoHelper.getInstance().getDao().loadAll().get(0);
        assertTrue(saved.getFileName(), saved.getFileName().startsWith("文章概括_"));
        // Runs the tasks the save posted to the main looper before the deck button is pressed.
        ShadowLooper.idleMainLooper();
        result.findViewById(R.id.m_create_ppt_ll).performClick();
        Intent deck = shadowOf(result).getNextStartedActivity();
        assertEquals(PPTOutlineStreamActivity.class.getName(), deck.getComponent().getClassName());
        // The deck screen must receive the full result text, unchanged, under the "LongText"
        // extra.
        assertEquals(text, deck.getStringExtra("LongText"));
    }

    @Test
    public void failedStreamIsReportedAsANetworkErrorNotAViolation() throws Exception {
        // Stopping the server first makes the stream's connection fail. The tip row still appears,
        // and the latest toast must be the network-error text.
        LocalServer.stop();
        ResultShowActivity result = summarise("这是一段需要概括的文字。");
        waitUntil(() -> result.findViewById(R.id.m_tip_ll).getVisibility() == View.VISIBLE);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
