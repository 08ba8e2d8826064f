/*
 * Shows one tab of the user's PPT works as a paged list with pull-to-refresh and load-more,
 * optionally limited to one status passed in through newInstance. onCreateView binds the views,
 * registers on RxBus and calls initView, which wires the adapter and starts the first refresh.
 * Refresh and load-more both call loadWorks with the shared pageNo, and its callbacks write into
 * workList, the same list the adapter displays. Tapping a row opens the preview; tapping a child
 * view opens a rename/delete menu that ends in updateWork. RxBus "refresh" events for login, or
 * for HOME_INDEX with status 2, reload the first page.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.baseutils.widget.ClearEditText;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.adapter.rv.WorkAdapter;
import com.qj.pptd.aiui.dialog.BottomListDialog;
import com.qj.pptd.aiui.dialog.CenterDialog;
import com.qj.pptd.AppConfig;
import com.qj.pptd.event.FileEvent;
import com.qj.pptd.network.ChatApi;
import callback.StringResultListener;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.WorkItemBean;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorksManagementTabFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    WorkAdapter adapter;
    private List<WorkItemBean> workList = new ArrayList<>();

    private int statusFilter = -1; // 状态过滤，-1表示不过滤
    /**
     * Page to request next: refresh resets it to 1, load-more increments it before the request,
     * and loadWorks rolls it back when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Adapter position of the row whose child view was last clicked; showRenameDialog reads the
     * item at this position both to prefill the field and again on submit.
     */
    private int selectedPosition = 0;

    private void initView() {
        // 获取状态过滤参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument, or one stored as -1, leaves the list unfiltered; any other value
            // is sent as the "status" request parameter.
            statusFilter = bundle.getInt("key", -1);
        }

        adapter = new WorkAdapter();
        // The position is stored before the menu opens because the rename path only receives it
        // through selectedPosition.
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            selectedPosition = i;
            showItemMenu(adapter.getItem(i));
        });
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> openPreview(baseQuickAdapter, view, i));
        // The adapter works on workList itself, so loadWorks changes workList directly and then
        // only notifies the adapter.
        adapter.setNewInstance(workList);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        // The empty layout shows while workList has no items, including after a first page that
        // returned no records.
        adapter.setEmptyView(R.layout.item_empty_work);
        adapter.setUseEmpty(true);
        // 设置刷新监听
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            loadWorks(pageNo);
        });
        // pageNo is advanced before the request; if loadWorks fails for this page it sets pageNo
        // back, so the next load-more asks for the same page again.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            loadWorks(pageNo);
        });
        // 自动刷新
        mSmartRefreshLayout.autoRefresh();
    }

    private void showItemMenu(WorkItemBean workItemBean) {
        List<String> list = new ArrayList<>();
        list.add("重命名");
        list.add("删除");
        new BottomListDialog.Builder(requireContext())
                .setItems(list)
                .setOnItemClickListener(new BottomListDialog.OnItemClickListener<String>() {
                    @Override
                    public void onItemClick(CenterDialog dialog, int i, String s) {
                        // Indexes follow the order of the list built above: 0 is rename, 1 is
                        // delete. Delete passes no name and delFlag "1".
                        switch (i){
                            case 0:
                                showRenameDialog();
                                break;
                            case 1:
                                updateWork(workItemBean,null,"1");
                                break;
                        }
                    }

                    @Override
                    public void onCancel(CenterDialog dialog) {
                        showToast("取消了");
                    }
                }).show();
    }

    private void showRenameDialog() {
        CenterDialog.Builder builder = new CenterDialog.Builder<>(requireContext());
        builder.setContentView(R.layout.dialog_rename)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_tv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    // The name is read from the field when submit is tapped, so edits to the
                    // prefilled text are included; an empty field keeps the dialog open.
                    String content = ((ClearEditText)builder.findViewById(R.id.input_cet)).getText().toString();
                    if (StringUtil.isEmpty(content)) {
                        showToast(R.string.请输入ppt主题);
                        return;
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    WorkItemBean workItemBean = adapter.getItem(selectedPosition);
                    updateWork(workItemBean,content,"-1");
                });
        // The field is prefilled with the current name of the selected item before the dialog is
        // shown.
        ClearEditText editText = (ClearEditText)builder.findViewById(R.id.input_cet);
        WorkItemBean workItemBean = adapter.getItem(selectedPosition);
        editText.setText(workItemBean.getPptName());
        builder.show();
    }

    /**
     * 更新作品
     */
    private void updateWork(WorkItemBean workItemBean, String content, String delFlag) {
        // Builds the request for "1048": id is always sent, pptName only when content is
        // non-empty, and delFlag unless it is "-1". A rename therefore sends id and pptName, and a
        // delete sends id and delFlag "1".
        showLoading(getString(R.string.请稍后));
        Map<String,Object> parame = new HashMap<>();
        parame.put("id", workItemBean.getId());
        if (!StringUtil.isEmpty(content)) {
            parame.put("pptName",content);
        }
        if (!"-1".equals(delFlag)) {
            parame.put("delFlag", delFlag);
        }
        ChatApi.requestDefault(requireContext(),
                "1048",
                GsonUtils.beanToJson(parame),
                0,
                new StringResultListener() {
                    @Override
                    public void onFailed(String err) {
                        showToast(R.string.操作失败);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        // The row is found again from the item the request was sent for, at its
                        // position when the response arrives.
                        int position = workList.indexOf(workItemBean);
                        // A delete removes the row; a rename writes the new name into the same
                        // item object, so workList and the row change without a reload.
                        if ("1".equals(delFlag)) {
                            if (position >= 0) adapter.removeAt(position);
                        } else {
                            workItemBean.setPptName(content); // 直接更新item的某个字段
                            if (position >= 0) adapter.notifyItemChanged(position);
                        }
                    }
                });
    }

    // 打开PPT预览
    private void openPreview(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        WorkItemBean workItemBean = adapter.getItem(i);
        // Status 2 and status 0 show a toast and stop here; any other status opens the preview.
        if (workItemBean.getStatus() == 2) {
            showToast(R.string.生成失败);
            return;
        } else if (workItemBean.getStatus() == 0) {
            showToast(R.string.正在生成中);
            return;
        }
        // The preview receives the item's name, id, outline id and task id, plus a URL built from
        // the configured prefix.
        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        intent.putExtra("MainIdea", workItemBean.getPptName());
        intent.putExtra("PPTUrl", AppConfig.getInstance().getPrefixUrl() + "2");
        intent.putExtra("OutlineId", workItemBean.getOutlineId());
        intent.putExtra("RecordId", workItemBean.getId());
        intent.putExtra("TaskId", workItemBean.getTaskId());
        startActivity(intent);
    }

    /**
     * Stores the status filter under "key", which initView reads back; pass -1 for an unfiltered
     * tab.
     */
    public static WorksManagementTabFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("key", status);
        WorksManagementTabFragment fragment = new WorksManagementTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 加载作品列表
     */
    private void loadWorks(int page) {
        // Requests "1046" with 20 items per page and the status filter when one is set.
        Map<String, Object> parame = new HashMap<>();
        parame.put("pageNo", page);
        parame.put("pageSize", 20);
        parame.put("taskId", null);
        
        // 如果有状态过滤，添加到请求参数中
        if (statusFilter != -1){
            parame.put("status", statusFilter);
        }

        parame.put("time", System.currentTimeMillis());

        ChatApi.requestDefault(requireContext(),
                "1046",
                GsonUtils.beanToJson(parame),
                0,
                new StringResultListener() {

                    @Override
                    public void onFailed(String err) {
                        // On failure the first page only ends the refresh. A later page also rolls
                        // pageNo back: if page 3 fails, pageNo becomes 2, and the next load-more
                        // asks for 3 again.
                        if(page == 1){
                            mSmartRefreshLayout.finishRefresh(false);
                        }else{
                            pageNo = page - 1;
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        java.lang.reflect.Type type = new TypeToken<BaseNetListBean<WorkItemBean>>() {
                        }.getType();
                        BaseNetListBean<WorkItemBean> data = GsonUtils.buildGson().fromJson(result, type);

                        // Page 1 clears the old rows before the new ones are added, so a refresh
                        // replaces the list instead of appending to it. It also saves the
                        // response's prefixUrl under "PPT_LINK_WORK".
                        if(page == 1){
                            workList.clear();
                            adapter.notifyDataSetChanged();
                            mSmartRefreshLayout.finishRefresh(true);
                            if (data != null && data.getData() != null) {
                                SPUtils.put("PPT_LINK_WORK", data.getData().getPrefixUrl());
                            }
                        }else{
                            mSmartRefreshLayout.finishLoadMore(true);
                        }

                        // A missing or empty record list on a later page marks the end of the
                        // data, so load-more stops; on page 1 the list has already been cleared
                        // and the empty view shows.
                        if (data == null || data.getData() == null || data.getData().getRecord() == null || data.getData().getRecord().isEmpty()) {
                            if(page != 1){
                                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            return;
                        }
                        // The old size marks where the new rows start: with 20 rows already loaded
                        // and 20 received, positions 20 to 39 are reported as inserted.
                        int len = workList.size();
                        workList.addAll(data.getData().getRecord());
                        // The empty view takes row 0 while the list is empty, so the first rows replace it.
                        if (len == 0) {
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.notifyItemRangeInserted(len, workList.size() - len);
                        }
                    }

                    @Override
                    public void onResult(String code, String errorMsg) {
                        // Treated like onFailed: the refresh or load-more ends as failed, and
                        // pageNo is rolled back for later pages.
                        if(page == 1){
                            mSmartRefreshLayout.finishRefresh(false);
                        }else{
                            pageNo = page - 1;
                            mSmartRefreshLayout.finishLoadMore(false);
                        }
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_works_management_tab, null);
        ButterKnife.bind(this, view);
        // Registration lets onRefresh receive bus events; onDestroyView unregisters, so events
        // stop once the view is gone.
        RxBus.get().register(this);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    // 监听刷新
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(FileEvent fileEvent) {
        // Only these two events reload the list; all other actions and statuses are ignored.
        if("HOME_INDEX".equals(fileEvent.action) && fileEvent.status == 2) {
            mSmartRefreshLayout.autoRefresh();
        } else if("login".equals(fileEvent.action)) {
            // 登录后刷新一次
            mSmartRefreshLayout.autoRefresh();
        }
    }
}
