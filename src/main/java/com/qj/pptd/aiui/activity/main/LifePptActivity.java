/*
 * Shows a single-column list of life-topic PPT entries and opens the prompt-based PPT screen for
 * the one tapped. setupRecyclerView fills the adapter from PptDataManager's life details, and each
 * click maps the item's id to a prompt id. openPrompt looks that id up in PromptManager and passes
 * its fields to PromptToPptActivity as extras. The screen registers with RxBus in initView and
 * unregisters in onDestroy.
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

import app.binding.LifePptBinding;

/**
 * 生活ppt
 */
public class LifePptActivity extends BaseVBActivity<LifePptBinding> {
    /**
     * Filled once in setupRecyclerView; onItemClick reads the tapped item back from it by
     * position.
     */
    private TopicSortAdapter paperAdapter;
    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.titleLayout, true, false);
        setTitleText("生活PPT");
        setupRecyclerView();
    }



    /**
     * Maps item ids 0 to 3 onto prompt ids "9" to "12", so id 2 opens prompt "11"; any other id
     * falls through and the tap does nothing.
     */
    private void onItemClick(RecyclerView adapter, View view, int position){
        TextBean bean = paperAdapter.getItem(position);
        switch (bean.id){
            case 0:
                openPrompt("9");
                break;
            case 1:
                openPrompt("10");
                break;
            case 2:
                openPrompt("11");
                break;
            case 3:
                openPrompt("12");
                break;
        }
    }


    private void setupRecyclerView() {
        paperAdapter = new TopicSortAdapter(this, R.layout.item_courseware_paper_ppt);
        paperAdapter.setNewData(PptDataManager.getInstance().getLifeDetails());
        paperAdapter.setOnItemClickListener((adapter, view, position)->onItemClick(adapter,view,position));

        getBinding().recyclerView.setAdapter(paperAdapter);
        // A span count of 1 lays the grid out as a plain vertical list.
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(this,1));
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * An unknown prompt id shows a toast that includes the id and opens nothing. The creaters
     * value is cast to Serializable, so its runtime type must implement it. "examples" is added
     * only when the prompt has examples, so the receiving screen can find that extra absent.
     */
    private void openPrompt(String promptId){
        SortInfo info = PromptManager.getInstance().getSortInfo(promptId);
        if (info==null){
            showToast("该功能暂未开放: "+promptId);
            return;
        }
        Intent intent=new Intent();
        intent.setClass(this, PromptToPptActivity.class);
        intent.putExtra("title",info.title);
        intent.putExtra("projectType",info.projectType);
        intent.putExtra("promptId",info.promptId);
        intent.putExtra("creaters", (Serializable)info.creaters);
        List<ExampleBean> example = info.example ;
        if (example!=null){
            intent.putExtra("examples", (Serializable)example);
        }
        startActivity(intent);
    }
}
