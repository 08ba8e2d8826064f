/*
 * Lists workplace presentation categories in a single column and opens PromptToPptActivity for the
 * tapped one. Each item id is mapped to a prompt category id string, and that category's SortInfo
 * from PromptManager supplies the extras passed on. RxBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.adapter.rv.TopicSortAdapter;
import com.qj.pptd.manager.PptDataManager;
import com.qj.pptd.manager.PromptManager;
import com.qj.pptd.network.bean.ExampleBean;
import com.qj.pptd.network.bean.SortInfo;
import com.qj.pptd.network.bean.TextBean;

import java.io.Serializable;
import java.util.List;

import app.binding.WorkplacePptBinding;

public class WorkplacePptActivity extends BaseVBActivity<WorkplacePptBinding> {

    /**
     * Holds PptDataManager's workplace items; onItemClick reads the tapped entry from it by
     * position.
     */
    private TopicSortAdapter pptAdapter;

    private void onItemClick(RecyclerView adapter, View view, int position) {
        TextBean item = pptAdapter.getItem(position);
        // Item ids map to category ids out of order, e.g. id 0 opens "1" and id 1 opens "0". Ids
        // outside 0 to 5 match no case, so the tap does nothing.
        switch (item.id) {
            case 0:
                openPrompt("1");
                break;
            case 1:
                openPrompt("0");
                break;
            case 2:
                openPrompt("8");
                break;
            case 3:
                openPrompt("6");
                break;
            case 4:
                openPrompt("7");
                break;
            case 5:
                openPrompt("4");
                break;
        }
    }

    private void initList() {
        pptAdapter = new TopicSortAdapter(this,R.layout.item_courseware_paper_ppt);
        pptAdapter.setNewData(PptDataManager.getInstance().getWorkplaceDetails());
        pptAdapter.setOnItemClickListener((view, view1, i) -> onItemClick(view, view1, i));
        getBinding().rvPpt.setAdapter(pptAdapter);
        // One column, so items stack vertically.
        getBinding().rvPpt.setLayoutManager(new GridLayoutManager(this, 1));
    }

    private void openPrompt(String id) {
        SortInfo info = PromptManager.getInstance().getSortInfo(id);
        // A category unknown to PromptManager shows a toast with its id instead of opening a
        // screen.
        if (info == null) {
            showToast("该功能暂未开放: " + id);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, PromptToPptActivity.class);
        intent.putExtra("title", info.title);
        intent.putExtra("projectType", info.projectType);
        intent.putExtra("promptId", info.promptId);
        // creaters is always put, even when null, while examples is added only when present. Both
        // casts need the list objects to be Serializable at runtime.
        intent.putExtra("creaters", (Serializable) info.creaters);
        List<ExampleBean> examples = info.example;
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        startActivity(intent);
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.titleLayout, true, false);
        setTitleText("办公PPT");
        initList();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

}
