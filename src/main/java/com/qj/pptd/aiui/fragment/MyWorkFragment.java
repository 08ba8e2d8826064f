/*
 * Shows the signed-in user's works as a paged, pull-to-refresh list and turns a tap on an item
 * into a preview screen, a download or a toast, depending on the item's remark stage and status.
 * Loading starts lazily: onLazyLoad registers with RxBus and builds the view, and building the
 * view starts the first refresh. After that, RxBus events tagged "refresh" start it again.
 * refreshList and onLoadMore both go through loadPage, which shares pageNo and the items list with
 * the adapter. The item menu records selectedPosition, which the rename and update callbacks read
 * later to find the row to change. Downloads go through saveFile, which checks membership and
 * storage permission, then downloads the file and registers it in MediaStore.
 */
package com.qj.pptd.aiui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.baseutils.widget.ClearEditText;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.aiui.adapter.rv.WorkAdapter;
import com.qj.pptd.aiui.dialog.CommonDialog;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.AppConfig;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.network.bean.WorkItemBean;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.DownloadUtil;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.PermissionUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import callback.StringResultListener;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import databinding.FragmentMyWorkBinding;

import dialogstyle.CommonDialogStyle;

import logger.AppLogger;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Holds pageNo, items and selectedPosition as state shared by list loading, click handlers and
 * asynchronous request callbacks. It uses the inherited getBinding, showToast, showLoading and
 * dismissLoading.
 */
public class MyWorkFragment extends BaseFragment<FragmentMyWorkBinding> {

    /**
     * Last page requested. It starts at 1 and is incremented before a load-more request. When that
     * request does not succeed it is rolled back to page - 1, so the next load-more asks for the
     * same page again.
     */
    private int pageNo = 1;

    /**
     * Passed to adapter.setNewData. loadPage edits this list in place and then sends the adapter
     * the matching change notifications.
     */
    private List<WorkItemBean> items = new ArrayList<>();

    private WorkAdapter adapter;

    /**
     * 状态筛选，-1 表示不按状态筛选
     */
    private int status = -1;

    /**
     * Set once onLazyLoad registers with RxBus, so onDestroy unregisters only a fragment that was
     * actually registered. A fragment destroyed before its lazy load never registered.
     */
    private boolean busRegistered = false;

    /**
     * The type is stored under "key" and read back in initView as the status filter. Passing -1
     * leaves the list unfiltered, because loadPage then sends no status parameter.
     */
    public static MyWorkFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("key", type);
        MyWorkFragment fragment = new MyWorkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers for events before building the view. initView ends with autoRefresh, which starts
     * the first page load.
     */
    @Override
    protected void onLazyLoad() {
        RxBus.get().register(this);
        busRegistered = true;
        initView();
    }

    @Override
    public void onDestroy() {
        if (busRegistered) {
            RxBus.get().unregister(this);
            busRegistered = false;
        }
        super.onDestroy();
    }

    /**
     * Receives RefreshEvent posts tagged "refresh" on the main thread. The "SHOW_MY_WORK" and
     * "login" actions both call autoRefresh, which runs the refresh listener and reloads page 1.
     * Any other action is ignored.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {
                    @Tag("refresh")
            }
    )
    public void onRefresh(RefreshEvent refresh) {
        if ("SHOW_MY_WORK".equals(refresh.action)) {
            getBinding().refreshLayout.autoRefresh();
        } else if ("login".equals(refresh.action)) {
            getBinding().refreshLayout.autoRefresh();
        }
    }

    /**
     * Reads the status filter, wires item and child clicks, and lays the list out as one column
     * with a 10dp gap under each row. It then attaches the refresh and load-more listeners and
     * starts the first load.
     */
    private void initView() {
        Bundle args = getArguments();
        if (args != null) {
            // Arguments without "key" keep the default -1, which means no status filter.
            status = args.getInt("key", -1);
        }
        // The empty view stays hidden until a page-1 response decides whether the list is empty.
        getBinding().emptyLayout.emptyView.setVisibility(View.GONE);

        adapter = new WorkAdapter();

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Recorded before the stage checks, so the rename dialog and updateWork later act
                // on this row.
                selectedPosition = position;

                // Blocks the menu while an item counts as generating: stage "0" with status 0, or
                // any item at stage "1". Every other combination, including a null stage
                // (Objects.equals handles null), opens the menu.
                if(Objects.equals(MyWorkFragment.this.adapter.getItem(position).getRemarkStage(), "0")){
                    if(MyWorkFragment.this.adapter.getItem(position).getStatus()==0){
                        showToast(R.string.正在生成中);
                        return;
                    }
                }else if(Objects.equals(MyWorkFragment.this.adapter.getItem(position).getRemarkStage(), "1")){
                    showToast(R.string.正在生成中);
                    return;
                }


                showItemMenu(MyWorkFragment.this.adapter.getItem(position));
            }
        });


        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Dispatches on remark stage, then on status. Stage "0" opens the preview for
                // status 1 and shows a toast for status 0 or 2. Stage "1" shows a toast. Stage "2"
                // asks to download when pptSrc is "1" and otherwise opens the preview. Stage "3"
                // shows the item's reason. Any other stage does nothing.
                WorkItemBean item = MyWorkFragment.this.adapter.getItem(position);

                if(Objects.equals(item.getRemarkStage(), "0")){
                    if(item.getStatus()==0){
                        showToast(R.string.正在生成中);
                    }else if(item.getStatus()==1){
                        // Passes the item's name and identifiers to PPTPreviewActivity. PPTUrl is
                        // the configured prefix with "2" appended, which is the same for every
                        // item.
                        Intent intent = new Intent(requireContext(), PPTPreviewActivity.class);
                        intent.putExtra("MainIdea", item.getPptName());
                        intent.putExtra("PPTUrl", AppConfig.getInstance().getPrefixUrl() + "2");
                        intent.putExtra("OutlineId", item.getOutlineId());
                        intent.putExtra("RecordId", item.getId());
                        intent.putExtra("TaskId", item.getTaskId());
                        intent.putExtra("TraceId", item.getTraceId());
                        intent.putExtra("RemarkStage", item.getRemarkStage());
                        startActivity(intent);
                    }else if(item.getStatus()==2){
                        showToast(R.string.生成失败);
                    }
                }else if(Objects.equals(item.getRemarkStage(), "1")){
                    showToast(R.string.正在生成中);
                }else if(Objects.equals(item.getRemarkStage(), "2")){
                    // At stage "2", equals is called on pptSrc itself, so this branch expects a
                    // non-null pptSrc.
                    if(item.getPptSrc().equals("1")){
                        ConfirmDialog.showDownloadConfirm(requireActivity(), new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Download goes through saveFile, so the membership and permission
                                // checks still apply after the user confirms.
                                saveFile(item.getFileUrl(), item.getPptName());
                            }
                        });
                    }else{
                        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
                        intent.putExtra("MainIdea", item.getPptName());
                        intent.putExtra("PPTUrl", AppConfig.getInstance().getPrefixUrl() + "2");
                        intent.putExtra("OutlineId", item.getOutlineId());
                        intent.putExtra("RecordId", item.getId());
                        intent.putExtra("TaskId", item.getTaskId());
                        intent.putExtra("TraceId", item.getTraceId());
                        intent.putExtra("RemarkStage", item.getRemarkStage());
                        startActivity(intent);
                    }
                }else if(Objects.equals(item.getRemarkStage(), "3")){
                    showToast(item.getReason());
                }
            }
        });

        adapter.setNewData(items);

        getBinding().recyclerView.setAdapter(adapter);

        // A GridLayoutManager with a span count of 1 lays the rows out as a single column.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 1));

        getBinding().recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every row gets a 10dp bottom offset, converted to pixels for the current screen
                // density. There is no top or side offset.
                outRect.set(0, 0, 0, Utils.dip2px(requireActivity(), 10.0F));
            }
        });

        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> refreshList(refreshLayout));

        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        // autoRefresh triggers the refresh listener above, so the first load runs through
        // refreshList with page 1.
        getBinding().refreshLayout.autoRefresh();
    }

    private void refreshList(RefreshLayout refreshLayout) {
        // Resetting pageNo here means the next load-more requests page 2.
        pageNo = 1;
        loadPage(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Pre-increment: after page 1, the first load-more requests page 2 and leaves pageNo at 2.
        // loadPage puts it back if that request does not succeed.
        loadPage(++pageNo);
    }

    /**
     * Loads one page of up to 20 works. Page 1 replaces the list and higher pages append to it.
     * Every path closes the matching refresh or load-more indicator, so neither is left running.
     */
    private void loadPage(final int page) {
        // Signed-out users send no request. The indicator closes as failed, and on load-more
        // pageNo falls back: for example, a failed page 3 leaves pageNo at 2.
        if (!UserManager.getInstance().isLogin()) {
            if (page == 1) {
                getBinding().refreshLayout.finishRefresh(false);
            } else {
                pageNo = page - 1;
                getBinding().refreshLayout.finishLoadMore(false);
            }
            return;
        }

        Map<String, Object> params = new HashMap<>();

        params.put("pageNo", page);
        params.put("pageSize", 20);
        // taskId is put as an explicit null entry, and status is added only when a filter was
        // given.
        params.put("taskId", null);
        if (status != -1) {
            params.put("status", status);
        }
        // time carries the current epoch milliseconds, which makes each request body different.
        params.put("time", System.currentTimeMillis());
        params.put("isCustomCover", true);

        // Request "1046" takes the params as a JSON string. Only onSuccess fills the list;
        // onFailed and onResult both end the load as unsuccessful.
        ChatApi.requestDefault(requireContext(), "1046", GsonUtils.beanToJson(params), 0, new StringResultListener() {
            @Override
            public void onFailed(String errorMessage) {
                if (page == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                } else {
                    pageNo = page - 1;
                    getBinding().refreshLayout.finishLoadMore(false);
                }
            }

            // Handled the same way as onFailed: the indicator closes as failed, and a load-more
            // request rolls back pageNo.
            @Override
            public void onResult(String code, String data) {
                if (page == 1) {
                    getBinding().refreshLayout.finishRefresh(false);
                } else {
                    pageNo = page - 1;
                    getBinding().refreshLayout.finishLoadMore(false);
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String data) {
                Type type = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                }.getType();
                // If the reply parses to null, it falls through to the empty-data branch below. It
                // is then treated like a page with no records.
                BaseNetListBean<WorkItemBean> netListBean = GsonUtils.buildGson().fromJson(data, type);
                Log.d("requestPptGenerateFile", "onSuccess: " + GsonUtils.beanToJson(netListBean));
                if (page == 1) {
                    // On page 1 the old rows are dropped and the adapter is notified before any
                    // new records arrive, so the range insert below starts at position 0.
                    items.clear();
                    adapter.notifyDataSetChanged();
                    getBinding().refreshLayout.finishRefresh(true);
                    if (netListBean != null && netListBean.getData() != null) {
                        // The prefix URL from page 1 is cached in SPUtils under "PPT_LINK_WORK".
                        // Later pages do not update it.
                        SPUtils.put("PPT_LINK_WORK", netListBean.getData().getPrefixUrl());
                    }
                } else {
                    getBinding().refreshLayout.finishLoadMore(true);
                }

                // Missing or empty records end load-more for good on a later page. On page 1 the
                // list was just cleared, so the empty view is shown.
                if (netListBean == null || netListBean.getData() == null || netListBean.getData().getRecord() == null || netListBean.getData().getRecord().isEmpty()) {
                    if (page != 1) {
                        getBinding().refreshLayout.setNoMoreData(true);
                    } else {
                        if (items.isEmpty()) {
                            getBinding().emptyLayout.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Notifies only the new range. For example, 20 existing rows plus 20 new
                    // records inserts positions 20 to 39 (start 20, count 20).
                    int oldSize = items.size();
                    items.addAll(netListBean.getData().getRecord());
                    adapter.notifyItemRangeInserted(oldSize, items.size() - oldSize);
                    getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    //==================菜单条目==================

    private int selectedPosition = 0;

    /**
     * Builds a bottom menu sheet from dialog_work_menu. Stage "0", or any pptSrc other than "1",
     * shows rename only. pptSrc "1" shows download unless the stage is "3". The speech row is
     * hidden in every branch, and delete and cancel are left as the layout defines them.
     */
    private void showItemMenu(WorkItemBean item) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder<>(requireActivity());
        builder.setLayout(R.layout.dialog_work_menu)
                .setGravity(Gravity.BOTTOM)
                .setStyle(CommonDialogStyle.MENU)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true);

        LinearLayout rename = (LinearLayout) builder.findViewById(R.id.m_rename_ll);
        LinearLayout speech = (LinearLayout) builder.findViewById(R.id.m_do_speech_ll);
        LinearLayout download = (LinearLayout) builder.findViewById(R.id.m_download_ll);

        if(Objects.equals(item.getRemarkStage(), "0")){
            rename.setVisibility(View.VISIBLE);
            speech.setVisibility(View.GONE);
            download.setVisibility(View.GONE);
        }else{
            // For any stage other than "0", this expects a non-null pptSrc.
            if(item.getPptSrc().equals("1")){
                if(Objects.equals(item.getRemarkStage(), "3")){
                    download.setVisibility(View.GONE);
                }else{
                    download.setVisibility(View.VISIBLE);
                }

                rename.setVisibility(View.GONE);
                speech.setVisibility(View.GONE);
            }else{
                rename.setVisibility(View.VISIBLE);
                speech.setVisibility(View.GONE);
                download.setVisibility(View.GONE);
            }
        }


        // Each handler receives the dialog so it can dismiss it before acting. Delete, download
        // and speech capture the item, while rename reads selectedPosition instead.
        builder.setOnClickListener(R.id.m_cancel_tv, (dialog, view) -> dismissDialog(dialog, view))
                .setOnClickListener(R.id.m_delete_tv, (dialog, view) -> onDeleteClick(item, dialog, view))
                .setOnClickListener(R.id.m_rename_tv, (dialog, view) -> onRenameClick(dialog, view))
                .setOnClickListener(R.id.m_download_tv, (dialog, view) -> onDownloadClick(item, dialog, view))
                .setOnClickListener(R.id.m_do_speech_tv, (dialog, view) -> onSpeechClick(item, dialog, view));
        builder.show();
    }

    private static void dismissDialog(CommonDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Closes the menu and then hands the item's file URL and name to saveFile.
     */
    private void onDownloadClick(WorkItemBean item, CommonDialog dialog, View view) {
        if(dialog!=null){dialog.dismiss();}
        saveFile(item.getFileUrl(), item.getPptName());
    }


    /**
     * Sends delete flag "1" with no name. On success updateWork removes the row at
     * selectedPosition.
     */
    private void onDeleteClick(WorkItemBean item, CommonDialog dialog, View view) {
        if(dialog!=null){dialog.dismiss();}

        updateWork(item, null, "1");
    }

    private void onRenameClick(CommonDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
        showRenameDialog();
    }

    /**
     * Fills the input with the current name of the row at selectedPosition. That position must
     * still point at the row the menu was opened for.
     */
    private void showRenameDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder<>(requireActivity());
        builder.setLayout(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setStyle(CommonDialogStyle.RENAME)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> dismissRenameDialog(dialog, view))
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> onRenameSubmit(builder, dialog, view));

        ClearEditText input = (ClearEditText) builder.findViewById(R.id.input_cet);
        input.setText(adapter.getItem(selectedPosition).getPptName());
        builder.show();
    }

    /**
     * Reads the text through the builder, which owns the dialog's views. An empty entry shows a
     * prompt and keeps the dialog open. Flag "-1" makes updateWork send only the new name and
     * update the row in place.
     */
    private void onRenameSubmit(CommonDialog.CommonDialogBuilder builder, CommonDialog dialog, View view) {
        ClearEditText input = (ClearEditText) builder.findViewById(R.id.input_cet);
        String idea = input.getText().toString();
        if(StringUtil.isEmpty(idea)){
            showToast(R.string.请输入ppt主题);
            return;
        }

        if (dialog != null) {
            dialog.dismiss();
        }

        updateWork(adapter.getItem(selectedPosition), idea, "-1");
    }

    private static void dismissRenameDialog(CommonDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Closes the menu and starts a two-step server check for this item.
     */
    private void onSpeechClick(WorkItemBean item, CommonDialog dialog, View view) {
        if (dialog != null) {
            dialog.dismiss();
        }

        checkDownloadable(item);
    }

    /**
     * Request "1092" sends the user id. The reply is read as JSON with code, message and a boolean
     * data field. True shows a tip dialog and ends the chain there; false goes on to
     * checkSensitiveWords.
     */
    private void checkDownloadable(WorkItemBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserManager.getInstance().userId);

        ChatApi.requestDefault(requireContext(), "1092", GsonUtils.beanToJson(params), 0, new StringResultListener() {
            @Override
            public void onFailed(String errorMessage) {
                showToast(errorMessage);
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                AppLogger.log(data);
                try {
                    JSONObject object = new JSONObject(data);
                    // Reading code and message requires both keys to exist. If either is missing,
                    // a JSONException is thrown, only its stack trace is printed, and the chain
                    // stops.
                    object.getInt("code");
                    object.getString("message");
                    boolean result = object.getBoolean("data");
                    if (result) {
                        ConfirmDialog.showTip(requireActivity(), new CommonDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                            }
                        });
                    } else {
                        checkSensitiveWords(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Request "1090" sends the item's traceId and taskId with the user id. A reply that parses
     * with code 200 opens a confirm dialog whose confirm reloads the list. Any other parsed code
     * shows the server message as a toast.
     */
    private void checkSensitiveWords(WorkItemBean item) {
        Map<String, Object> params = new HashMap<>();
        params.put("traceId", item.getTraceId());
        params.put("userId", UserManager.getInstance().userId);
        params.put("taskId", item.getTaskId());

        ChatApi.requestDefault(requireContext(), "1090", GsonUtils.beanToJson(params), 0, new StringResultListener() {
            @Override
            public void onFailed(String errorMessage) {
                showToast(errorMessage);
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                AppLogger.log(GsonUtils.beanToJson(data));
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(data, type);
                if (bean != null && bean.getCode() == 200) {
                    ConfirmDialog.showConfirm(requireActivity(), new CommonDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            getBinding().refreshLayout.autoRefresh();
                        }
                    });
                } else {
                    if (bean != null) {
                        showToast(bean.getMessage());
                    }
                }
            }

            // For code results, the first entry of message is logged and placed inside the
            // sensitive-word prompt. If formatting throws, the plain prompt is shown instead.
            @Override
            public void onCodeResult(String code, List<String> message) {
                dismissLoading();

                AppLogger.log(message.get(0));

                try {
                    showToast(String.format("请检查敏感词[%s]", message.get(0)));
                } catch (Exception e) {
                    showToast("请检查敏感词");
                }
            }
        });
    }

    /**
     * Runs two guards in order. Non-members are sent to VipCenterActivity, and a missing
     * MANAGE_EXTERNAL_STORAGE permission opens the permission flow with one explanation line.
     * Either guard returns without downloading, so the user has to tap again afterwards.
     */
    private void saveFile(String fileUrl, String fileName) {
        if (!VipManager.getInstance().isVip()) {
            showToast("当前功能需要开通会员使用");
            startActivity(new Intent(requireContext(), VipCenterActivity.class));
            return;
        }

        if (!PermissionUtils.checkPermission(requireContext(), Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            ArrayList<String> desc = new ArrayList<>();
            desc.add("存储权限用于保存ppt文件到本地sd卡");
            ArrayList<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
            Utils.goPermission(requireContext(), desc, permissions);
            return;
        }
        // Keeps the URL's extension. For example, if the name is "Report" and getExtensionName
        // returns "pptx", the target becomes "Report.pptx".
        String desFileName = fileName + "." + FileUtil.getExtensionName(fileUrl);
        ConfirmDialog.download(requireActivity(), fileUrl, desFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                String newName = file.getAbsolutePath();
                try {
                    // Registers the file in MediaStore with its path, title, presentation MIME
                    // type and added and modified times in seconds. Any failure here is only
                    // logged, so the success toast still appears.
                    ContentResolver resolver = requireActivity().getContentResolver();
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Files.FileColumns.DATA, file.getAbsolutePath());
                    values.put(MediaStore.Files.FileColumns.TITLE, file.getName());
                    values.put(MediaStore.Files.FileColumns.MIME_TYPE, "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                    values.put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                    values.put(MediaStore.Files.FileColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
                    // 插入到MediaStore
                    resolver.insert(MediaStore.Files.getContentUri("external"), values);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Then broadcasts a media scan for the works directory from CommonConfig, not for
                // the downloaded file's own path.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(new File(CommonConfig.getWorksPath()));
                intent.setData(uri);
                requireActivity().sendBroadcast(intent);
                showToast(getString(R.string.保存成功_路径_) + newName);
            }

            @Override
            public void onDownloadFailed(String error) {
                showToast(getString(R.string.导出失败_) + error);
            }
        });
    }

    /**
     * Shows a loading dialog and sends request "1048" with the item id. pptName is added when name
     * is non-empty, and delFlag is added unless flag is "-1". The success path finds the row by
     * selectedPosition, not by bean, so that position must stay valid while the request runs.
     */
    private void updateWork(WorkItemBean bean, String name, String flag) {
        showLoading(getString(R.string.请稍后));

        Map<String, Object> params = new HashMap<>();
        params.put("id", bean.getId());

        if (!StringUtil.isEmpty(name)) {
            params.put("pptName", name);
        }
        if (!"-1".equals(flag)) {
            params.put("delFlag", flag);
        }

        ChatApi.requestDefault(requireContext(), "1048", GsonUtils.beanToJson(params), 0, new StringResultListener() {
            @Override
            public void onFailed(String errorMessage) {
                // Any failure shows the generic failure toast and closes the loading dialog. The
                // list is not changed.
                showToast(R.string.操作失败);
                dismissLoading();
            }

            @Override
            public void onSuccess(String data) {
                dismissLoading();

                // Flag "1" removes the row. Any other flag writes the new name into the row and
                // redraws only that position.
                if ("1".equals(flag)) {
                    adapter.removeItem(selectedPosition);
                } else {
                    adapter.getItem(selectedPosition).setPptName(name);
                    adapter.notifyItemChanged(selectedPosition);
                }
            }
        });
    }
}
