package com.qj.pptd.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.MainActivity;
import com.qj.pptd.aiui.activity.tools.FormatConversionActivity;
import com.qj.pptd.aiui.activity.tools.FormatConversionResultActivity;
import com.qj.pptd.greendao.DaoManager;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.utils.FileUtil;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

public class FormatConversionTest extends ConvertTest {

    /** A PDF the user picks through the system picker, as a content:// Uri. */
    private Uri pickable(String name, String text) throws Exception {
        File pdf = new File(app.getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            PDPage page = new PDPage();
            doc.addPage(page);
            try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                out.beginText();
                out.setFont(PDType1Font.HELVETICA, 14);
                // The text origin is set to 72,700 in PDF points, one inch from the left and near
                // the top of PDFBox's default Letter page (612x792), so the line lands inside the
                // page.
                out.newLineAtOffset(72, 700);
                out.showText(text);
                out.endText();
            }
            // Saving inside the try block writes all bytes before the document closes; the Uri is
            // made only from the finished file.
            doc.save(pdf);
        }
        return FileProvider.getUriForFile(app, FILES, pdf);
    }

    /**
     * Taps the pick button, checks that the request is ACTION_GET_CONTENT, and returns the Uri
     * with RESULT_OK as the system picker would.
     */
    private static void pick(Activity screen, Uri uri) {
        screen.findViewById(R.id.pick_button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // Pops the next started-activity entry, so the later wait for a started activity is not
        // met by something left over from picking.
        shadow.getNextStartedActivity();
    }

    @Test
    public void pdfToWordFromToolsTabComesBackAsWorksFile() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tools_tab).performClick();
        RecyclerView formats = main.findViewById(R.id.format_list);
        // findViewHolderForAdapterPosition returns null for rows that were never laid out, so the
        // list is measured and laid out at 1000x1000 before row 2 is read.
        formats.measure(0, 0);
        formats.layout(0, 0, 1000, 1000);
        // Row 2 opens the conversion screen with "key" 3, the same value the other two tests pass
        // directly.
        formats.findViewHolderForAdapterPosition(2).itemView.performClick(); // "PDF转Word"
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(3, open.getIntExtra("key", -1));

        FormatConversionActivity screen = Robolectric.buildActivity(FormatConversionActivity.class, open).setup().get();
        pick(screen, pickable("report.pdf", "Quarterly report text"));
        screen.findViewById(R.id.status_text).performClick();
        // The conversion runs off the main thread, so the test waits until the screen has queued
        // its next activity instead of reading it at once.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(FormatConversionResultActivity.class.getName(), result.getComponent().getClassName());

        // The result intent carries the works record, whose name swaps the picked .pdf for .docx;
        // the works table must also hold a row of that name whose download file ends in .docx.
        WorksFileBean bean = result.getParcelableExtra("key");
        assertEquals("report.docx", bean.getFileName());
        List<WorksFileBean> rows = DaoManager.getInstance().getWorksFileDao().loadAll();
        assertTrue(rows.stream().anyMatch(r -> "report.docx".equals(r.getFileName()) && r.getDownloadFile().endsWith(".docx")));

        FormatConversionResultActivity done = Robolectric.buildActivity(FormatConversionResultActivity.class, result).setup().get();
        done.findViewById(R.id.export_button).performClick();
        waitUntil(() -> shadowOf(done).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(done).getNextStartedActivity().getAction());
        // The path comes from the same bean the result screen received, so this reads the exact
        // file the conversion wrote.
        File word = new File(FileUtil.getFileSavePath(bean));
        try (XWPFDocument doc = new XWPFDocument(new FileInputStream(word))) {
            assertTrue(new XWPFWordExtractor(doc).getText().contains("Quarterly report text"));
        }
    }

    @Test
    public void fileOverTenMegabytesIsRefused() throws Exception {
        // setLength makes a file of 10*1024*1024+1 = 10485761 bytes without writing any content,
        // one byte over the limit.
        File big = new File(app.getFilesDir(), "big.pdf");
        try (RandomAccessFile out = new RandomAccessFile(big, "rw")) {
            out.setLength(10 * 1024 * 1024 + 1);
        }
        FormatConversionActivity screen = Robolectric.buildActivity(FormatConversionActivity.class,
                new Intent().putExtra("key", 3)).setup().get();
        pick(screen, FileProvider.getUriForFile(app, FILES, big));
        assertEquals("文件大小不能超过10M", ShadowToast.getTextOfLatestToast());
        // The oversized file was refused at pick time, so the screen holds no file and the tap
        // only asks the user to choose one.
        screen.findViewById(R.id.status_text).performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedConversionStopsProgressAndAllowsRetry() throws Exception {
        File broken = new File(app.getFilesDir(), "broken.pdf");
        // The file starts with a PDF header but has no body, so it is picked as a PDF yet the
        // conversion fails.
        Files.write(broken.toPath(), "%PDF-1.4 not really a pdf".getBytes("UTF-8"));
        FormatConversionActivity screen = Robolectric.buildActivity(FormatConversionActivity.class,
                new Intent().putExtra("key", 3)).setup().get();
        pick(screen, FileProvider.getUriForFile(app, FILES, broken));
        screen.findViewById(R.id.status_text).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("转换失败"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20)); // a running timer would mark it busy again
        // After 20 seconds of main-looper time, the progress layout must still be gone.
        assertEquals(View.GONE, screen.findViewById(R.id.progress_layout).getVisibility());
        // The picked file's record keeps its name, so a retry still finds the file.
        assertTrue(DaoManager.getInstance().getWorksFileDao().loadAll().stream().anyMatch(r -> "broken.pdf".equals(r.getFileName())));
        // Back must finish the screen, so the failed run must not leave it stuck in a busy state.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
