/*
 * Shows a creation home screen with a four-column tool grid, four horizontal lists of entry items
 * and a set of buttons, each of which opens another screen. initData registers the fragment on
 * RxBus, fills every list from PptDataManager and then wires the buttons; onDestroy undoes the
 * registration. A tapped item is resolved to its TextBean through that list's adapter field, and a
 * switch maps its id to a prompt id string. A launch helper looks that string up in PromptManager,
 * copies the SortInfo into Intent extras and starts the target screen, or shows a toast when the
 * lookup yields null.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.activity.main.CoursewarePptActivity;
import com.qj.pptd.aiui.activity.main.CoursewareToPptActivity;
import com.qj.pptd.aiui.activity.main.DocAndLongTextToPptActivity;
import com.qj.pptd.aiui.activity.main.LifePptActivity;
import com.qj.pptd.aiui.activity.main.LinkToPPTActivity;
import com.qj.pptd.aiui.activity.main.OutlineToPPTActivity;
import com.qj.pptd.aiui.activity.main.PaperPptActivity;
import com.qj.pptd.aiui.activity.main.PaperToPptActivity;
import com.qj.pptd.aiui.activity.main.PromptToPptActivity;
import com.qj.pptd.aiui.activity.main.ThemeToPptActivity;
import com.qj.pptd.aiui.activity.main.WorkplacePptActivity;
import com.qj.pptd.aiui.activity.tools.CreateActivity;
import com.qj.pptd.aiui.activity.tools.FormatConversionActivity;
import com.qj.pptd.aiui.adapter.SpaceItemDecoration;
import com.qj.pptd.aiui.adapter.rv.HomeToolsAdapter;
import com.qj.pptd.aiui.adapter.rv.TopicSortAdapter;
import com.qj.pptd.aiui.dialog.ToolsDialog;
import com.qj.pptd.manager.PptDataManager;
import com.qj.pptd.manager.PromptManager;
import com.qj.pptd.network.bean.ExampleBean;
import com.qj.pptd.network.bean.SortInfo;
import com.qj.pptd.network.bean.TextBean;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.UmengUtil;
import com.qj.pptd.utils.Utils;

import java.io.Serializable;
import java.util.List;

import app.binding.PptFragmentBinding;

public class PptCreateFragment extends BaseFragment<PptFragmentBinding> {

    /**
     * Holds the items from getWorkplaceTemplates shown in rvAiWriting; kept as a field so
     * onAiItemChildClick can turn a tapped position back into its TextBean.
     */
    private TopicSortAdapter aiWritingAdapter;
    /**
     * Holds the items from getPaperTypes shown in rvPaper, read back by onPaperItemClick.
     */
    private TopicSortAdapter paperAdapter;
    /**
     * Holds the items from getLifeTemplates shown in rvCourse, read back by onCourseItemClick.
     */
    private TopicSortAdapter courseAdapter;
    /**
     * Holds the tool grid items from getHomeTools, read back by onToolItemClick.
     */
    private HomeToolsAdapter toolAdapter;
    /**
     * Holds the items from getCoursewareList shown in rvLesson, read back by onLessonItemClick.
     */
    private TopicSortAdapter lessonAdapter;

    /**
     * The adapter must be assigned to the field before any tap arrives, because the click handler
     * reads the item through the field rather than through its arguments.
     */
    private void initAiWritingList() {
        aiWritingAdapter = new TopicSortAdapter(requireContext());
        List<TextBean> dataList = PptDataManager.getInstance().getWorkplaceTemplates();
        aiWritingAdapter.setNewData(dataList);
        aiWritingAdapter.setOnItemClickListener(this::onAiItemChildClick);
        getBinding().rvAiWriting.setAdapter(aiWritingAdapter);
        // Converts 5dp to pixels for the gap between items; RecyclerView keeps every decoration it
        // is given, so running this init a second time on the same view would double the spacing.
        getBinding().rvAiWriting.addItemDecoration(
                new SpaceItemDecoration(Utils.dip2px(requireContext(), 5.f)));
        getBinding().rvAiWriting.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Needs the binding to exist, so it runs only from initData after the lists are built.
     */
    private void initClickListeners() {
        // 主题生成PPT
        getBinding().btnThemeToPpt.setOnClickListener(this::onThemeClick);
        // 文档长文转PPT
        getBinding().btnDocToPpt.setOnClickListener(this::onDocClick);
        // 从链接生成PPT
        getBinding().btnLinkToPpt.setOnClickListener(this::onLinkClick);
        // 大纲转PPT
        getBinding().btnOutlineToPpt.setOnClickListener(this::onOutlineClick);
        // 教学内容转PPT
        getBinding().btnCoursewarePpt.setOnClickListener(this::onCoursewareClick);
        // 论文论述转PPT
        getBinding().btnPaperPpt.setOnClickListener(this::onPaperClick);
        // 职场汇报
        getBinding().btnWorkplacePpt.setOnClickListener(this::onWorkplaceClick);
        // Life scenario button; it opens LifePptActivity directly, not through a prompt lookup.
        getBinding().btnLifePpt.setOnClickListener(this::onLifeClick);
        // The tools button and the more button open the same ToolsDialog on the hosting activity.
        getBinding().btnTools.setOnClickListener(this::onToolsDialogClick);
        getBinding().btnMore.setOnClickListener(this::onMoreClick);
    }

    private void onDocClick(View view) {
        startActivity(new Intent(requireContext(), DocAndLongTextToPptActivity.class));
    }

    /**
     * Maps ids 0 to 3 onto prompt ids "9" to "12", so an item with id 2 opens prompt "11"; any
     * other id does nothing.
     */
    private void onCourseItemClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = courseAdapter.getItem(position);
        int id = textBean.id;
        switch (id) {
            case 0:
                openPromptPage("9");
                break;
            case 1:
                openPromptPage("10");
                break;
            case 2:
                openPromptPage("11");
                break;
            case 3:
                openPromptPage("12");
                break;
        }
    }

    private void onToolsDialogClick(View view) {
        ToolsDialog.show(requireActivity());
    }

    private void onMoreClick(View view) {
        ToolsDialog.show(requireActivity());
    }

    private void onLifeClick(View view) {
        startActivity(new Intent(requireContext(), LifePptActivity.class));
    }

    private void onLinkClick(View view) {
        startActivity(new Intent(requireContext(), LinkToPPTActivity.class));
    }

    private void onOutlineClick(View view) {
        startActivity(new Intent(requireContext(), OutlineToPPTActivity.class));
    }

    private void onThemeClick(View view) {
        startActivity(new Intent(requireContext(), ThemeToPptActivity.class));
    }

    private void onPaperClick(View view) {
        startActivity(new Intent(requireContext(), PaperPptActivity.class));
    }

    private void onCoursewareClick(View view) {
        startActivity(new Intent(requireContext(), CoursewarePptActivity.class));
    }

    private void onWorkplaceClick(View view) {
        startActivity(new Intent(requireContext(), WorkplacePptActivity.class));
    }

    /**
     * The mapping is not in id order: id 0 opens prompt "1", id 1 opens "0", id 3 opens "6" and id
     * 5 opens "4"; ids outside 0 to 5 do nothing.
     */
    private void onAiItemChildClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = aiWritingAdapter.getItem(position);
        int id = textBean.id;
        switch (id) {
            case 0:
                openPromptPage("1");
                break;
            case 1:
                openPromptPage("0");
                break;
            case 2:
                openPromptPage("8");
                break;
            case 3:
                openPromptPage("6");
                break;
            case 4:
                openPromptPage("7");
                break;
            case 5:
                openPromptPage("4");
                break;
        }
    }

    /**
     * Same horizontal layout as the other lists, filled from getCoursewareList.
     */
    private void initLessonList() {
        lessonAdapter = new TopicSortAdapter(requireContext());
        List<TextBean> dataList = PptDataManager.getInstance().getCoursewareList();
        lessonAdapter.setNewData(dataList);
        lessonAdapter.setOnItemClickListener(this::onLessonItemClick);
        getBinding().rvLesson.setAdapter(lessonAdapter);
        getBinding().rvLesson.addItemDecoration(
                new SpaceItemDecoration(Utils.dip2px(requireContext(), 5.f)));
        getBinding().rvLesson.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Ids 0 to 3 go to the courseware screen with the id itself as the prompt string, so id 3
     * becomes "3"; id 4 instead goes to the prompt page with "5".
     */
    private void onLessonItemClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = lessonAdapter.getItem(position);
        int id = textBean.id;
        switch (id) {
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
                openPromptPage("5");
                break;
        }
    }

    private void initCourseList() {
        courseAdapter = new TopicSortAdapter(requireContext());
        List<TextBean> dataList = PptDataManager.getInstance().getLifeTemplates();
        courseAdapter.setNewData(dataList);
        courseAdapter.setOnItemClickListener(this::onCourseItemClick);
        getBinding().rvCourse.setAdapter(courseAdapter);
        getBinding().rvCourse.addItemDecoration(
                new SpaceItemDecoration(Utils.dip2px(requireContext(), 5.f)));
        getBinding().rvCourse.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Same horizontal layout as the other lists, filled from getPaperTypes.
     */
    private void initPaperList() {
        paperAdapter = new TopicSortAdapter(requireContext());
        List<TextBean> dataList = PptDataManager.getInstance().getPaperTypes();
        paperAdapter.setNewData(dataList);
        paperAdapter.setOnItemClickListener(this::onPaperItemClick);
        getBinding().rvPaper.setAdapter(paperAdapter);
        getBinding().rvPaper.addItemDecoration(
                new SpaceItemDecoration(Utils.dip2px(requireContext(), 5.f)));
        getBinding().rvPaper.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
    }

    /**
     * Ids 0 to 2 share one branch that skips PromptManager and hands the raw id under "key" with
     * the item title; id 3 goes to prompt page "2"; other ids do nothing.
     */
    private void onPaperItemClick(RecyclerView recyclerView, View view, int position) {
        TextBean textBean = paperAdapter.getItem(position);
        int id = textBean.id;
        switch (id) {
            case 0:
            case 1:
            case 2:
                Intent intent = new Intent();
                intent.putExtra("key", textBean.id);
                intent.putExtra("title", textBean.title);
                intent.setClass(requireActivity(), PaperToPptActivity.class);
                startActivity(intent);
                break;
            case 3:
                openPromptPage("2");
                break;
        }
    }

    /**
     * Looks up courseware settings with getCoursewareInfo; on null it shows a toast naming the id
     * and starts nothing.
     */
    private void openCoursewareToPpt(String promptId) {
        SortInfo sortInfo = PromptManager.getInstance().getCoursewareInfo(promptId);
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(requireActivity(), CoursewareToPptActivity.class);
        // Passes a "period" extra that the other two launch helpers do not send.
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("period", sortInfo.period);
        intent.putExtra("promptId", sortInfo.promptId);
        // The cast picks the Serializable overload of putExtra; if the list object does not
        // implement Serializable this throws ClassCastException.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        startActivity(intent);
    }

    /**
     * Uses getPromptToPptInfo, so the same id string can mean a different entry here than in the
     * other two helpers, which use their own lookups.
     */
    private void openPromptPage(String promptId) {
        SortInfo common = PromptManager.getInstance().getPromptToPptInfo(promptId);
        if (common == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }
        Intent intent = new Intent();
        intent.setClass(requireActivity(), PromptToPptActivity.class);
        intent.putExtra("title", common.title);
        // Only this helper sends "projectType".
        intent.putExtra("projectType", common.projectType);
        intent.putExtra("promptId", common.promptId);
        intent.putExtra("creaters", (Serializable) common.creaters);
        List<ExampleBean> examples = common.example;
        // When the SortInfo has no examples the "examples" extra is left out entirely, so the
        // receiving screen finds the key absent rather than set to null.
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        startActivity(intent);
    }

    /**
     * Lays the tools out four per row with no item decoration; unlike the horizontal lists, this
     * listener receives the BaseQuickAdapter as its first argument.
     */
    private void initToolList() {
        toolAdapter = new HomeToolsAdapter();
        List<TextBean> dataList = PptDataManager.getInstance().getHomeTools();
        toolAdapter.setNewData(dataList);
        toolAdapter.setOnItemClickListener(this::onToolItemClick);
        getBinding().rvTools.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        getBinding().rvTools.setAdapter(toolAdapter);
    }

    /**
     * Ids 0 to 4 log an analytics event and open CreateActivity with a fixed prompt id, so id 1
     * opens "11001"; ids 5 and 6 open FormatConversionActivity with key 2 or 3; id 7 asks the home
     * screen to switch to tab 2.
     */
    private void onToolItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        TextBean textBean = toolAdapter.getItem(position);
        Intent intent = new Intent();
        switch (textBean.id) {
            case 0:
                UmengUtil.useEvent("", "进入PPT大纲");
                openCreateActivity("259");
                break;
            case 1:
                UmengUtil.useEvent("", "进入智能写作");
                openCreateActivity("11001");
                break;
            case 2:
                // 文章润色
                UmengUtil.useEvent("", "进入文章润色");
                openCreateActivity("11062");
                break;
            case 3:
                // 文章续写
                UmengUtil.useEvent("", "进入文章续写");
                openCreateActivity("11032");
                break;
            case 4:
                // 文本翻译
                UmengUtil.useEvent("", "进入文本翻译");
                openCreateActivity("11045");
                break;
            case 5:
                intent.setClass(requireContext(), FormatConversionActivity.class);
                intent.putExtra("key", 2);
                startActivity(intent);
                break;
            case 6:
                intent.setClass(requireContext(), FormatConversionActivity.class);
                intent.putExtra("key", 3);
                startActivity(intent);
                break;
            case 7:
                postHomeIndex(2);
                break;
        }
    }

    /**
     * Looks up the entry with getSortInfo; on null it shows a toast naming the id and starts
     * nothing. It sends no "period" or "projectType".
     */
    private void openCreateActivity(String promptId) {
        SortInfo sortInfo = PromptManager.getInstance().getSortInfo(promptId);
        if (sortInfo == null) {
            showToast("该功能暂未开放: " + promptId);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(requireContext(), CreateActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        List<ExampleBean> examples = sortInfo.example;
        if (examples != null) {
            intent.putExtra("examples", (Serializable) examples);
        }
        startActivity(intent);
    }

    // Asks the home screen to switch to the given tab index
    private void postHomeIndex(int index) {
        // The "HOME_INDEX" tag tells receivers what kind of refresh this is, and the tab number
        // rides in index.
        RefreshEvent event = new RefreshEvent("HOME_INDEX");
        event.index = index;
        // Posted under the "refresh" tag, so it reaches only subscribers registered for that tag.
        RxBus.get()
                .post("refresh", event);
    }

    @Override
    public void onDestroy() {
        // The unregister balances the register in initData; without it the bus would keep a
        // reference to this fragment after it is destroyed.
        super.onDestroy();
        RxBus.get()
                .unregister(this);
    }

    @Override
    protected void initData() {
        // Registers before the lists are built, and onDestroy is where it is undone.
        RxBus.get()
                .register(this);
        // Each init step builds an adapter and stores it in its field before its list can receive
        // taps; the button listeners are wired last.
        initToolList();
        initLessonList();
        initPaperList();
        initAiWritingList();
        initCourseList();
        initClickListeners();
    }
}
