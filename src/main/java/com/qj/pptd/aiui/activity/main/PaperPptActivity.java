/*
 * Lists the paper-PPT entries supplied by PptDataManager in a one-column grid and routes each tap
 * by the entry's numeric id. Ids 0, 1 and 2 open PaperToPptActivity with the id and title. Id 3
 * looks up prompt configuration "2" in PromptManager and opens PromptToPptActivity with it. Any
 * other id is ignored. The activity is registered on RxBus while it lives.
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

import app.binding.PaperPptBinding;

/**
 * @Description  论文PPT
 */
public class PaperPptActivity extends BaseVBActivity<PaperPptBinding> {


    private TopicSortAdapter adapter;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.statusBarView, true, false);
        setTitleText("论文PPT");

        initAdapter();
    }

    private void onItemClick(RecyclerView recyclerView, View view, int position) {
        TextBean bean = adapter.getItem(position);
        // Routing uses the bean's id, not the position it was tapped at, so reordering the data
        // list does not change where an entry leads.
        switch (bean.id) {
            case 0:
            case 1:
            case 2:
                Intent intent = new Intent();
                // The id is sent as an int extra, so the receiver must read it as an int.
                intent.putExtra("key", bean.id);
                intent.putExtra("title", bean.title);
                intent.setClass(this, PaperToPptActivity.class);
                startActivity(intent);
                break;
            case 3:
                // Entry id 3 maps to prompt configuration "2"; the two numbers are separate and
                // are linked only here.
                openPrompt("2");
                break;
        }
    }

    private void initAdapter() {
        adapter = new TopicSortAdapter(this, R.layout.item_courseware_paper_ppt);
        adapter.setNewData(PptDataManager.getInstance().getPaperDetails());
        adapter.setOnItemClickListener(this::onItemClick);

        getBinding().recyclerView.setAdapter(adapter);
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
    }

    private void openPrompt(String id) {
        SortInfo sortInfo = PromptManager.getInstance().getSortInfo(id);
        // When the prompt configuration is not loaded, the user gets a toast naming the id and
        // nothing is opened.
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + id);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, PromptToPptActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("projectType", sortInfo.projectType);
        intent.putExtra("promptId", sortInfo.promptId);
        // The cast requires the list's runtime type to be Serializable, or putExtra cannot take it
        // as a Serializable.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        List<ExampleBean> examples = sortInfo.example;
        // The examples extra is left out entirely when null, so the receiver has to handle it
        // being absent.
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
