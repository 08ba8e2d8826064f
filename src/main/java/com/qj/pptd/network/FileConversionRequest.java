/*
 * Sends document-conversion jobs to a remote service over OkHttp and then polls for and downloads
 * their results, reporting each outcome through listener interfaces. A conversion starts with one
 * of the four submit methods, which post JSON describing the source file and hand the callback a
 * task id or other returned data. queryConverterResult is then called with that id and reports a
 * status, a progress value or the finished file's URL. download writes that file to local storage.
 * Every network call is asynchronous, so listener methods run on OkHttp's worker threads, not on
 * the caller's thread.
 */
package com.qj.pptd.network;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.qj.pptd.network.bean.ConverterResultInfo;
import com.qj.pptd.utils.Base64DES;
import com.qj.pptd.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import logger.AppLogger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import http.HttpConfig;

/**
 * Holds no per-call state; the only shared state is the lazily built client in mOkHttpClient,
 * which all request methods here reuse except download.
 */
public class FileConversionRequest extends BizBaseRequest {

    /**
     * Set on the first getHttpClient call and reused for the life of the process.
     */
    private static OkHttpClient mOkHttpClient;

    //第一步 pdf转任意格式
    public static void pdfConverter(int toFileType, List<String> filelist, String extention, final FileConversionRequestCallback listener) {
        // The shared client applies 60-second connect, read and write timeouts to this call.
        final OkHttpClient okHttpClient = getHttpClient();
        Map<String, List<String>> request = new HashMap<>();
        request.put("filelist", filelist);
        // The map becomes a body such as {"filelist":["a.pdf","b.pdf"]}, with the list serialised
        // as a JSON array.
        JSONObject postbody = new JSONObject(request);


        AppLogger.log("json" + postbody.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                postbody.toString());

        // toFileType picks the endpoint, so the same body shape is posted to whichever converter
        // that code maps to.
        String url = FileConversionService.getConverterUrl(toFileType);
        AppLogger.log("*******url=" + url);
        final Request request1 = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        // enqueue returns at once; exactly one of the two callbacks below fires later, on an
        // OkHttp background thread.
        okHttpClient.newCall(request1).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                AppLogger.log("错误" + e.toString());
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                AppLogger.log("*******response" + response.toString());
                // Any non-2xx status closes the response to free the connection and reports a
                // server error without reading the body.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onFailure("服务器异常");
                    return;
                }
                // string() reads the whole body into memory and closes it, so no separate close is
                // needed on this path.
                final String responseText = response.body().string();

                AppLogger.log("*******" + responseText);

                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    String status = jsonObject.getString("status");
                    // Status "0" means accepted, and the task id nested under pdfBean is passed
                    // on; any other status goes to onDefeat with the server's desinfo text.
                    if (status.equals("0")) {
                        String dataStr = jsonObject.getJSONObject("pdfBean").getString("taskId");

                        listener.onSuccess(dataStr);
                    } else {
                        String fail_msg = jsonObject.getString("desinfo");
                        listener.onDefeat(status, fail_msg);
                    }
                } catch (Exception e1) {
                    listener.onFailure("数据解析失败");

                }


            }
        });
    }


    //第一步 pdf转 任意格式  type:1070
    public static void pdfConverterToOther(int toFileType, String filePath, String extension, final FileConversionRequestCallback listener) {
        final OkHttpClient okHttpClient = getHttpClient();

        FileUtil.randomFileName();
        // The plain JSON built here looks like {"base":…, "cmd":"pdfConvert",
        // "param":{"ocr":"1","type":extension,"url":filePath}}, where filePath is sent as the url
        // field.
        JSONObject postbody = new JSONObject();
        try {
            postbody.put("base", getBase());
            postbody.put("cmd", "pdfConvert");
            JSONObject param = new JSONObject();
            param.put("ocr", "1");
            param.put("type", extension);
            param.put("url", filePath);
            postbody.put("param", param);
        } catch (Exception e) {

        }

        AppLogger.log(postbody.toString());
        // What is posted is the string returned by Base64DES.encrypt2 for this JSON and the code
        // "1070", not the JSON itself.
        String decode = Base64DES.encrypt2(postbody.toString(), "1070");

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                decode);

        // The endpoint is fixed to code 1070, the same code given to encrypt2 above; toFileType
        // does not affect the request.
        String apiUrl = FileConversionService.getConverterUrl(1070);
        final Request request = new Request.Builder()
                .url(apiUrl)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                AppLogger.log("错误" + e.toString());
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A null response and a non-2xx response are handled alike: close if present, then
                // report a server error.
                if (response != null && response.isSuccessful()) {
                    final String responseText = response.body().string();

                    try {
                        JSONObject josn;
                        josn = new JSONObject(responseText);

                        String code = josn.getString("code");

                        // Code "200" passes the data field to onSuccess. Otherwise the error text
                        // is read from message here, whereas the other two encrypted submit
                        // methods read desinfo.
                        if (code.equals("200")) {
                            String msg = josn.getString("data");
                            listener.onSuccess(msg);
                        } else {
                            String sms = josn.getString("message");
                            listener.onDefeat(code, sms);
                        }
                    } catch (Exception e) {
                        // If message is absent on a non-200 reply, getString throws and the caller
                        // sees a parse failure instead of onDefeat.
                        listener.onFailure("数据解析失败");
                    }
                } else {
                    if (response != null) {
                        response.close();
                    }
                    listener.onFailure("服务器异常");
                }
            }
        });
    }

    //第一步 其他格式转图片  type:1074
    public static void otherConverterToPic(String filePath, String extension, final FileConversionRequestCallback listener) {
        // Same envelope and response handling as pdfConverterToOther, but with cmd
        // wordToImgConvert and code 1074.
        final OkHttpClient okHttpClient = getHttpClient();

        FileUtil.randomFileName();
        JSONObject postbody = new JSONObject();
        try {
            postbody.put("base", getBase());
            postbody.put("cmd", "wordToImgConvert");
            JSONObject param = new JSONObject();
            param.put("fileType", extension);
            // taskId is always sent as an empty string; only fileType and url vary per call.
            param.put("taskId", "");
            param.put("url", filePath);
            postbody.put("param",param);
        } catch (Exception e) {

        }

        AppLogger.log(postbody.toString());
        // The code 1074 here must match the one passed to getConverterUrl below, since both name
        // the same operation.
        String decode = Base64DES.encrypt2(postbody.toString(), "1074");

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                decode);

        String apiUrl = FileConversionService.getConverterUrl(1074);
        final Request request = new Request.Builder()
                .url(apiUrl)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                AppLogger.log("错误" + e.toString());
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    final String responseText = response.body().string();
                    AppLogger.log(responseText);
                    try {
                        JSONObject josn = new JSONObject(responseText);

                        String code = josn.getString("code");

                        // Success again means code "200", with the result taken from data.
                        if (code.equals("200")) {
                            String msg = josn.getString("data");
                            listener.onSuccess(msg);
                        } else {
                            // Error text comes from desinfo; if the key is absent the reply is
                            // reported as a parse failure.
                            String sms = josn.getString("desinfo");
                            listener.onDefeat(code, sms);
                        }
                    } catch (Exception e) {
                        listener.onFailure("数据解析失败");
                    }
                } else {
                    if (response != null) {
                        response.close();
                    }
                    listener.onFailure("服务器异常");
                }
            }
        });
    }


    //第一步 其他格式转化 转换成pdf  type:1073
    public static void otherConverterToPdf(String filePath, String extension, final FileConversionRequestCallback listener) {
        // Same flow as otherConverterToPic, but with cmd wordConvert and code 1073, and no taskId
        // in param.
        final OkHttpClient okHttpClient = getHttpClient();

        FileUtil.randomFileName();
        JSONObject postbody = new JSONObject();
        try {
            postbody.put("base", getBase());
            postbody.put("cmd", "wordConvert");
            JSONObject param = new JSONObject();
            param.put("fileType", extension);
            param.put("url", filePath);
            postbody.put("param",param);
        } catch (Exception e) {

        }

        AppLogger.log(postbody.toString());
        // Key and endpoint both use 1073, keeping the body and its target in step.
        String decode = Base64DES.encrypt2(postbody.toString(), "1073");

        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                decode);

        String apiUrl = FileConversionService.getConverterUrl(1073);
        final Request request = new Request.Builder()
                .url(apiUrl)
                .post(body)
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                AppLogger.log("错误" + e.toString());
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (response != null && response.isSuccessful()) {
                    final String responseText = response.body().string();
                    try {
                        JSONObject josn = new JSONObject(responseText);

                        String code = josn.getString("code");

                        // Code "200" yields data; any other code goes to onDefeat with desinfo.
                        if (code.equals("200")) {
                            String msg = josn.getString("data");
                            listener.onSuccess(msg);
                        } else {
                            String sms = josn.getString("desinfo");
                            listener.onDefeat(code, sms);
                        }
                    } catch (Exception e) {
                        listener.onFailure("数据解析失败");
                        // This path also prints the stack trace in addition to reporting the parse
                        // failure.
                        e.printStackTrace();
                    }
                } else {
                    if (response != null) {
                        response.close();
                    }
                    listener.onFailure("服务器异常");
                }
            }
        });
    }

    //第二步 转换结果查询
    public static void queryConverterResult(final String taskId, final FileConversionRequestCallback listener) {
        // Checks a task submitted by one of the methods above. Callers poll by calling this again
        // after each non-Done answer.
        final OkHttpClient okHttpClient = getHttpClient();

        // taskId is placed both in the path's token parameter and, below, as its own taskId
        // parameter. HttpConfig.getHost() must give a valid http or https base, because
        // HttpUrl.parse returns null otherwise and newBuilder then throws on the caller's thread.
        HttpUrl.Builder httpRequestBuilder = HttpUrl.parse(HttpConfig.getHost() + "/q?token=" + taskId).newBuilder();
        // addQueryParameter percent-encodes each value; empty values are still sent, for example
        // as c=.
        httpRequestBuilder.addQueryParameter("c", "");
        httpRequestBuilder.addQueryParameter("Biz_APPID", "YOUR_APP_ID");
        httpRequestBuilder.addQueryParameter("protocol", "1.0");
        httpRequestBuilder.addQueryParameter("cmd", "GetTaskStatus");
        httpRequestBuilder.addQueryParameter("taskId", taskId);
        httpRequestBuilder.addQueryParameter("userid", "");
        // The base object is sent as its toString form, not as JSON built by this method.
        httpRequestBuilder.addQueryParameter("base", getBase().toString());

        // No body or method is set, so OkHttp sends a GET.
        final Request request = new Request.Builder()
                .url(httpRequestBuilder.build())
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                AppLogger.log("错误");
                listener.onFailure("网络异常");
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                if (response == null || !response.isSuccessful()) {
                    if (response != null) {
                        response.close();
                    }
                    listener.onFailure("服务器异常");
                    return;
                }

                final String responseText = response.body().string();

                AppLogger.log("*******" + responseText);

                try {
                    // Gson returns null for an empty body, so the getCode call below then throws
                    // and the reply is reported as a parse failure.
                    ConverterResultInfo info = new Gson().fromJson(responseText, ConverterResultInfo.class);
                    AppLogger.log("Code:" + info.getCode());
                    // For example, code 10000 with status Done and an empty fileurl but a pdfurl
                    // set gives onSuccess with the pdfurl.
                    if (info.getCode() == 10000) {
                        if ("Done".equals(info.getResult().getStatus())) {
                            String fileUrl = info.getResult().getFileurl();
                            //文件url赋值
                            if (TextUtils.isEmpty(fileUrl)) {
                                // TextUtils.isEmpty treats null and "" alike, so either one falls
                                // back to pdfurl.
                                fileUrl = info.getResult().getPdfurl();
                            }
                            listener.onSuccess(fileUrl);
                        } else {
                            // For any status other than Done the caller gets two calls in this
                            // order: onProgress with the reported value, then onDefeat with that
                            // status.
                            double progress = info.getResult().getProgress();
                            //进度回调
                            listener.onProgress(progress);
                            listener.onDefeat(info.getResult().getStatus(), info.getMsg());
                        }
                    } else {
                        // When result is absent the numeric code is used as the status; for
                        // example, code 500 gives onDefeat("500", msg).
                        String status = info.getResult() != null ? info.getResult().getStatus() : String.valueOf(info.getCode());
                        listener.onDefeat(status, info.getMsg());
                    }
                } catch (Exception e1) {
                    listener.onFailure("数据解析失败");
                    AppLogger.error("*****错误" + e1.toString());
                }
            }
        });
    }

    /**
     * 获取一个okHttpClient实例
     */
    public static OkHttpClient getHttpClient() {
        // The null check is not synchronised, so two threads calling at once may each build a
        // client; the last assignment wins.
        if (mOkHttpClient == null) {
            // These timeouts apply to every request sent through the shared client.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }


    /**
     * Progress is reported as a whole-number percentage; success and failure end a download.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

    /**
     * 下载文件
     *
     * @param url             网络地址url
     * @param destFileDir     下载目录文件夹路径
     * @param destFileName    下载目标文件名
     */
    public static void download(final URL url, final String destFileDir, final String destFileName, final OnDownloadListener listener) {
        // The URL is used as given. The result is written to destFileDir/destFileName, replacing
        // any file already there.
        Request request = new Request.Builder().url(url).build();
        //构建请求
        OkHttpClient client = new OkHttpClient();
        // A fresh client with OkHttp's default timeouts is created for each download instead of
        // the shared 60-second one.
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                // A non-2xx reply closes the response and reports a failure that carries the HTTP
                // code, without creating the file.
                if (!response.isSuccessful()) {
                    response.close();
                    listener.onDownloadFailed(new IOException("下载失败: HTTP " + response.code()));
                    return;
                }
                String path = destFileDir;
                byte[] buffer = new byte[2048];
                File file = new File(path);
                // Missing parent directories are created; if that fails, opening the output stream
                // below throws and the error goes to onDownloadFailed.
                if (!file.exists()) {
                    file.mkdirs();
                }
                File destFile = new File(file, destFileName);

                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    long totalSize = 0;
                    is = response.body().byteStream();
                    // contentLength is -1 when the server gives no length, and then no progress is
                    // reported at all.
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(destFile);
                    int len = 0;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        totalSize += len;
                        if (total > 0) {
                            // Example: 1024 of 4096 bytes gives 1024/4096 = 0.25, times 100, so
                            // 25; a float is used because integer division would give 0 until the
                            // end.
                            int progress = (int) (totalSize * 1.0f / total * 100);
                            listener.onDownloading(progress);
                        }
                    }
                    fos.flush();
                    // The success callback runs before the finally block closes both streams.
                    listener.onDownloadSuccess(destFile);
                } catch (Exception e) {
                    // A failure part-way through leaves the partly written file on disk and
                    // reports the exception.
                    listener.onDownloadFailed(e);
                    e.printStackTrace();
                } finally {
                    // Each stream is closed separately, so a failure closing one still lets the
                    // other be closed; close errors are ignored.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {

                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {

                    }
                }
            }
        });
    }


    /**
     * onSuccess carries a task id or data string after a submit, and the finished file's URL after
     * a query; onDefeat means the server replied but refused or has not finished; onFailure means
     * a network, HTTP or parsing error.
     */
    public interface FileConversionRequestCallback {
        void onSuccess(String taskId);

        /**
         * code is the server's status or code string, or the task status when polling.
         */
        void onDefeat(String code, String errorMsg);

        /**
         * The argument is a fixed message naming the kind of error, not the underlying exception.
         */
        void onFailure(String error);

        /**
         * 进度回调
         */
        default void onProgress(double progress) {
        }
    }
}
