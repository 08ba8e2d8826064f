/*
 * Follows an uploaded text document on the doc-to-PPT screen. pickedReport signs in a member,
 * grants storage access, writes a two-line Chinese .txt file, picks it, and checks that its name
 * shows on screen. One test submits and follows the started intent to the outline screen, whose
 * streamed title must be the document's first sentence. The other cancels during the upload and
 * checks that the upload's late answer neither finishes the screen nor starts another one.
 */
package com.qj.pptd.create;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qj.pptd.AppTest;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.DocAndLongTextToPptActivity;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.qj.pptd.create.Screens.next;
import static com.qj.pptd.create.Screens.pick;
import static org.robolectric.Shadows.shadowOf;

public class DocToPptTest extends AppTest {

    /** The doc-to-PPT screen of a signed-in member, with a text document picked. */
    private DocAndLongTextToPptActivity pickedReport() throws Exception {
        UserManager3.getInstance().saveUser("u1", "s1", "", "用户", "");
        // 86400000 ms is one day, so the user stays a member for the whole test.
        SPUtils.put("vip_end_time", System.currentTimeMillis() + 86400000L); // 仅测试里设会员
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        File doc = storage.newFile("季度报告.txt");
        Files.write(doc.toPath(), "海洋塑料污染日益严重。每年有大量塑料流入海洋。\n回收利用是减少污染的关键。各地正在推广垃圾分类。"
                .getBytes(StandardCharsets.UTF_8));

        DocAndLongTextToPptActivity screen = Robolectric.buildActivity(DocAndLongTextToPptActivity.class).setup().get();
        pick(screen, R.id.m_upload_tv, doc);
        assertEquals("季度报告.txt", ((TextView) screen.findViewById(R.id.m_name_tv)).getText().toString());
        return screen;
    }

    @Test
    public void uploadedDocumentReachesTheOutline() throws Exception {
        DocAndLongTextToPptActivity screen = pickedReport();
        screen.findViewById(R.id.m_submit_tv).performClick();
        // The screen finishes once the upload has gone through and the outline is started, so the
        // test waits on finishing.
        waitUntil(screen::isFinishing);
        Intent toOutline = next(screen, PPTOutlineStreamActivity.class);
        // CONTENT must refer to something under /files/ rather than hold the document text itself.
        assertTrue(toOutline.getStringExtra("CONTENT").contains("/files/"));

        PPTOutlineStreamActivity outline = Robolectric.buildActivity(PPTOutlineStreamActivity.class, toOutline).setup().get();
        RecyclerView rows = outline.findViewById(R.id.outline_rv);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        // The outline's title line is the document's first sentence without its full stop.
        assertEquals("海洋塑料污染日益严重", ((TextView) outline.findViewById(R.id.main_idea_tv)).getText().toString());
    }

    @Test
    public void cancelWhileUploadingDropsTheUpload() throws Exception {
        DocAndLongTextToPptActivity screen = pickedReport();
        screen.findViewById(R.id.m_submit_tv).performClick();
        // Cancel is tapped straight after submit, before the upload can answer.
        screen.findViewById(R.id.m_cancel_upload_tv).performClick();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();
        // Polls every 20 ms, for at most 500 rounds (about 10 seconds), and stops as soon as the
        // main looper has a task waiting.
        for (int round = 0; main.isIdle() && round < 500; round++) {
            Thread.sleep(20); // until the upload's answer is posted
        }
        // Running that queued answer is what would finish the screen if cancel had not dropped the
        // upload.
        main.idle();
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
