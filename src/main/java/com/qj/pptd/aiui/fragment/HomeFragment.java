/*
 * Drives the home screen: a four-column grid of tool entries, a two-column grid of PPT templates,
 * and fixed buttons that open generation screens or a declaration dialog. onCreateView binds the
 * views, registers with RxBus and calls initToolGrid. initToolGrid builds the tool grid, then
 * creates the template adapter, and only after that requests the first page of templates. The
 * template rows live in templateList, which is given to the adapter once and refilled in place
 * when the request succeeds. RxBus events on the "refresh" tag update template rows after they
 * change elsewhere.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.FilePPTActivity;
import com.qj.pptd.aiui.activity.main.LongTxTPPTActivity;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.activity.main.ThemeToPptActivity;
import com.qj.pptd.aiui.activity.main.YearEndSpecialTopicActivity;
import com.qj.pptd.aiui.activity.tools.AIContinueActivity;
import com.qj.pptd.aiui.activity.tools.AIOverviewActivity;
import com.qj.pptd.aiui.activity.tools.AIPolishActivity;
import com.qj.pptd.aiui.activity.tools.AIReduceActivity;
import com.qj.pptd.aiui.activity.tools.AiTxTPPTActivity;
import com.qj.pptd.aiui.activity.tools.ExtractTxtActivity;
import com.qj.pptd.aiui.activity.tools.OutlineToPPTActivity;
import com.qj.pptd.aiui.activity.tools.PPTOutlineActivity;
import com.qj.pptd.aiui.activity.tools.TranslateActivity;
import com.qj.pptd.aiui.adapter.rv.TemplateAdapter;
import com.qj.pptd.aiui.adapter.rv.HomeToolsAdapter;
import com.qj.pptd.aiui.dialog.DeclarationDialog;
import com.qj.pptd.AppConfig;
import com.qj.pptd.data.ToolRepository;
import com.qj.pptd.event.FileEvent;
import com.qj.pptd.network.ChatApi;
import callback.StringResultListener;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.AppLogger;

public class HomeFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.template_rv)
    RecyclerView mTemplateRv;
    @BindView(R.id.year_end_iv)
    ImageView mYearEndIv;


    HomeToolsAdapter toolAdapter;
    TemplateAdapter templateAdapter;
    /**
     * Given to templateAdapter through setNewData, then cleared and refilled in place by
     * loadTemplates with range notifications; nothing in this class reassigns it.
     */
    private List<ListPptTemplateItemBean> templateList = new ArrayList<>();

    /**
     * Maps grid position to a screen, so the order of tools from ToolRepository must match these
     * cases. With four columns, positions 0–3 form the first row and 4–7 the second; any position
     * above 7 opens nothing.
     */
    private void  onToolItemClick(BaseQuickAdapter adapter, View view, int position){
        Intent intent = new Intent();
        switch (position) {
            case 0:
                intent.setClass(getActivity(), PPTOutlineActivity. class);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(getActivity(), AiTxTPPTActivity.class);
                // This is the only tool case that passes an extra: "key" set to 4.
                intent.putExtra("key", 4);
                startActivity(intent);
                break;
            case 2:
                intent.setClass(getActivity(), AIPolishActivity.class);
                startActivity(intent);
                break;
            case 3:
                intent.setClass(getActivity(), AIReduceActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent.setClass(getActivity(), AIContinueActivity.class);
                startActivity(intent);
                break;
            case 5:
                intent.setClass(getActivity(), AIOverviewActivity.class);
                startActivity(intent);
                break;
            case 6:
                intent.setClass(getActivity(), TranslateActivity.class);
                startActivity(intent);
                break;
            case 7:
                intent.setClass(getActivity(), ExtractTxtActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens the preview for the tapped template, passing its name, id, cover, status and download
     * link. The URL is the configured PPT URL followed by "0" for every template, not a
     * per-template value.
     */
    private void onTemplateItemClick(BaseQuickAdapter adapter, View view, int position){
        ListPptTemplateItemBean templateItemBean = templateAdapter.getItem(position);
        Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
        intent.putExtra("PPTUrl", AppConfig.getInstance().getPptUrl() + "0");
        intent.putExtra("MainIdea", templateItemBean.getFileName());
        intent.putExtra("TemplateId", templateItemBean.getId());
        intent.putExtra("TemplateCover", templateItemBean.getCover());
        intent.putExtra("Status", templateItemBean.getStatus());
        intent.putExtra("downloadLink", templateItemBean.getFileLink());
        startActivity(intent);
    }

    /**
     * Sets up more than the tool grid: it toggles the year-end banner from AppConfig, fills the
     * tool grid, then builds the template grid and starts the template request.
     */
    private void initToolGrid() {
        showLoading(null, true,false);
        // GONE rather than INVISIBLE, so a disabled banner takes no space in the layout.
        if (AppConfig.getInstance().isYearEndEnabled()) {
            mYearEndIv.setVisibility(View.VISIBLE);
        } else {
            mYearEndIv.setVisibility(View.GONE);
        }
        toolAdapter = new HomeToolsAdapter();
        toolAdapter.setNewData(ToolRepository.getInstance().getTools(requireActivity()));
        toolAdapter.setOnItemClickListener((adapter, view, position) -> onToolItemClick(adapter,view,position));
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerView.setAdapter(toolAdapter);
        // initTemplateList must run before loadTemplates, because the success callback notifies
        // templateAdapter, which would otherwise still be null.
        initTemplateList();
        loadTemplates();
    }

    /**
     * Requests page 1 with 10 items under method id "1047" with isCustomCover set; no later page
     * is requested here. On failure the current rows stay. On a success whose record list is null
     * or empty, the rows are cleared and nothing is added.
     */
    private void loadTemplates() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        params.put("isCustomCover",true);
        ChatApi.requestDefault(requireContext(),"1047", GsonUtils.beanToJson(params), 0, new StringResultListener() {
            @Override
            public void onSuccess(String data) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> response = GsonUtils.buildGson().fromJson(data, type);
                // Removal is reported with the old size before anything is inserted. For example,
                // 10 old rows and 6 new ones give notifyItemRangeRemoved(0, 10) and then
                // notifyItemRangeInserted(0, 6).
                int removed = templateList.size();
                templateList.clear();
                templateAdapter.notifyItemRangeRemoved(0, removed);
                if (null != response && null != response.getData() && null != response.getData().getRecord() && !response.getData().getRecord().isEmpty()) {
                    // The response's prefix URL is saved under "PPT_LINK" only when at least one
                    // record arrived.
                    SPUtils.put("PPT_LINK", response.getData().getPrefixUrl());
                    AppLogger.log("PPT_LINK " + response.getData().getPrefixUrl());
                    // old is 0 at this point, since the list was cleared just above.
                    int old = templateList.size();
                    templateList.addAll(response.getData().getRecord());
                    templateAdapter.notifyItemRangeInserted(old, templateList.size() - old);
                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onCodeResult(String dataList, List data) {
                StringResultListener.super.onCodeResult(dataList, data);
            }

            @Override
            public void onResult(String methodId, String data) {

            }
        });
    }

    private void initTemplateList() {
        templateAdapter = new TemplateAdapter();
        templateAdapter.setNewData(templateList);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateItemClick(adapter, view, position));
        mTemplateRv.setAdapter(templateAdapter);
        mTemplateRv.setLayoutManager(new GridLayoutManager(requireContext(), 2));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layoutView = inflater.inflate(R.layout.fragment_home, null);
        // Binding must come before initToolGrid, because it fills mRecyclerView, mTemplateRv and
        // mYearEndIv, which initToolGrid uses at once.
        ButterKnife.bind(this, layoutView);
        // Registering here lets onRefresh receive "refresh" events; onDestroy unregisters.
        RxBus.get().register(this);
        initToolGrid();
        return layoutView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Runs on the main thread for FileEvents on the "refresh" tag. "refresh_model" redraws every
     * template row. "refresh_the_collection" finds the row whose id matches the event's template
     * id and replaces only its status, doing nothing when findPositionById returns -1 or the item
     * is null.
     */
    @Subscribe(
            thread = EventThread.MAIN_THREAD,
            tags = {@Tag("refresh")}
    )
    public void onRefresh(FileEvent fileEvent) {
        switch (fileEvent.action) {
            case "refresh_model":
                if (null != templateAdapter) {
                    templateAdapter.notifyDataSetChanged();
                }
                break;
            case "refresh_the_collection":
                String id = fileEvent.getTemplateId();
                String status = fileEvent.getStatus();
                int position = templateAdapter.findPositionById(id);
                if (position != -1) {
                    ListPptTemplateItemBean item = templateAdapter.getItem(position);
                    if (null != item) {
                        item.setStatus(status);
                        templateAdapter.notifyItemChanged(position);
                    }
                }
                break;
        }
    }

    /**
     * Handles the fixed buttons wired in HomeFragment_ViewBinding. Each case opens one screen,
     * except all_template_tv, which posts an event, and declaration_dialog_iv and title_tv, which
     * share the same dialog.
     */
    @OnClick({R.id.theme_generation, R.id.all_template_tv, R.id.txt_generation,
            R.id.long_text_generation, R.id.declaration_dialog_iv, R.id.title_tv,R.id.outline_generation,R.id.year_end_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.theme_generation:
                AppLogger.log("主题生成");
                startActivity(new Intent(requireActivity(), ThemeToPptActivity.class));
                break;
            case R.id.all_template_tv:
                // Posts a RefreshEvent carrying "HOME_INDEX" and index 1 on the "refresh" tag
                // instead of opening a screen. This fragment's onRefresh takes a FileEvent
                // parameter, so subscribers of RefreshEvent handle it.
                com.qj.pptd.rxbus.RefreshEvent fileEvent = new com.qj.pptd.rxbus.RefreshEvent("HOME_INDEX");
                fileEvent.index = 1;
                RxBus.get().post("refresh", fileEvent);
                break;
            case R.id.txt_generation:
                startActivity(new Intent(requireActivity(), FilePPTActivity.class));
                break;
            case R.id.outline_generation:
                startActivity(new Intent(requireActivity(), OutlineToPPTActivity.class));
                break;
            case R.id.long_text_generation:
                startActivity(new Intent(requireActivity(), LongTxTPPTActivity.class));
                break;
            case R.id.declaration_dialog_iv:
            case R.id.title_tv:
                DeclarationDialog.show(requireActivity());
                break;
            case R.id.year_end_iv:
                startActivity(new Intent(requireContext(), YearEndSpecialTopicActivity.class));
                break;
        }
    }
}
