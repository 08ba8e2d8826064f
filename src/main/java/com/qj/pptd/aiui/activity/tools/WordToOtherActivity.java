/*
 * Lets the user pick a Word document, either from device storage or through a WeChat mini program
 * upload, and converts it through server requests before opening a result screen. initView runs
 * initData, which reads the starting format and sets up the WeChat API and the file picker
 * launcher, then builds the format grid and binds the click handlers. A picked local file reaches
 * handlePickedUri and sets sourceMode to 0. A mini program upload comes back as an RxBus "refresh"
 * event, is parsed by parseMiniProgramResult and sets sourceMode to 1. The convert buttons call
 * startConversion, which either uploads the local file first through ConvertManager or sends the
 * remote address straight to convertFile. Both request kinds report to toolsListener, and
 * fileInfo, sourceMode, conversionType, conversionCall and isConverting are shared across these
 * steps.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.dialog.LoadingDialog;
import com.qj.pptd.network.bean.ConversionResultBean;
import com.qj.pptd.network.bean.Mp3Info;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.network.interfaces.tools.OnToolsListener;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.qj.pptd.aiui.adapter.FileAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import api.ConvertConfig;
import com.qj.pptd.network.tools.ToolsRequest;
import com.hwangjr.rxbus.RxBus;
import config.WxConfig;
import databinding.ActivityWordToOtherBinding;
import event.Event;
import event.MessageEvent;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import logger.AppLogger;
import okhttp3.sse.EventSource;
import com.chad.library.adapter.base.BaseQuickAdapter;
import common.cache.ResponseCache;
import sdk.ConvertCallback;
import sdk.ConvertManager;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import androidx.annotation.NonNull;
import com.hwangjr.rxbus.thread.EventThread;
import formatter.FileSizeFormatter;

/**
 * Word 文档转换为其他格式或PDF的页面。
 */
public class WordToOtherActivity extends BaseVBActivity<ActivityWordToOtherBinding> {

    /**
     * These values select the request that convertFile sends: TYPE_FILE (0) calls the Word
     * conversion with the format chosen in the grid, and TYPE_URL (1) calls the WPS-to-PDF
     * conversion.
     */
    public static final int TYPE_URL = 1;
    public static final int TYPE_FILE = 0;
    public static final int DEFAULT_TYPE = 0;

    /**
     * Holds the chosen document, which is replaced on each accepted pick and is null until then.
     * Its url is a local path when sourceMode is 0 and the uploaded address when sourceMode is 1.
     */
    public Mp3Info fileInfo;
    public FileAdapter fileAdapter;
    public ActivityResultLauncher<Intent> pickFileLauncher;
    /**
     * Holds the running conversion request, which onDestroy and the loading dialog's cancel action
     * both cancel and clear.
     */
    public EventSource conversionCall;

    // 微信小程序相关
    public IWXAPI wxApi;

    /**
     * Index of the format that is preselected in the grid, read from the "key" extra.
     */
    public int sourceKey;
    /**
     * Set by startConversion before any request is sent, and read by the success handler to decide
     * whether to post a points refresh.
     */
    public int conversionType = 0;
    /**
     * Set to true only on the cancel paths (onDestroy and the dialog cancel), where it stops
     * onFailed from showing its toast; both result handlers reset it to false.
     */
    public boolean isConverting = false;
    /**
     * Marks mini program results as belonging to this page: it is stored under CALLER_TYPE before
     * launch and compared with the event tag in onRefresh.
     */
    public String callerType = "WordToOther";

    // 文件来源：0 本地文件，1 小程序上传
    public int sourceMode = -1;

    public OnToolsListener toolsListener = new OnToolsListener() {
        @Override
        public void onSuccess(String info) {
            // The response is parsed into ConversionResultBean, and code "0" counts as success.
            ConversionResultBean resultBean = GsonUtils.jsonToBean(info, ConversionResultBean.class);
            if (resultBean.getCode().equals("0")) {

                // The download address comes from the first non-null field in this order: the pdf
                // url, the first image url, the download url, then the first of the download urls.
                // If all of them are null, the result screen gets an empty string.
                String url = "";
                if (resultBean.getData().getPdfurl() != null) {
                    url = resultBean.getData().getPdfurl();
                } else if (resultBean.getData().getImageurls() != null) {
                    url = resultBean.getData().getImageurls().get(0);
                } else if (resultBean.getData().getDownloadurl() != null) {
                    url = resultBean.getData().getDownloadurl();
                } else if (resultBean.getData().getDownloadurls() != null) {
                    url = resultBean.getData().getDownloadurls().get(0);
                }
                Intent intent = new Intent(WordToOtherActivity.this, FormatConversionResultActivity.class);
                WorksFileBean resultFile = new WorksFileBean();
                resultFile.setDownloadFile(url);
                // The result name keeps the source file's base name and takes its extension from
                // the result address; for example, source ".../report.docx" with result
                // ".../x.pdf" gives "report.pdf".
                resultFile.setFileName(FileUtil.getFileNameNoEx(fileInfo.getUrl()) + "." + FileUtil.getExtensionName(url));
                resultFile.setFileTitle(resultFile.getFileName());
                intent.putExtra("key", resultFile);
                intent.putExtra("key2", fileAdapter.getFileTypeName());
                intent.putExtra("key3", FileUtil.getFileNameNoEx(fileInfo.getUrl()));
                startActivity(intent);
            } else if (resultBean.getCode().equals("200302")) {
                showToast("积分不足");
            } else {
                showToast(resultBean.getMsg());
            }
            // The flag is reset and the dialog hidden for every outcome, so a new conversion can
            // start.
            isConverting = false;
            hideLoading();
            // 更新积分余额
            if (conversionType == TYPE_URL) {
                RxBus.get().post("refresh", new MessageEvent("UPDATE_POINTS"));
            }

        }

        @Override
        public void onFailed() {
            // The toast is suppressed when the failure follows a cancel, because both cancel paths
            // set isConverting to true before cancelling.
            if (!isConverting) {
                showToast("请求失败，请稍后重试");
            }
            isConverting = false;
            hideLoading();
        }

        @Override
        public void onClose() {
            hideLoading();
        }
    };

    @Override
    public void initView() {
        // 初始化标题栏
        initTitleBar(getBinding().titleBar.backButton, true, true);
        setTitleText("Word工具");

        // initData must set sourceKey before initRecyclerView reads it to preselect a format.
        initData();
        initRecyclerView();
        bindClickListeners(); // 绑定所有点击事件
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isConverting is set before the cancel so that the cancelled request's failure callback
        // stays quiet.
        if (conversionCall != null) {
            isConverting = true;
            conversionCall.cancel();
            conversionCall = null;
        }
    }

    /**
     * Events with empty data, or with a tag other than callerType, are ignored, so results meant
     * for other tool pages are skipped. The response cache is cleared before the data is parsed.
     */
    @Subscribe(tags = @Tag("refresh"), thread = EventThread.MAIN_THREAD)
    public void onRefresh(Event event) {
        String data = event.getData();
        if (data != null && !data.isEmpty()) {
            if (callerType.equals(event.getTag())) {
                ResponseCache.clear();
                parseMiniProgramResult(data);
            }
        }
    }

    public void openMiniProgram() {
        // Without WeChat installed, the method shows a toast and sends nothing.
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req request = new WXLaunchMiniProgram.Req();
        request.userName = "YOUR_MINI_PROGRAM_ID";
        request.path = "pages_my/appUpload/appUploadtwo";
        request.miniprogramType = 0;
        // callerType is stored before the request is sent, so the returning result can be matched
        // to this page by onRefresh's tag check.
        SPUtils.put("CALLER_TYPE", callerType);
        wxApi.sendReq(request);
    }

    /**
     * 初始化格式列表
     */
    public final void initRecyclerView() {
        fileAdapter = new FileAdapter();
        // The grid shows the types from ConvertConfig, four per row, and a tap only changes the
        // selection; the chosen type is read later through getFileType in convertFile.
        fileAdapter.setData(ConvertConfig.getInstance().getTypes());
        fileAdapter.setSelected(sourceKey);
        fileAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                fileAdapter.select(position);
            }
        });
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        getBinding().recyclerView.setAdapter(fileAdapter);
    }

    /**
     * 启动文件转换流程
     */
    public final void startConversion(int type) {
        // The checks run in order: a file must be chosen, then the user must be logged in, then
        // the user must be a VIP. Any failed check returns without sending a request.
        if (sourceMode == -1) {
            showToast("请选择文件");
            return;
        }

        if (!UserManager3.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }

        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(this, VipCenterActivity.class));
            return;
        }

        conversionType = type;

        // A local file is uploaded first and converted once its remote address comes back, while a
        // mini program file already has a remote address.
        if (sourceMode == 0) {
            uploadLocalFile(type);
        } else if (sourceMode == 1) {
            convertFile(fileInfo.getUrl(), type);
        }
    }

    /**
     * 显示加载状态
     */
    @Override
    public void showLoading(String message) {
        // The dialog is created once and reused, so later calls only change its title. Its cancel
        // action marks isConverting, cancels and clears the running request, then dismisses the
        // dialog.
        runOnUiThread(() -> {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(WordToOtherActivity.this, message, () -> {
                    isConverting = true;
                    if (conversionCall != null) {
                        conversionCall.cancel();
                        conversionCall = null;
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    hideLoading();

                });
            } else {
                loadingDialog.setTitle(message);
            }
            loadingDialog.show();
        });
    }

    /**
     * 初始化数据：读取Intent参数，初始化微信API并注册文件选择回调
     */
    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // sourceKey falls back to DEFAULT_TYPE (0) when the extra is missing, and stays at 0
            // if there is no intent.
            sourceKey = intent.getIntExtra("key", DEFAULT_TYPE);
        }

        // 初始化微信API
        wxApi = WXAPIFactory.createWXAPI(this, WxConfig.getAppId(), true);
        wxApi.registerApp(WxConfig.getAppId());

        // 注册选择文件
        pickFileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only RESULT_OK is handled, so a cancelled pick keeps the current file.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            handlePickedUri(uri);
                        }
                    }
                }
        );
    }

    /**
     * 文件选择器
     */
    public final void openFilePicker() {
        // Without MANAGE_EXTERNAL_STORAGE, the user is sent to the permission flow with an
        // explanation and the picker does not open, so the user must tap again after granting it.
        boolean permission = PermissionUtils.checkPermission(this, "android.permission.MANAGE_EXTERNAL_STORAGE");
        if (!permission) {
            ArrayList<String> lists = new ArrayList<>();
            lists.add("存储权限用于获取SD卡中需要上传的文件");
            ArrayList<String> permis = new ArrayList<>();
            permis.add("android.permission.MANAGE_EXTERNAL_STORAGE");
            Utils.goPermission(this, lists, permis);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        String range = "application/msword|application/vnd.openxmlformats-officedocument.wordprocessingml.document";
        String[] mimeTypes = range.split("\\|");
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        pickFileLauncher.launch(intent);
    }


    /**
     * 解析微信小程序返回结果
     */
    public final void parseMiniProgramResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing "upUrl", "name" or "size" key throws JSONException, which is caught below
            // and shown as a parse failure toast.
            String upUrl = jsonObject.getString("upUrl");
            String fileName = jsonObject.getString("name");

            // Files are accepted only by the .doc or .docx suffix of the address, and must then be
            // at most 10 MB (10485760 bytes); a file of exactly that size passes.
            if (upUrl.endsWith(".doc") || upUrl.endsWith(".docx")) {
                long size = jsonObject.getLong("size");
                if (size > 10 * 1024 * 1024) {
                    showToast("文件大小不能超过10MB");
                    return;
                }
                fileInfo = new Mp3Info();
                fileInfo.setUrl(upUrl);
                fileInfo.setFileName(fileName);
                fileInfo.setFileSize(FileSizeFormatter.format(size));
                // sourceMode 1 makes startConversion skip the upload step. The view update is
                // posted with runOnUiThread.
                sourceMode = 1;
                runOnUiThread(this::updateFileInfoUI);

            } else {
                showToast("请上传.doc或.docx后缀文件！");
                return;
            }
            // 清除调用方标记
            SPUtils.remove("CALLER_TYPE");
        } catch (JSONException e) {
            e.printStackTrace();
            showToast("解析小程序返回数据失败");
        }
    }

    /**
     * 执行文件转换
     */
    public final void convertFile(String url, int type) {
        // 显示加载框
        showLoading("转换中...");
        // Both request kinds send the url. TYPE_FILE adds the selected fileType, and TYPE_URL adds
        // the file name with extension taken from the url. Any other type sends nothing.
        HashMap<String, Object> map = new HashMap<>();
        if (type == TYPE_FILE) {
            map.put("url", url);
            map.put("fileType", fileAdapter.getFileType()); // 传递 fileType
            conversionCall = ToolsRequest.getInstance().requestWordConvert(map, toolsListener);
        } else if (type == TYPE_URL){
            map.put("url", url);
            map.put("filename", FileUtil.getFileNameAndEx(url));
            conversionCall = ToolsRequest.getInstance().requestWpsConvert2Pdf(map, toolsListener);
        }
    }

    /**
     * 处理从文件选择器返回的Uri
     */
    public final void handlePickedUri(Uri uri) {

        // If the Uri cannot be resolved to a path, the method returns silently without a toast.
        String filepath = FileUtil.getPathFromUriOnKitKat(this, uri);
        if (filepath == null) {
            return;
        }

        if (filepath.endsWith(".doc") || filepath.endsWith(".docx")) {
            long size = FileUtil.getFileSize(filepath);
            // Local files may be up to 20 MB (20971520 bytes), which is twice the limit for mini
            // program uploads.
            if (size > 20 * 1024 * 1024) {
                showToast("文件大小不能超过20MB");
                return;
            }
            fileInfo = new Mp3Info();
            fileInfo.setUrl(filepath);
            fileInfo.setFileName(FileUtil.getFileName(filepath));
            fileInfo.setFileSize(FileSizeFormatter.format(size));
            // sourceMode 0 routes the next conversion through uploadLocalFile.
            sourceMode = 0;

            // 隐藏未选择状态
            getBinding().emptyView.setVisibility(View.GONE);

            // 文件信息
            getBinding().fileNameView.setText(fileInfo.getFileName());
            getBinding().fileIconView.setImageResource(R.mipmap.ic_upload_word);

        } else {
            showToast("请上传.doc或.docx后缀文件！");
        }
    }

    /**
     * 上传文件
     */
    public final void uploadLocalFile(int type) {
        // ConvertManager uploads the local path, passing "PPTToOther" and the file's extension. On
        // success the returned address goes to convertFile with the same type; on error the
        // message is logged and shown.
        ConvertManager.getInstance(this).convert("PPTToOther", this, fileInfo.getUrl(), FileUtil.getExtensionName(fileInfo.getUrl()), new ConvertCallback.Listener() {
            @Override
            public void onError(String msg) {
                // 提交失败
                AppLogger.log(msg);
                showToast(msg);
                hideLoading();
            }

            @Override
            public void onSuccess(String url) {
                AppLogger.log(url);
                convertFile(url, type);
            }
        });
    }

    // 更新UI
    private void updateFileInfoUI() {
        // Applies the same view changes as handlePickedUri, for files that come from the mini
        // program.
        getBinding().emptyView.setVisibility(View.GONE);
        getBinding().fileNameView.setText(fileInfo.getFileName());
        getBinding().fileIconView.setImageResource(R.mipmap.ic_upload_word);
    }

    public final void bindClickListeners() {
        // Both convert buttons go through startConversion and differ only in the type they pass.
        getBinding().pickFileView.setOnClickListener(v -> onPickFileClick(v));
        getBinding().localButton.setOnClickListener(v -> onLocalConvertClick(v));
        getBinding().urlButton.setOnClickListener(v -> onUrlConvertClick(v));
    }

    // --- onClick 方法 ---
    private void onPickFileClick(View view) {
        openFilePicker();
    }

    private void onLocalConvertClick(View view) {
        startConversion(TYPE_FILE);
    }

    private void onUrlConvertClick(View view) {
        startConversion(TYPE_URL);
    }
}
