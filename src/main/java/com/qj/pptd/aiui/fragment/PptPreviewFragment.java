/*
 * Shows a generated presentation page in a WebView and connects that page to native export and
 * save features. newInstance stores the arguments, and initWebView reads them back, sets up the
 * WebView, exposes two JavaScript objects ("Android" and "trans_obj") and loads the URL. The page
 * then calls JsBridge to ask for preview data, report a generation result or hand over a download
 * URL. The export sheet records the chosen format in pendingAction and asks the page to start a
 * download; handleDownload either converts the file through ConvertApi or keeps the URL. The save
 * or share buttons then download mCurrentFilePath and register the file with MediaStore, while the
 * shared int state blocks new exports while one is running.
 */
package com.qj.pptd.aiui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.AppConfig;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.CommonConstants;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.dialog.CommonDialog;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.manager.ShareManager;
import com.qj.pptd.manager.UserManager2;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.ApiCommon;
import com.qj.pptd.network.ConvertApi;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.network.bean.RecordData;
import com.qj.pptd.utils.Base64DES;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.DownloadUtil;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.UmengUtil;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.webview.PptWebView;

import java.io.File;
import java.util.ArrayList;

import binding.FragmentPptPreviewBinding;
import dialogstyle.CommonDialogStyle;
import logger.AppLogger;

public class PptPreviewFragment extends BaseFragment<FragmentPptPreviewBinding> {
    /**
     * When non-empty, loadPreviewData hands this string to the page through sendUserInfo2 instead
     * of building a request. It also decides whether generation results are counted in analytics
     * and announced with a refresh event.
     */
    String mParams;
    String mTemplateId;
    String mUrl;
    String mMainIdea;
    String mTaskId;
    String mOutlineId;

    /**
     * Holds the last URL the page passed to startDownload. The save and share clicks do nothing
     * while it is null, although they download mCurrentFilePath rather than this value.
     */
    private String mDownloadUrl;

    // 对话框相关变量
    CommonDialog.CommonDialogBuilder<CommonDialog.CommonDialogBuilder<?>> dialog;
    /**
     * Dialog showing progress for downloads run by PptWebView. It is set to null when dismissed,
     * so the next download start builds and shows a new one.
     */
    private CommonDialog.CommonDialogBuilder<CommonDialog.CommonDialogBuilder<?>> downloadDialog;
    // 对话框与按钮相关控件
    private LinearLayout mExportLl, mSaveLl;
    /**
     * This and the other export-dialog views are looked up in showExportDialog. They stay null
     * until that dialog has been shown once and are replaced each time it is rebuilt.
     */
    LinearLayout mBtnLl;
    private TextView mTitle;
    TextView mTitlePpt, mTip;
    ImageView mFileIv;
    // 进度条
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * mPdfPath and mImgPath cache converted results, so a repeated PDF or image export reuses them
     * without calling ConvertApi again. mCurrentFilePath is the source that the save and share
     * actions download.
     */
    String mPdfPath, mImgPath, mCurrentFilePath;

    // -1 初始，0 正常状态，1 生成成功，2 生成失败，3 导出中，4 导出完成
    private int state = -1;
    // 0 wx,1 本地，
    private int mDownloadType = -1;
    // 标记当前执行的操作：0-无，1-PDF导出，2-PPT导出，3-图片生成
    private int pendingAction = 0;

    /**
     * Destroys the WebView before the base class releases the view binding, while getBinding()
     * still returns it.
     */
    @Override
    public void onDestroyView() {
        getBinding().webView.destroy();
        super.onDestroyView();
    }


    /**
     * Packs the six strings into the arguments Bundle under the keys that initWebView reads back;
     * params is stored under "key".
     */
    public static PptPreviewFragment newInstance(String url, String mainIdea, String params, String id, String taskId,
                                                 String outlineId) {
        Bundle args = new Bundle();
        args.putString("PPTUrl", url);
        args.putString("MainIdea", mainIdea);
        args.putString("key", params);
        args.putString("TemplateId", id);
        args.putString("TaskId", taskId);
        args.putString("OutlineId", outlineId);

        PptPreviewFragment fragment = new PptPreviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the arguments and clears all WebView data from earlier pages. It enables JavaScript,
     * DOM storage and file/content access, then installs the progress, navigation and download
     * listeners and the two JavaScript interfaces before loading the page, so the page can call
     * back as soon as it runs.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initWebView() {
        RxBus.get().register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUrl = bundle.getString("PPTUrl");
            mMainIdea = bundle.getString("MainIdea");
            mParams = bundle.getString("key");
            mTemplateId = bundle.getString("TemplateId");
            mTaskId = bundle.getString("TaskId");
            mOutlineId = bundle.getString("OutlineId");
            // mMainIdea becomes the base of every exported file name and dialog title, so it is
            // cut to 18 characters. For example, a 25-character idea keeps only its first 18.
            if (StringUtil.isNotEmpty(mMainIdea) && mMainIdea.length() > 18) {
                AppLogger.d("mMainIdea 截取前 ::" + mMainIdea);
                mMainIdea = mMainIdea.substring(0, 18);
            }
        }
        AppLogger.d("urlString = " + mUrl + ";mMainIdea = " + mMainIdea + ";mParams = " + mParams + ";mId = " + mTemplateId);

        // Clears the cache, form data, history and all WebStorage data, so each opening starts
        // with no state left by an earlier page.
        getBinding().webView.clearCache(true);
        getBinding().webView.clearFormData();
        getBinding().webView.clearHistory();
        WebStorage.getInstance().deleteAllData();

        WebSettings webSettings = getBinding().webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//按照缓存策略从缓存中获取数据
        // An https page loaded here cannot pull in http sub-resources.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        getBinding().webProgress.setBarWidth(Utils.dip2px(requireActivity(), 1.5f));
        // Keeps loadingBar visible while the page is loading and hides it only when progress
        // reports exactly 100.
        getBinding().webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                if (!isDetached()) {
                    if (100 == newProgress) {
                        getBinding().loadingBar.setVisibility(View.GONE);
                    } else {
                        getBinding().loadingBar.setVisibility(View.VISIBLE);
                    }
                }

            }

        });
        getBinding().webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AppLogger.d("onReceivedError " + error.getDescription().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLogger.d("onReceivedError description = " + description + " ;failingUrl = " + failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Returning true for every URL cancels link navigation inside the page; such links are
            // only logged.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.d("url: " + url);
                return true;
            }
        });
        // Handles downloads started by the page. Without MANAGE_EXTERNAL_STORAGE, the user is sent
        // to the permission screen and this download is dropped, not retried. A blob URL can only
        // be read inside the page, so a script built by PptWebView is injected to fetch it there.
        // An http(s) URL is downloaded natively as mMainIdea + ".pptx", and any other scheme is
        // ignored.
        getBinding().webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (!TextUtils.isEmpty(url) && !isDetached() && getActivity() != null) {
                    AppLogger.d("url：" + url);
                    if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
                        ArrayList<String> explainList = new ArrayList<>();
                        explainList.add(getString(R.string.存储权限用于保存ppt文件到本地sd));
                        ArrayList<String> permissionList = new ArrayList<>();
                        permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
                        Utils.goPermission(requireActivity(), explainList, permissionList);
                        return;
                    }
                    //处理下载事件
                    if (url.startsWith("blob")) {
                        AppLogger.d("filename：" + mMainIdea);
                        String script = PptWebView.buildDownloadScript(url, mimetype, mMainIdea);
                        getBinding().webView.loadUrl(script);
                    } else if (url.startsWith("http")) {
                        ConfirmDialog.download(requireActivity(), url, mMainIdea + ".pptx", new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                showToast(getString(R.string.下载成功_) + file.getAbsolutePath());
                            }

                            @Override
                            public void onDownloadFailed(String msg) {
                                //下载失败
                                showToast(getString(R.string.导出失败_) + msg);
                            }
                        });
                    }

                }
            }
        });
        // 注册给网页的 Android 下载接口
        PptWebView enhancedWebView = new PptWebView(requireContext());
        // Callbacks from the PptWebView bridge drive the progress dialog; work on dialog views is
        // posted through runOnUi.
        enhancedWebView.setProgressCallback(new PptWebView.WebProgressCallback() {
            @Override
            public void onProgress(int downloadProgress) {
                AppLogger.d("downloadProgress = " + downloadProgress);
                runOnUi(() -> {
                    updateProgress(downloadProgress);
                });
            }

            @Override
            public void onDownloadStart() {
                AppLogger.d("downloadStart");
                runOnUi(() -> showDownloadDialog());
            }

            @Override
            public void onDownloadComplete(String path) {
                // Marks the export finished (state 4) and closes the dialogs. A value of 0 in
                // mDownloadType shares the file to WeChat; any other value, including the initial
                // -1 when no save or share button was chosen, only shows the saved path.
                if (!PptPreviewFragment.this.isDetached() && getActivity() != null) {
                    state = 4;
                    dismissLoading();
                    runOnUi(() -> dismissDownloadDialog());
                    // 处理下载完成的文件
                    AppLogger.d("mDownloadType = " + mDownloadType);
                    if (mDownloadType == 0) {
                        RecordData recordData = new RecordData();
                        recordData.setTxtFileName(FileUtil.getFileNameAndEx(path));
                        ShareManager.getInstance(requireActivity()).share(ShareManager.ShareType.ExportToWX, recordData);
                    } else {
                        showToast(getString(R.string.保存成功_路径_) + path);
                    }
                }
            }

            // The first call builds and shows a non-cancelable centred dialog and keeps its bar
            // and text views. Later calls while it is still open only reset the bar to 0.
            private void showDownloadDialog() {
                if (downloadDialog == null) {
                    downloadDialog = new CommonDialog.CommonDialogBuilder<>(requireContext());
                    downloadDialog.setLayout(R.layout.dialog_download)
                            .setMargin(17)
                            .setStyle(CommonDialogStyle.CENTER)
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false);
                    progressBar = downloadDialog.findViewById(R.id.progress_bar);
                    progressText = downloadDialog.findViewById(R.id.progress_tv);
                    downloadDialog.show();
                } else {
                    progressBar.setProgress(0);
                }
            }

            private void dismissDownloadDialog() {
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                    downloadDialog = null;
                }
            }

            // Does nothing until showDownloadDialog has built the views. The label shows the
            // percent, for example 42 becomes "42%".
            private void updateProgress(int percent) {
                if (progressBar != null) {
                    progressBar.setProgress(percent);
                    progressText.setText(String.format("%d%%", percent));
                }
            }
        });

        // The page reaches download progress through the "Android" object and the flow callbacks
        // in JsBridge through "trans_obj".
        getBinding().webView.addJavascriptInterface(enhancedWebView, "Android");
        getBinding().webView.addJavascriptInterface(new JsBridge(), "trans_obj");

        // With no URL in the arguments, the home URL held by UserManager2 is shown instead.
        if (StringUtil.isEmpty(mUrl)) {
            mUrl = UserManager2.getInstance().getHomeUrl();
        }
        AppLogger.d("mUrl = " + mUrl);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getBinding().webView.getLayoutParams();
        // Only pages outside the officeapps viewer have their margins reset to zero; viewer pages
        // keep the margins set in the layout.
        if (!mUrl.startsWith("https://view.officeapps")) {
            params.setMargins(0, 0, 0, 0);
            getBinding().webView.setLayoutParams(params);
        }
        getBinding().webView.loadUrl(mUrl);
    }

    public class JsBridge {
        /**
         * A result of 200 marks success (state 1), hides the host activity's loading view and logs
         * an analytics event when mParams is set. Any other result marks failure (state 2) and
         * shows msg. A message containing the quoted phrase opens VipCenterActivity, closes the
         * host and skips the remaining steps.
         */
        private void handleFlowResult(int result, String msg) {
            Activity topActivity = getActivity();
            if (PptPreviewFragment.this.isDetached() || topActivity == null) {
                return;
            }
            if (200 == result) {
                state = 1;
                FragmentActivity activity = PptPreviewFragment.this.requireActivity();
                if (activity instanceof PPTPreviewActivity) {
                    PPTPreviewActivity mActivity = (PPTPreviewActivity) activity;
                    mActivity.hideLoading();
                }
                if (!StringUtil.isEmpty(mParams)) {
                    UmengUtil.useEvent("", "PPT生成成功");
                }
            } else {
                state = 2;
                showToast(msg);
                if (msg.contains("次数已用完")) {
                    startActivity(new Intent(topActivity, VipCenterActivity.class));
                    topActivity.finish();
                    return;
                }
                UmengUtil.useEvent("", "PPT生成失败");
            }
            // Both outcomes reach this point except the redirect to VipCenterActivity. The
            // fragment's loading view is hidden, and when mParams is set a "SHOW_MY_WORK" refresh
            // event is posted under the "refresh" tag.
            getBinding().loadingView.setVisibility(View.GONE);
            if (StringUtil.isNotEmpty(mParams)) {
                // 刷新我的作品
                com.qj.pptd.rxbus.RefreshEvent refreshEvent = new com.qj.pptd.rxbus.RefreshEvent("SHOW_MY_WORK");
                RxBus.get().post("refresh", refreshEvent);
            }
        }

        /**
         * Passes the speech draft JSON to the host activity. The activity's loading view is hidden
         * only if endFlow has already reported success, so a draft arriving before the result
         * leaves it showing.
         */
        private void handleSpeechDraft(String json) {
            FragmentActivity activity = PptPreviewFragment.this.requireActivity();
            if (activity instanceof PPTPreviewActivity) {
                PPTPreviewActivity mActivity = (PPTPreviewActivity) activity;
                mActivity.setSpeechDraft(json);
                if (state == 1) {
                    mActivity.hideLoading();
                }
            }
        }

        /**
         * Answers the page's request for data. With no mParams, a ParamsInfos request is built
         * from device, app and user details plus the template, task and outline ids, then
         * serialised with Gson. It is passed to Base64DES.encrypt2 with a second argument fixed
         * per type and injected into a page function. Type "0" maps to previewTemplate and
         * getPreviewJSON, and type "2" to pptRecordJson and previewWorkID. For any other type the
         * request is built but nothing is injected. With mParams set, the stored string goes to
         * sendUserInfo2 instead.
         */
        private void loadPreviewData(String type) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            if (StringUtil.isEmpty(mParams)) {
                ParamsInfos paramsInfos = new ParamsInfos();

                if ("0".equals(type)) {
                    paramsInfos.cmd = "previewTemplate";
                } else if ("2".equals(type)) {
                    paramsInfos.cmd = "pptRecordJson";
                }
                ParamsInfos base = new ParamsInfos();
                paramsInfos.base = base;
                base.sha1 = AppConfig.getInstance().getSha1();
                base.userid = UserManager3.getInstance().userId;
                base.deviceid = BaseApplication.getAppDeviceId();
                base.sid = "";
                base.osid = "android";
                base.lg = "zh_hans";
                base.df = CommonConstants.appChannel;
                base.version = AppConfig.getInstance().getVersion();
                base.ua = AppConfig.getInstance().getUa();
                base.ap = "wifi";
                base.pid = "ppt";
                base.apiVersion = "5";
                base.appId = "pptd";

                ParamsInfos param = new ParamsInfos();
                paramsInfos.param = param;
                param.templateId = mTemplateId;
                param.taskId = mTaskId;
                param.outlineId = mOutlineId;

                Gson gson = new Gson();
                String paramsJson = gson.toJson(paramsInfos);
                if ("0".equals(type)) {
                    String key = Base64DES.encrypt2(paramsJson, "1059");
                    getBinding().webView.loadUrl("javascript:getPreviewJSON('" + key + "')");
                } else if ("2".equals(type)) {
                    String key = Base64DES.encrypt2(paramsJson, "1061");
                    getBinding().webView.loadUrl("javascript:previewWorkID('" + key + "')");
                }
            } else {
                sendUserInfo2(mParams);
            }
        }

        /**
         * Hides the host activity's loading view once the page reports it has loaded; the checks
         * skip this when the fragment is no longer attached.
         */
        private void onLoadDone() {
            if (getBinding().webView == null || isDetached() || getActivity() == null) {
                return;
            }
            FragmentActivity activity = PptPreviewFragment.this.requireActivity();
            if (activity instanceof PPTPreviewActivity) {
                PPTPreviewActivity mActivity = (PPTPreviewActivity) activity;
                mActivity.hideLoading();
            }
        }

        @JavascriptInterface
        public void getUserInfos() {
            AppLogger.d("getUserInfos");
        }

        /**
         * Records failure only; no dialog or view is touched. state is written directly from the
         * bridge thread here.
         */
        @JavascriptInterface
        public void error(int code, String msg) {
            AppLogger.d("error ::code " + code + ";message = " + msg);
            state = 2;
        }

        @JavascriptInterface
        public void endFlow(int result, String msg) {
            AppLogger.d("endFlow ::code " + result + ";message = " + msg);
            runOnUi(() -> handleFlowResult(result, msg));
        }

        @JavascriptInterface
        public void exportFile(int code, String msg) {
            AppLogger.d("exportFile ::code " + code + ";message = " + msg);
        }

        /**
         * Page entry point for data requests; type is passed unchanged to loadPreviewData.
         */
        @JavascriptInterface
        public void loadJosn(String type) {
            AppLogger.d("loadJosn ::type =  " + type + " ::" + Thread.currentThread().getName());
            runOnUi(() -> loadPreviewData(type));
        }

        @JavascriptInterface
        public void speechDraft(String json) {
            AppLogger.d("speechDraft ::taskId " + json);
            runOnUi(() -> handleSpeechDraft(json));
        }

        /**
         * Both arguments are only logged; the call just triggers onLoadDone.
         */
        @JavascriptInterface
        public void loadSuccess(int type, String json) {
            AppLogger.d("loadSuccess code = " + type + ";message = " + json);
            runOnUi(() -> {
                onLoadDone();
            });

        }

        /**
         * The page calls this with the file URL after one of the export buttons injected
         * startDownload(). The handling depends on pendingAction, which the click has already set.
         */
        @JavascriptInterface
        public void startDownload(String url) {
            runOnUi(() -> {
                handleDownload(url);
            });
        }

        /**
         * Stores the URL, then acts on the pending format. Pending action 1 (PDF) and 3 (image)
         * reuse a cached result or convert the file through ConvertApi. Pending action 2 (PPT)
         * uses the URL itself as the file to save. Pending action 0 only records the URL.
         */
        private void handleDownload(String url) {
            if (isDetached() || getActivity() == null) {
                return;
            }
            mDownloadUrl = url;
            if (pendingAction == 1) {
                String api = ApiCommon.getApiUrl(5);
                // A cached PDF from an earlier conversion is shown at once, and the save panel is
                // already visible from onPdfExportClick. The title takes the cached file's
                // extension, for example "Idea.pdf".
                if (mPdfPath != null) {
                    String suffix = FileUtil.getExtensionName(mPdfPath);
                    mBtnLl.setVisibility(View.VISIBLE);
                    mTip.setVisibility(View.GONE);
                    mFileIv.setImageResource(R.mipmap.ic_export_pdf);
                    mTitlePpt.setText(mMainIdea + "." + suffix);
                    mCurrentFilePath = mPdfPath;
                    return;
                }
                // On success the path is stored as both the current file and the PDF cache, and
                // the dialog switches to the save/share panel. On either error callback the
                // message is shown and the export dialog is dismissed.
                ConvertApi.convertToPdf(url, api, new ConvertApi.ConvertCallback() {
                    @Override
                    public void onSuccess(String path) {
                        runOnUi(() -> {
                            String suffix = FileUtil.getExtensionName(path);
                            mBtnLl.setVisibility(View.VISIBLE);
                            mTip.setVisibility(View.GONE);
                            mFileIv.setImageResource(R.mipmap.ic_export_pdf);
                            mTitlePpt.setText(mMainIdea + "." + suffix);
                            mCurrentFilePath = path;
                            mPdfPath = path;
                            updateFileInfo();
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        runOnUi(() -> {
                            showToast(msg);
                            dialog.dismiss();
                        });
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        runOnUi(() -> {
                            showToast(msg);
                            dialog.dismiss();
                        });
                    }
                });
            } else if (pendingAction == 2) {
                // No conversion takes place. The save and share actions download this URL, and its
                // extension becomes the suffix of the saved name.
                mCurrentFilePath = url;
            } else if (pendingAction == 3) {
                // 将PPT转图片
                String api = ApiCommon.getApiUrl(6);
                // Same reuse rule as the PDF path, using the image cache and the image icon.
                if (mImgPath != null) {
                    String suffix = FileUtil.getExtensionName(mImgPath);
                    mBtnLl.setVisibility(View.VISIBLE);
                    mTip.setVisibility(View.GONE);
                    mFileIv.setImageResource(R.mipmap.ic_export_img);
                    mTitlePpt.setText(mMainIdea + "." + suffix);
                    mCurrentFilePath = mImgPath;
                    return;
                }
                // The converted path is cached in mImgPath, so a later image export within this
                // fragment skips the ConvertApi call.
                ConvertApi.convertToImage(url, api, new ConvertApi.ConvertCallback() {
                    @Override
                    public void onSuccess(String path) {
                        runOnUi(() -> {
                            String suffix = FileUtil.getExtensionName(path);
                            mBtnLl.setVisibility(View.VISIBLE);
                            mTip.setVisibility(View.GONE);
                            mFileIv.setImageResource(R.mipmap.ic_export_img);
                            mTitlePpt.setText(mMainIdea + "." + suffix);
                            mCurrentFilePath = path;
                            mImgPath = path;
                            updateFileInfo();
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        runOnUi(() -> {
                            showToast(msg);
                            dialog.dismiss();
                        });
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        runOnUi(() -> {
                            showToast(msg);
                            dialog.dismiss();
                        });
                    }
                });
            }
        }
    }

    /**
     * 转换完成后，导出对话框从格式选择切换到保存/分享。
     */
    private void updateFileInfo() {
        // The null checks cover calls made before showExportDialog has looked these views up.
        if (mExportLl != null) {
            mExportLl.setVisibility(View.GONE);
        }
        if (mSaveLl != null) {
            mSaveLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets the host overwrite the state codes listed at the field, including clearing 3
     * (exporting), which is what blocks onExportClick.
     */
    public void setState(int s) {
        this.state = s;
    }

    public int getState() {
        return state;
    }

    public WebView getWebView() {
        return getBinding().webView;
    }

    /**
     * A logged-in user gets setSpeech(index) run in the page; otherwise the login screen opens and
     * nothing is sent to the page.
     */
    public void setSpeech2(int index) {
        if (isDetached() || getActivity() == null) {
            return;
        }

        if (UserManager3.getInstance().isLogin()) {
            getBinding().webView.loadUrl("javascript:setSpeech(" + index + ")");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * Same login rule as setSpeech2, running executiveEdit() in the page.
     */
    public void openExecutiveEdit() {
        if (isDetached() || getActivity() == null) {
            return;
        }

        if (UserManager3.getInstance().isLogin()) {
            getBinding().webView.loadUrl("javascript:executiveEdit()");
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * Requires MANAGE_EXTERNAL_STORAGE, sending the user to the permission screen otherwise.
     * Refuses with a wait message while an export is running (state 3). Only "export_wx_ppt" opens
     * the export dialog; any other type does nothing.
     */
    public void onExportClick(String type) {
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (!PermissionUtils.checkPermission(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            ArrayList<String> explainList = new ArrayList<>();
            explainList.add("存储权限用于导出文件，保存到SD卡!");
            ArrayList<String> permissionList = new ArrayList<>();
            permissionList.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(requireActivity(), explainList, permissionList);
            return;
        }
        if (state == 3) {
            showToast(R.string.请耐心等待);
            return;
        }
        switch (type) {
            case "export_wx_ppt":
                // 显示导出选择对话框
                showExportDialog(requireActivity());
                break;
            default:
                break;
        }
    }

    /**
     * Gson turns the string into a quoted JavaScript string literal with escapes, for example
     * abc"d becomes "abc\"d", so quotes in param cannot end the argument. State goes back to 0 and
     * the loading view stays visible until endFlow reaches handleFlowResult.
     */
    private void sendUserInfo2(String param) {
        if (isDetached() || getActivity() == null) {
            return;
        }

        if (UserManager3.getInstance().isLogin()) {
            state = 0;
            getBinding().webView.evaluateJavascript("sendUserInfo(" + new Gson().toJson(param) + ")", null);
            getBinding().loadingView.setVisibility(View.VISIBLE);
        } else {
            Utils.goLogin(requireActivity());
        }
    }

    /**
     * 显示导出选择对话框
     *
     * @param mActivity Activity对象
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showExportDialog(Activity mActivity) {
        // 使用CommonDialog创建对话框
        dialog = new CommonDialog.CommonDialogBuilder<>(mActivity);
        // A new dialog is built on every call, replacing the view fields that the conversion
        // callbacks update. The back button cannot close it, but a touch outside can.
        dialog.setLayout(R.layout.dialog_export_ppt)
                .setMargin(80)
                .setStyle(CommonDialogStyle.BOTTOM_SHEET)
                .setCancelable(false)
                .setCanceledOnTouchOutside(true);
        // 获取控件并初始化
        mExportLl = dialog.findViewById(R.id.m_export_ll);
        mSaveLl = dialog.findViewById(R.id.m_save_ll);
        mBtnLl = dialog.findViewById(R.id.m_btn_ll);
        mTitle = dialog.findViewById(R.id.m_title);
        mTitlePpt = dialog.findViewById(R.id.m_title_ppt);
        mTip = dialog.findViewById(R.id.m_tip);
        mFileIv = dialog.findViewById(R.id.m_file_iv);

        // 设置点击事件
        dialog.setOnClickListener(R.id.m_pdf_ll, this::onPdfExportClick);
        dialog.setOnClickListener(R.id.m_ppt_ll, this::onPptExportClick);
        dialog.setOnClickListener(R.id.m_img_ll, this::onImgExportClick);
        dialog.setOnClickListener(R.id.m_save_phone, this::onSaveToPhoneClick);
        dialog.setOnClickListener(R.id.m_share_wx, this::onShareWxClick);
        // The close button uses the static helper, which touches no fragment state.
        dialog.setOnClickListener(R.id.m_close_iv, PptPreviewFragment::dismissDialog);
        dialog.show();
    }

    /**
     * 关闭对话框
     *
     * @param dialog 对话框对象
     * @param which  被点击的控件
     */
    private static void dismissDialog(CommonDialog dialog, View which) {
        // Null-checks the dialog passed in by the click callback before dismissing it.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * PDF导出点击事件
     */
    private void onPdfExportClick(CommonDialog dialog, View which) {
        if (dialog != null) {
            // pendingAction must be set before startDownload() runs in the page, because
            // handleDownload reads it when the page calls back. The save panel then shows a
            // waiting tip and hides its buttons until conversion ends. The title shows ".pptx"
            // until the converted file's extension replaces it.
            pendingAction = 1; // 标记为PDF导出操作
            getBinding().webView.loadUrl("javascript:startDownload()");
            mExportLl.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
            mSaveLl.setVisibility(View.VISIBLE);
            mBtnLl.setVisibility(View.GONE);
            mTip.setVisibility(View.VISIBLE);
            mTitlePpt.setText(mMainIdea + ".pptx");
        }
    }

    /**
     * PPT导出点击事件
     */
    private void onPptExportClick(CommonDialog dialog, View which) {
        if (dialog != null) {
            // Unlike the PDF and image paths, this leaves the save buttons and tip as they are,
            // since no conversion step has to finish first.
            pendingAction = 2; // 标记为PPT导出操作
            getBinding().webView.loadUrl("javascript:startDownload()");
            mExportLl.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
            mSaveLl.setVisibility(View.VISIBLE);
            mTitlePpt.setText(mMainIdea + ".pptx");
        }
    }

    /**
     * 图片生成点击事件
     */
    private void onImgExportClick(CommonDialog dialog, View which) {
        if (dialog != null) {
            // Same flow as the PDF export, but it leads to the image conversion and cache in
            // handleDownload.
            pendingAction = 3; // 标记为图片生成操作
            getBinding().webView.loadUrl("javascript:startDownload()");
            mExportLl.setVisibility(View.GONE);
            mTitle.setVisibility(View.GONE);
            mSaveLl.setVisibility(View.VISIBLE);
            mBtnLl.setVisibility(View.GONE);
            mTip.setVisibility(View.VISIBLE);
            mTitlePpt.setText(mMainIdea + ".pptx");
        }
    }

    /**
     * 保存到手机点击事件
     */
    private void onSaveToPhoneClick(CommonDialog dialog, View which) {
        if (dialog != null) {
            // Recorded before the download so the success callback knows to show the path instead
            // of sharing. Nothing starts until the page has delivered a URL; state 3 then blocks
            // further exports until the download succeeds (4) or fails (0).
            mDownloadType = 1;
            if (mDownloadUrl != null) {
                state = 3;
                downloadAndSave(mCurrentFilePath);
            }
        }
    }

    /**
     * 分享到微信点击事件
     */
    private void onShareWxClick(CommonDialog dialog, View which) {
        if (dialog != null) {
            // Value 0 makes both download-completion callbacks hand the file to ShareManager for
            // WeChat instead of showing a toast.
            mDownloadType = 0;
            if (mDownloadUrl != null) {
                state = 3;
                downloadAndSave(mCurrentFilePath);
            }
        }
    }

    /**
     * The saved name joins mMainIdea with the extension of the source. For example, with the idea
     * "Plan" and a source ending in ".pdf", the file is saved as "Plan.pdf".
     */
    private void downloadAndSave(String url) {
        String ext = FileUtil.getExtensionName(url);
        String filePathName = mMainIdea + "." + ext;
        DownloadUtil.OnDownloadListener listener = new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // 下载完成
                if (PptPreviewFragment.this.isDetached() || getActivity() == null) {
                    return;
                }
                // On success the export is marked finished and the path is shown. The file is then
                // added to MediaStore, with any exception only printed so the scan broadcast and
                // the share-or-toast step still run.
                state = 4;
                String path = file.getAbsolutePath();
                showToast(getString(R.string.导出成功_) + path);
                try {
                    ContentResolver contentResolver = requireActivity().getContentResolver();

                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Files.FileColumns.DATA, path); // 设置文件的绝对路径
                    values.put(MediaStore.Files.FileColumns.TITLE, file.getName()); // 设置文件标题
                    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
                    if (mimeType == null) {
                        // With an extension that MimeTypeMap does not know, the file is registered
                        // with the .pptx MIME type.
                        mimeType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                    }
                    values.put(MediaStore.Files.FileColumns.MIME_TYPE, mimeType); // 设置文件的MIME类型
                    // MediaStore date columns hold seconds, so the millisecond clock is divided by
                    // 1000.
                    values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);

                    Uri uri = MediaStore.Files.getContentUri("external"); // 获取外部存储系统中的文件集合的URI
                    contentResolver.insert(uri, values); // 将新文件添加到MediaStore中
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 通知媒体库扫描作品目录
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                // Asks the media scanner to scan the works directory from CommonConfig rather than
                // the single downloaded file.
                intent.setData(Uri.fromFile(new File(CommonConfig.getWorksPath())));
                requireActivity().sendBroadcast(intent);

                AppLogger.d("mDownloadType = " + mDownloadType);
                if (mDownloadType == 0) {
                    RecordData recordData = new RecordData();
                    recordData.setTxtFileName(FileUtil.getFileNameAndEx(path));
                    ShareManager.getInstance(requireActivity()).share(ShareManager.ShareType.ExportToWX, recordData);

                } else {
                    showToast(getString(R.string.保存成功_路径_) + path);
                }
            }

            @Override
            public void onDownloadFailed(String msg) {
                // 下载失败
                state = 0;
                // Resetting state to 0 lets the user start another export after a failure.
                showToast(getString(R.string.导出失败_) + msg);
            }
        };

        ConfirmDialog.download(requireActivity(), url, filePathName, listener);
    }
}
