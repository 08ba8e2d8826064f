/*
 * Runs a conversion of a Chinese docx to PDF through FileConversionRequest: submitting returns a
 * task id, polling that id returns a download URL, and the file downloaded from it is checked by
 * its header and its text. The second test expects a download of an unknown file to fail and leave
 * nothing on disk. Answer holds a success as is, a failure with the prefix "failure: ", and a
 * defeat's code on its own.
 */
package com.qj.pptd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.qj.pptd.AppTest;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import http.HttpConfig;

/** A conversion through FileConversionRequest: submit, poll the task, download the result. */
public class FileConversionTest extends AppTest {

    /** Keeps the last answer of a FileConversionRequest call. */
    static class Answer implements FileConversionRequest.FileConversionRequestCallback {
        /**
         * Both success and failure write here, so either one ends the wait and the polling loop.
         */
        final AtomicReference<String> value = new AtomicReference<>();
        volatile String defeat;

        @Override
        public void onSuccess(String result) {
            value.set(result);
        }

        @Override
        public void onDefeat(String code, String errorMsg) {
            defeat = code;
        }

        @Override
        public void onFailure(String error) {
            value.set("failure: " + error);
        }
    }

    /** Records a download. */
    static class Download implements FileConversionRequest.OnDownloadListener {
        volatile File file;
        volatile Exception error;

        @Override
        public void onDownloadSuccess(File file) {
            this.file = file;
        }

        @Override
        public void onDownloading(int progress) {
        }

        @Override
        public void onDownloadFailed(Exception e) {
            error = e;
        }
    }

    @Test
    public void chineseWordFileIsConvertedToPdfPolledAndDownloaded() throws Exception {
        Answer submit = new Answer();
        FileConversionRequest.otherConverterToPdf(HttpConfig.getHost() + "/mat/1-1.docx", "docx", submit);
        waitUntil(() -> submit.value.get() != null);
        String taskId = submit.value.get();

        Answer done = new Answer();
        // Each round clears the last defeat and queries again; a defeat other than "Failed" only
        // means another round, while a value from success or failure ends the loop.
        while (done.value.get() == null) {
            done.defeat = null;
            FileConversionRequest.queryConverterResult(taskId, done);
            waitUntil(() -> done.value.get() != null || done.defeat != null);
            assertFalse("Failed".equals(done.defeat));
        }
        Download download = new Download();
        // The result URL from polling is saved as out.pdf under the storage root.
        FileConversionRequest.download(new URL(done.value.get()), storage.getRoot().getPath(), "out.pdf", download);
        waitUntil(() -> download.file != null || download.error != null);
        assertNotNull(download.file);
        byte[] head = new byte[4];
        System.arraycopy(Files.readAllBytes(download.file.toPath()), 0, head, 0, 4);
        // The first four bytes must be the PDF signature.
        assertEquals("%PDF", new String(head, StandardCharsets.US_ASCII));
        try (PDDocument pdf = PDDocument.load(download.file)) { // the material's Chinese lines are written, not "?"
            assertEquals("简历范文1\n分类：简历", new PDFTextStripper().getText(pdf).trim());
        }
    }

    @Test
    public void downloadOfAFileTheServerDoesNotKeepFails() throws Exception {
        Download download = new Download();
        FileConversionRequest.download(new URL(HttpConfig.getHost() + "/files/none.pdf"), storage.getRoot().getPath(), "none.pdf", download);
        waitUntil(() -> download.file != null || download.error != null);
        assertNotNull(download.error);
        // A failed download leaves no file with the target name behind.
        assertFalse(new File(storage.getRoot(), "none.pdf").exists());
    }
}
