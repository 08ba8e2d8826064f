/*
 * Runs OCR on a new background thread for each call and delivers the JSON on the activity's UI
 * thread. Any recognition exception yields "{}", so the callback is still called once.
 */
package com.qj.pptd.camera;

import android.app.Activity;

import com.my.ocr.ui.camera.OcrHelper;

/**
 * 通用文字识别：在子线程识别图片，结果（words_result JSON）在主线程回调。
 */
public class OcrApi {

    public interface OcrCallback {
        void onResult(String result);
    }

    public static void recognizeText(Activity activity, String path, OcrCallback callback) {
        new Thread(() -> {
            String result;
            try {
                result = OcrHelper.recognize(path);
            } catch (Exception e) {
                result = "{}";
            }
            final String json = result;
            activity.runOnUiThread(() -> callback.onResult(json));
        }).start();
    }
}
