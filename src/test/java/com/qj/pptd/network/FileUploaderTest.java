/*
 * Uploads a small UTF-8 text file through FileUploader and waits for the listener to receive the
 * resulting URL. It checks that the URL lies under the configured host's /files/ path, then
 * downloads it with FileConversionRequest and compares the bytes read back with the text written.
 * The one-element array carries the result out of the anonymous listener, and the download can
 * start only once url[0] is set.
 */
package com.qj.pptd.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.qj.pptd.AppTest;
import com.qj.pptd.manager.FileUploader;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import callback.StringResultListener;
import http.HttpConfig;

/** An upload through FileUploader: the server keeps the file and hands back its address. */
public class FileUploaderTest extends AppTest {

    @Test
    public void uploadedFileComesBackFromTheAddressGiven() throws Exception {
        File doc = storage.newFile("报告.txt");
        Files.write(doc.toPath(), "年度总结：业绩与展望".getBytes(StandardCharsets.UTF_8));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] url = new String[1];
        FileUploader.getInstance(activity).upload(activity, doc.getPath(), "uuid-1", new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                url[0] = result;
            }
        });
        waitUntil(() -> url[0] != null);
        // The URL itself is the assertion message, so a failure shows which address came back.
        assertTrue(url[0], url[0].startsWith(HttpConfig.getHost() + "/files/"));

        FileConversionTest.Download download = new FileConversionTest.Download();
        FileConversionRequest.download(new URL(url[0]), storage.newFolder("got").getPath(), "got.txt", download);
        waitUntil(() -> download.file != null);
        assertEquals("年度总结：业绩与展望", new String(Files.readAllBytes(download.file.toPath()), StandardCharsets.UTF_8));
    }
}
