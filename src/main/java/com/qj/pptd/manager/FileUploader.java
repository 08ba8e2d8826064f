/*
 * Uploads one local file to the server as a multipart POST to the host's /upload path and reports
 * the outcome through a StringResultListener. upload checks the path first and fails at once if it
 * is not a regular file. Otherwise the request is enqueued on HttpConfig's shared OkHttp client,
 * and both outcomes are posted back with activity.runOnUiThread. The reply is parsed as JSON: only
 * code 200 with data.url leads to onSuccess, and anything else leads to onFailed with the server's
 * message or a default text.
 */
package com.qj.pptd.manager;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;

import callback.StringResultListener;
import http.HttpConfig;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 把本地文档上传到服务器：POST {host}/upload，multipart 字段 file（文件）和 uuid。
 * 回复 {"code":200,"data":{"url":"..."}}，成功时在主线程回调 onSuccess(文件地址)，否则 onFailed(说明)。
 */
public class FileUploader {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile FileUploader instance;

    private FileUploader() {
    }

    public static FileUploader getInstance(Context context) {
        if (instance == null) {
            synchronized (FileUploader.class) {
                if (instance == null) {
                    instance = new FileUploader();
                }
            }
        }
        return instance;
    }

    public void upload(Activity activity, String path, String uuid, StringResultListener listener) {
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            // This early failure is delivered on the caller's thread, not posted to the UI thread
            // like the network outcomes.
            listener.onFailed("文件不存在");
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uuid", uuid)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        Request request = new Request.Builder()
                .url(HttpConfig.getHost() + "/upload")
                .post(body)
                .build();
        HttpConfig.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                activity.runOnUiThread(() -> listener.onFailed("上传失败，请检查网络"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full and the response closed before parsing, because
                // OkHttp's body string can be consumed only once.
                String text = response.body() == null ? "" : response.body().string();
                response.close();
                String url = null;
                String message = "上传失败";
                try {
                    JsonObject json = JsonParser.parseString(text).getAsJsonObject();
                    if (json.has("code") && json.get("code").getAsInt() == 200) {
                        url = json.getAsJsonObject("data").get("url").getAsString();
                    } else if (json.has("message") && !json.get("message").isJsonNull()) {
                        message = json.get("message").getAsString();
                    }
                } catch (Exception e) {
                    // A malformed body, a non-object reply, or a code-200 reply without data.url
                    // ends up here with url still null, so the listener gets the default failure
                    // text.
                    e.printStackTrace();
                }
                // Copied into final locals because the lambda below can capture only effectively
                // final variables, and url was reassigned above.
                final String result = url;
                final String error = message;
                activity.runOnUiThread(() -> {
                    if (result != null) {
                        listener.onSuccess(result);
                    } else {
                        listener.onFailed(error);
                    }
                });
            }
        });
    }
}
