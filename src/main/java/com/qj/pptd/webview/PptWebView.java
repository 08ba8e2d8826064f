/*
 * Saves a blob: file from the page by running a generated script that reads the blob as a data
 * URL, strips the header, and passes the Base64 text in pieces through JavaScript interface
 * methods. The calls must come in the order start, then chunk for each piece, then finish. start
 * opens the file, chunk decodes and appends, and finish closes the file and reports its path; the
 * stream, target file and piece count are fields shared between these calls.
 */
package com.qj.pptd.webview;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 预览页用的 WebView。网页里 blob: 地址的文件无法直接下载，buildDownloadScript 生成的脚本
 * 在页面里把 blob 读成 Base64，分段交给注册名为 "Android" 的本对象，本对象写成文件并回调进度。
 */
public class PptWebView extends WebView {

    public interface WebProgressCallback {
        void onProgress(int downloadProgress);

        void onDownloadStart();

        void onDownloadComplete(String path);
    }

    private WebProgressCallback progressCallback;
    private File targetFile;
    private FileOutputStream output;
    private int totalChunks;

    public PptWebView(Context context) {
        super(context);
    }

    public PptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressCallback(WebProgressCallback callback) {
        this.progressCallback = callback;
    }

    /**
     * 页面脚本：取 blob，按 512KB 分段 Base64 后依次调用 Android.start / chunk / finish。
     */
    public static String buildDownloadScript(String blobUrl, String mimeType, String fileName) {
        // Single quotes are removed because the name and type are placed inside single-quoted
        // JavaScript strings.
        String name = fileName == null ? "ppt" : fileName.replace("'", "");
        String type = mimeType == null ? "" : mimeType.replace("'", "");
        // 524288 is a multiple of 4, so each piece holds whole Base64 groups and decodes on its
        // own; n is at least 1, so an empty blob still sends one empty chunk.
        return "javascript:(function(){var xhr=new XMLHttpRequest();xhr.open('GET','" + blobUrl + "',true);"
                + "xhr.responseType='blob';xhr.onload=function(){var reader=new FileReader();"
                + "reader.onloadend=function(){var data=reader.result.substring(reader.result.indexOf(',')+1);"
                + "var size=524288;var n=Math.max(1,Math.ceil(data.length/size));"
                + "Android.start('" + name + "','" + type + "',n);"
                + "for(var i=0;i<n;i++){Android.chunk(data.substring(i*size,(i+1)*size),i);}"
                + "Android.finish();};reader.readAsDataURL(xhr.response);};xhr.send();})()";
    }

    /**
     * The extension is chosen by a substring match on the MIME type; null or any unmatched type
     * gives .pptx, and any image type gives .png.
     */
    private static String extension(String mimeType) {
        if (mimeType == null) {
            return ".pptx";
        }
        if (mimeType.contains("pdf")) {
            return ".pdf";
        }
        if (mimeType.contains("zip")) {
            return ".zip";
        }
        if (mimeType.contains("image")) {
            return ".png";
        }
        return ".pptx";
    }

    @JavascriptInterface
    public void start(String fileName, String mimeType, int chunks) {
        try {
            File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir == null) {
                dir = getContext().getFilesDir();
            }
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // getName keeps only the last path segment, so 'a/b' writes 'b' in the download
            // folder; 'deck' with a PDF type becomes 'deck.pdf', and an existing file of that name
            // is overwritten.
            targetFile = new File(dir, new File(fileName).getName() + extension(mimeType));
            output = new FileOutputStream(targetFile);
            totalChunks = Math.max(1, chunks);
            if (progressCallback != null) {
                progressCallback.onDownloadStart();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null stream makes later chunk and finish calls do nothing.
            output = null;
        }
    }

    @JavascriptInterface
    public void chunk(String base64, int index) {
        if (output == null) {
            return;
        }
        try {
            output.write(Base64.decode(base64, Base64.DEFAULT));
            if (progressCallback != null) {
                // Progress is the percentage of pieces written: index 1 of 4 reports 2 * 100 / 4 =
                // 50.
                progressCallback.onProgress((index + 1) * 100 / totalChunks);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                output.close();
            } catch (Exception ignored) {
            }
            // After a write error, the partial file is deleted and the rest of this download is
            // dropped.
            output = null;
            targetFile.delete();
        }
    }

    @JavascriptInterface
    public void finish() {
        if (output == null) {
            return;
        }
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the stream makes a repeated finish do nothing.
        output = null;
        if (progressCallback != null) {
            progressCallback.onDownloadComplete(targetFile.getAbsolutePath());
        }
    }
}
