/*
 * Shows tool entries as three-column grids in six sections: article, writing, student, report,
 * format conversion and practical tools. When onLazyLoad runs, the fragment registers with RxBus
 * and loadTab reads the page type from its arguments. Type 0 builds every section, while types 1
 * to 6 build one section and hide the other containers. Each section's adapter is filled from
 * PptDataManager, and a click handler maps the tapped item's id either to a prompt code or to a
 * dedicated activity. openByCode turns a prompt code into a SortInfo from PromptManager and starts
 * CreateActivity with it.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.activity.tools.CreateActivity;
import com.qj.pptd.aiui.activity.tools.FormatConversionActivity;
import com.qj.pptd.aiui.activity.tools.ImageCompressionActivity;
import com.qj.pptd.aiui.activity.tools.ImageFormatConversionActivity;
import com.qj.pptd.aiui.activity.tools.ImageToTextActivity;
import com.qj.pptd.aiui.adapter.rv.TextItemAdapter;
import com.qj.pptd.manager.PptDataManager;
import com.qj.pptd.manager.PromptManager;
import com.qj.pptd.network.bean.SortInfo;
import com.qj.pptd.network.bean.TextBean;
import com.qj.pptd.utils.UmengUtil;

import java.io.Serializable;

import databinding.FragmentToolCategoryBinding;

public class ToolCategoryFragment extends BaseFragment<FragmentToolCategoryBinding> {

    /**
     * Each adapter field stays null until its setup method runs, and which setups run depends on
     * pageType; a click handler only fires for a list that was set up.
     */
    private TextItemAdapter studentAdapter;
    private TextItemAdapter writingAdapter;
    private TextItemAdapter reportAdapter;
    /**
     * Set in loadTab from the "key" argument; it defaults to 0, so a fragment created without
     * arguments builds every section.
     */
    private int pageType; // 0 全部  1 文章 2写作 3 学生 4 应用 5转换 6工具
    private TextItemAdapter articleAdapter;
    private TextItemAdapter toolAdapter;
    private TextItemAdapter formatAdapter;

    /**
     * Makes view visible and sets every other child of its direct parent to GONE, so it only
     * isolates a section whose container shares a parent with the other sections. It returns
     * quietly if the view or its parent is null.
     */
    private void showOnlyView(View view) {
        if (view == null) return;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) return;

        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.setVisibility(child == view ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Chooses the target by the item's id, not its position: id 0 opens prompt code 11045 through
     * openByCode, and ids 1 to 3 start an image activity directly. Any other id does nothing, and
     * the prepared Intent is then unused.
     */
    private void onToolClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = toolAdapter.getItem(position);
        Intent intent = new Intent();
        switch (textBean.id) {
            case 0:
                //进入文本翻译
                UmengUtil.useEvent("", "进入文本翻译");
                openByCode("11045");
                break;
            case 1:
                //进入图片转文字
                UmengUtil.useEvent("", "进入图片转文字");
                intent.setClass(requireContext(), ImageToTextActivity.class);
                startActivity(intent);
                break;
            case 2:
                //进入图片压缩
                UmengUtil.useEvent("", "进入图片压缩");
                intent.setClass(requireContext(), ImageCompressionActivity.class);
                startActivity(intent);
                break;
            case 3:
                //进入图片格式转换
                UmengUtil.useEvent("", "进入图片格式转换");
                intent.setClass(requireContext(), ImageFormatConversionActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Every format item opens the same activity, and the item's id is passed as the "key" extra;
     * no analytics event is logged here, unlike the other handlers.
     */
    private void onFormatClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = formatAdapter.getItem(position);
        Intent intent = new Intent();
        intent.setClass(requireActivity(), FormatConversionActivity.class);
        intent.putExtra("key", textBean.id);
        startActivity(intent);
    }

    /**
     * Uses the writing-tools list from PptDataManager as this section's data; onArticleClick later
     * reads the item back from articleAdapter by position.
     */
    private void setupArticleList() {
        articleAdapter = new TextItemAdapter(requireContext());
        articleAdapter.setData(PptDataManager.getInstance().getWritingTools());
        articleAdapter.setOnItemClickListener((recyclerView, view, position) -> {
            onArticleClick(recyclerView, view, position);
        });
        getBinding().articleList.setAdapter(articleAdapter);
        getBinding().articleList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }

    /**
     * Uses the medium-tools list as data; clicks go to onWritingClick, which looks the item up in
     * writingAdapter.
     */
    private void setupWritingList() {
        writingAdapter = new TextItemAdapter(requireContext());
        writingAdapter.setData(PptDataManager.getInstance().getMediumTools());
        writingAdapter.setOnItemClickListener((recyclerView, view, position) -> {
            onWritingClick(recyclerView, view, position);
        });
        getBinding().writingList.setAdapter(writingAdapter);
        getBinding().writingList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }

    /**
     * Ids 0 to 5 each log an event and open a fixed prompt code, for example id 1 leads to
     * openByCode("156"); any other id is ignored.
     */
    private void onReportClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = reportAdapter.getItem(position);

        switch (textBean.id) {
            case 0:
                //进入申请报告
                UmengUtil.useEvent("", "进入申请报告");
                openByCode("174");
                break;
            case 1:
                //进入工作汇报
                UmengUtil.useEvent("", "进入工作汇报");
                openByCode("156");
                break;
            case 2:
                //进入演讲稿
                UmengUtil.useEvent("", "进入演讲稿");
                openByCode("11142");
                break;
            case 3:
                //进入心得体会
                UmengUtil.useEvent("", "进入心得体会");
                openByCode("11058");
                break;
            case 4:
                //进入述职报告
                UmengUtil.useEvent("", "进入述职报告");
                openByCode("11362");
                break;
            case 5:
                //职称总结
                UmengUtil.useEvent("", "进入职称总结");
                openByCode("177");
                break;
        }
    }

    /**
     * Same pattern as the other handlers: id 0 maps to prompt 71 and id 5 to prompt 95, and
     * unmatched ids fall through with no action or event.
     */
    private void onWritingClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = writingAdapter.getItem(position);

        switch (textBean.id) {
            case 0:
                //全文写作
                UmengUtil.useEvent("", "进入全文写作");
                openByCode("71");
                break;
            case 1:
                //进入自媒体写作
                UmengUtil.useEvent("", "进入自媒体写作");
                openByCode("78");
                break;
            case 2:
                //商业计划书
                UmengUtil.useEvent("", "进入商业计划书");
                openByCode("332");
                break;
            case 3:
                //带货文案
                UmengUtil.useEvent("", "进入带货文案");
                openByCode("11371");
                break;
            case 4:
                //进入爽文写作
                UmengUtil.useEvent("", "进入爽文写作");
                openByCode("11003");
                break;
            case 5:
                // 进入短视频文案
                UmengUtil.useEvent("", "进入短视频文案");
                openByCode("95");
                break;
        }

    }

    /**
     * Fills the practical-tools section; unlike the prompt-based sections, its handler may open
     * activities directly.
     */
    private void setupToolList() {
        toolAdapter = new TextItemAdapter(requireContext());
        toolAdapter.setData(PptDataManager.getInstance().getPracticalTools());
        toolAdapter.setOnItemClickListener((recyclerView, view, position) -> {
            onToolClick(recyclerView, view, position);
        });
        getBinding().toolList.setAdapter(toolAdapter);
        getBinding().toolList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }

    /**
     * Uses the education-tools list; onStudentClick resolves clicks through studentAdapter.
     */
    private void setupStudentList() {
        studentAdapter = new TextItemAdapter(requireContext());
        studentAdapter.setData(PptDataManager.getInstance().getEducationTools());
        studentAdapter.setOnItemClickListener((recyclerView, view, position) -> {
            onStudentClick(recyclerView, view, position);
        });
        getBinding().studentList.setAdapter(studentAdapter);
        getBinding().studentList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }

    /**
     * Uses the workplace-tools list; onReportClick resolves clicks through reportAdapter.
     */
    private void setupReportList() {
        reportAdapter = new TextItemAdapter(requireContext());
        reportAdapter.setData(PptDataManager.getInstance().getWorkplaceTools());
        reportAdapter.setOnItemClickListener((recyclerView, view, position) -> {
            onReportClick(recyclerView, view, position);
        });
        getBinding().reportList.setAdapter(reportAdapter);
        getBinding().reportList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }

    /**
     * Stores pageType under "key" in the fragment arguments, which the framework keeps across
     * fragment recreation; loadTab reads it back from there.
     */
    public static ToolCategoryFragment newInstance(int pageType) {
        Bundle bundle = new Bundle();
        bundle.putInt("key", pageType);
        ToolCategoryFragment fragment = new ToolCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Handles ids 0 to 3 only, for example id 2 leads to openByCode("11030"); higher ids do
     * nothing.
     */
    private void onStudentClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = studentAdapter.getItem(position);

        switch (textBean.id) {
            case 0:
                //进入学生作文
                UmengUtil.useEvent("", "进入学生作文");
                openByCode("11133");
                break;
            case 1:
                //进入学习计划
                UmengUtil.useEvent("", "进入学习计划");
                openByCode("11161");
                break;
            case 2:
                //进入活动策划
                UmengUtil.useEvent("", "进入活动策划");
                openByCode("11030");
                break;
            case 3:
                //进入毕业赠言
                UmengUtil.useEvent("", "进入毕业赠言");
                openByCode("11284");
                break;
        }

    }

    /**
     * Looks up the SortInfo for the prompt code and forwards its title, promptId and creaters,
     * plus examples when present, to CreateActivity.
     */
    private void openByCode(String promptTextId) {
        SortInfo sortInfo = PromptManager.getInstance().getSortInfo(promptTextId);
        // An unknown code only shows a toast with the code appended, so a missing prompt never
        // starts CreateActivity.
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + promptTextId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireContext(), CreateActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // The cast picks the Serializable overload of putExtra; if the list's runtime type were
        // not Serializable, this line would throw ClassCastException.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        // When example is null, the "examples" extra is left out entirely rather than sent as
        // null.
        if (sortInfo.example != null) {
            intent.putExtra("examples", (Serializable) sortInfo.example);
        }
        startActivity(intent);
    }

    /**
     * Reads the page type again on every call, then builds the matching sections; a value outside
     * 0 to 6 builds nothing and changes no visibility.
     */
    private void loadTab() {
        if (getArguments() != null) {
            pageType = getArguments().getInt("key");
        }
        // For type 0, all six lists are built and container visibility is left as the layout
        // defines it.
        if (pageType == 0) {
            setupArticleList();
            setupWritingList();
            setupStudentList();
            setupReportList();
            setupFormatList();
            setupToolList();
        } else if (pageType == 1) {
            setupArticleList();
            showOnlyView(getBinding().articleContainer);
        } else if (pageType == 2) {
            setupWritingList();
            showOnlyView(getBinding().writingContainer);
        } else if (pageType == 3) {
            setupStudentList();
            showOnlyView(getBinding().studentContainer);
        } else if (pageType == 4) {
            setupReportList();
            showOnlyView(getBinding().reportContainer);
        } else if (pageType == 5) {
            setupFormatList();
            showOnlyView(getBinding().formatContainer);
        } else if (pageType == 6) {
            setupToolList();
            showOnlyView(getBinding().toolContainer);
        }
    }

    private void setupFormatList() {
        formatAdapter = new TextItemAdapter(requireContext());
        formatAdapter.setData(PptDataManager.getInstance().getConversionTools());
        formatAdapter.setOnItemClickListener((recyclerView, view, position) -> {
            onFormatClick(recyclerView, view, position);
        });
        getBinding().formatList.setAdapter(formatAdapter);
        getBinding().formatList.setLayoutManager(new GridLayoutManager(requireContext(), 3));
    }

    /**
     * Ids 0 to 5 each log an event and open a prompt code, for example id 0 leads to
     * openByCode("259"); other ids do nothing.
     */
    private void onArticleClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = articleAdapter.getItem(position);

        switch (textBean.id) {
            case 0:
                //进入PPT大纲
                UmengUtil.useEvent("", "进入PPT大纲");
                openByCode("259");
                break;
            case 1:
                //进入智能写作
                UmengUtil.useEvent("", "进入智能写作");
                openByCode("11001");
                break;
            case 2:
                //文章润色
                UmengUtil.useEvent("", "进入文章润色");
                openByCode("11062");
                break;
            case 3:
                //进入文章精简
                UmengUtil.useEvent("", "进入文章精简");
                openByCode("11033");
                break;
            case 4:
                //进入文章续写
                UmengUtil.useEvent("", "进入文章续写");
                openByCode("11032");
                break;
            case 5:
                // 进入文章概括
                UmengUtil.useEvent("", "进入文章概括");
                openByCode("11031");
                break;
        }
    }

    /**
     * Unregisters from RxBus to balance the register call in onLazyLoad.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registration comes before loadTab, so the fragment is already on the bus while its lists are
     * being built.
     */
    @Override
    protected void onLazyLoad() {
        RxBus.get().register(this);
        loadTab();
    }

}
