/*
 * Shows a single-column list of courseware topics taken from PptDataManager and opens a
 * PPT-generation screen for the tapped topic. The click handler turns the item's id into a prompt
 * id. It then looks up a SortInfo through PromptManager and starts CoursewareToPptActivity or
 * PromptToPptActivity with that entry's fields as extras. A lookup that finds no entry shows a
 * toast instead. The activity registers with RxBus in initView and unregisters in onDestroy.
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

import app.binding.ActivityCoursewarePptBinding;

import java.io.Serializable;
import java.util.List;

public class CoursewarePptActivity extends BaseVBActivity<ActivityCoursewarePptBinding> {
    /**
     * Created in setupRecyclerView; the click handler reads it to turn a position back into its
     * TextBean.
     */
    private TopicSortAdapter adapter;

    /**
     * Ids 0 to 3 are passed as their own text to the courseware lookup, and id 4 is passed as "5"
     * to the prompt-to-PPT lookup. Any other id does nothing. For example, tapping the item with
     * id 4 opens PromptToPptActivity with the entry for "5".
     */
    private void onCoursewareItemClick(RecyclerView adapter, View view, int position) {
        TextBean bean = this.adapter.getItem(position);
        Intent intent = new Intent();
        switch (bean.id) {
            case 0:
                openCoursewareToPpt("0");
                break;
            case 1:
                openCoursewareToPpt("1");
                break;
            case 2:
                openCoursewareToPpt("2");
                break;
            case 3:
                openCoursewareToPpt("3");
                break;
            case 4:
                openPromptToPpt("5");
                break;
        }
    }

    private void setupRecyclerView() {
        // 1.初始化 Adapter
        adapter = new TopicSortAdapter(CoursewarePptActivity.this, R.layout.item_courseware_paper_ppt);  // 填入 ItemView 的布局资源
        // 2.添加数据集
        adapter.setNewData(PptDataManager.getInstance().getCoursewareDetails());
        // 3.设置 Adapter 的 Item 点击事件监听
        adapter.setOnItemClickListener((adapter, view, position) -> onCoursewareItemClick(adapter, view, position));
        // 4.进行 RecyclerView 的初始化
        getBinding().pptRv.setAdapter(adapter);  // 设置 Adapter
        // A span count of 1 makes the grid a single vertical column.
        getBinding().pptRv.setLayoutManager(new GridLayoutManager(CoursewarePptActivity.this , 1));  // 设置布局管理器
    }

    private void openCoursewareToPpt(String promptId) {
        // A null result means no entry exists for this id, so the user sees a toast and no screen
        // starts.
        SortInfo item = PromptManager.getInstance().getCoursewareInfo(promptId);
        if (item == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, CoursewareToPptActivity.class);
        intent.putExtra("title", item.title);
        intent.putExtra("period", item.period);
        intent.putExtra("promptId", item.promptId);
        // The cast to Serializable requires the runtime list type of creaters to be serializable.
        intent.putExtra("creaters", (Serializable) item.creaters);
        startActivity(intent);
    }

    private void openPromptToPpt(String promptId) {
        SortInfo item = PromptManager.getInstance().getPromptToPptInfo(promptId);
        if (item == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(this, PromptToPptActivity.class);
        intent.putExtra("title", item.title);
        intent.putExtra("projectType", item.projectType);
        intent.putExtra("promptId", item.promptId);
        intent.putExtra("creaters", (Serializable) item.creaters);

        List<ExampleBean> examples = item.example;
        // The examples extra is only put when non-null, so the receiver sees it as absent rather
        // than null.
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        startActivity(intent);
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy so the bus no longer holds this activity after
        // it is destroyed.
        RxBus.get().register(this);

        initTitleBar(getBinding().includeTitle.titleLayout, true, false);
        setTitleText("课件PPT");

        setupRecyclerView();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
