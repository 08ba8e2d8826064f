/*
 * Collects a presentation topic and generation settings, then opens the streaming outline screen
 * with them. The topic is typed in, or filled in from a two-column grid of example titles. The
 * settings are the template, page count, audience, scene, language and an image flag: they are
 * restored from SPUtils at start, changed through a HomeSetUpDialog, and saved again on confirm. A
 * horizontal row of chips shows the first three settings in items 0 to 2. The dialog sits in a
 * static field shared by every instance, and ownDialog records which instance built it.
 */
package com.qj.pptd.aiui.activity.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.adapter.SpaceItemDecoration;
import com.qj.pptd.aiui.adapter.rv.HomeSettingAdapter;
import com.qj.pptd.aiui.adapter.rv.ThemeExampleAdapter;
import com.qj.pptd.aiui.dialog.HomeSetUpDialog;
import com.qj.pptd.manager.PptDataManager;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.bean.ModelInfo;
import com.qj.pptd.network.bean.TextBean;
import com.qj.pptd.network.bean.ThemeSetInfo;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import app.binding.ThemeToPptBinding;

/**
 * 主题出PPT
 */
public class ThemeToPptActivity extends BaseVBActivity<ThemeToPptBinding> {
    /**
     * Example topics shown in the grid; tapping one copies its title into the topic field.
     */
    private ThemeExampleAdapter templateAdapter;
    private List<TextBean> topicTexts = new ArrayList<>();

    /**
     * Static, so a newer instance's initDialog overwrites it; showThemeDialog and onDestroy
     * compare it with ownDialog before reusing or clearing it.
     */
    public static HomeSetUpDialog themeDialog;
    // The dialog built by this instance, so onDestroy releases only its own.
    private HomeSetUpDialog ownDialog;
    /**
     * Settings row. Index 0 shows the template (title = name, text = icon), index 1 the page-count
     * text and index 2 the audience. Scene and language are never written into it, so the list
     * needs at least three entries.
     */
    private HomeSettingAdapter itemAdapter;
    private List<TextBean> items;
    //选择的模板
    private ModelInfo modelInfo = new ModelInfo();
    //页数
    private ThemeSetInfo sheetInfo = new ThemeSetInfo("15-20页", "lengthy");

    //定义受众
    private  ThemeSetInfo audienceInfo= new ThemeSetInfo("大众", "大众");

    //应用场景
    private ThemeSetInfo sceneInfo= new ThemeSetInfo("通用", "通用");
    //应用语言
    private ThemeSetInfo languageInfo= new ThemeSetInfo("中文", "zh_hans");
    /**
     * 生成配图
     */
    private boolean selectAll = true;


    @SuppressLint("NotifyDataSetChanged")
    private void initDialog() {
        // Each call builds a new dialog and marks it as this instance's own, so showThemeDialog
        // can tell it apart from one built by another instance.
        themeDialog = new HomeSetUpDialog(this);
        ownDialog = themeDialog;
        // Confirming passes all six choices to applySelection, which stores them and updates the
        // row.
        themeDialog.setOnConfirmListener(this::applySelection);

    }

    /**
     * 恢复选择结果
     */
    private void restoreSelections() {
        // Every setting follows the same pattern: an empty stored string, or JSON that fails to
        // parse, falls back to a fresh default. For example, with no stored page count sheetInfo
        // becomes ThemeSetInfo("15-20页", "lengthy").
        String modelJson = (String) SPUtils.get("MODEL_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(modelJson)) {
            try {
                modelInfo = GsonUtils.jsonToBean(modelJson, ModelInfo.class);
                // Writes into the list built by initItemList, so that must run first. An index
                // error here lands in the same catch and resets modelInfo to a default even though
                // the JSON parsed.
                items.get(0).title = modelInfo.name;
                items.get(0).text = modelInfo.icon;
            } catch (Exception e) {
                e.printStackTrace();
                modelInfo = new ModelInfo();
            }
        } else {
            modelInfo = new ModelInfo();
        }

        String sheetJson = (String) SPUtils.get("SHEEP_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(sheetJson)) {
            try {
                sheetInfo = GsonUtils.jsonToBean(sheetJson, ThemeSetInfo.class);
                items.get(1).title = sheetInfo.getText();
            } catch (Exception e) {
                e.printStackTrace();
                sheetInfo = new ThemeSetInfo("15-20页", "lengthy");
            }
        } else {
            sheetInfo = new ThemeSetInfo("15-20页", "lengthy");
        }
        String audienceJson = (String) SPUtils.get("AUDIENCE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(audienceJson)) {
            try {
                audienceInfo = GsonUtils.jsonToBean(audienceJson, ThemeSetInfo.class);
                items.get(2).title = audienceInfo.getAudience();
            } catch (Exception e) {
                e.printStackTrace();
                audienceInfo = new ThemeSetInfo("大众", "大众");
            }
        } else {
            audienceInfo = new ThemeSetInfo("大众", "大众");
        }
        // Scene and language only feed the outline request and have no chip in the row.
        String sceneJson = (String) SPUtils.get("SCENE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(sceneJson)) {
            try {
                sceneInfo = GsonUtils.jsonToBean(sceneJson, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                sceneInfo = new ThemeSetInfo("通用", "通用");
            }
        } else {
            sceneInfo = new ThemeSetInfo("通用", "通用");
        }
        String languageJson = (String) SPUtils.get("LANGUAGE_SELECTED_INFO", "");
        if (!StringUtil.isEmpty(languageJson)) {
            try {
                languageInfo = GsonUtils.jsonToBean(languageJson, ThemeSetInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                languageInfo = new ThemeSetInfo("中文", "zh_hans");
            }
        } else {
            languageInfo = new ThemeSetInfo("中文", "zh_hans");
        }
        // Replaces the field's initial true; with no stored "INPUT_ALL" value the flag becomes
        // false.
        selectAll = (boolean) SPUtils.get("INPUT_ALL", false);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initItemList() {
        // restoreSelections and applySelection later edit entries of this list by index.
        items = PptDataManager.getInstance().getPresets();
        itemAdapter = new HomeSettingAdapter();
        itemAdapter.setList(items);
        // 5 dp gap between chips, converted to pixels for the screen density.
        getBinding().rvSetting.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(this, 5f)));
        getBinding().rvSetting.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getBinding().rvSetting.setAdapter(itemAdapter);

        // Every chip opens the same settings dialog; the position is ignored.
        itemAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

    }

    private void onModelClick(View view) {
        submitTheme();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        showThemeDialog();
    }

    /**
     * Stops enclosing ViewGroups from taking over a gesture that starts on the topic field.
     * Returning false keeps the field's own touch handling, such as cursor placement and text
     * scrolling.
     */
    private static boolean onTouchNoIntercept(View v, MotionEvent event) {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false; // 再返回false，让系统处理兜底
    }

    private void onTemplateClick(BaseQuickAdapter adapter, View view, int position) {
        TextBean item = templateAdapter.getItem(position);
        getBinding().etTheme.setText(item.title);
        // Moves the cursor after the inserted title.
        getBinding().etTheme.setSelection(getBinding().etTheme.getText().length());
    }


    @SuppressLint("NotifyDataSetChanged")
    private void showThemeDialog() {
        // Rebuilds when the static reference was cleared or belongs to another instance. This way
        // the dialog shown here always reports to this screen's applySelection.
        if (themeDialog == null || themeDialog != ownDialog)
            initDialog();
        themeDialog.show();
        // Runs on every opening, including when an existing dialog is reused.
        themeDialog.restoreReporterAndInput();
    }

    /**
     * Extras carry the topic plus the current settings; the reporter name is read from SPUtils key
     * "REPORTER", with a fixed default when unset.
     */
    private void startOutline(String text) {
        Intent intent = new Intent();
        intent.putExtra("MainIdea", text);
        intent.putExtra("Sheet", sheetInfo.getSheet());
        intent.putExtra("Language", languageInfo.getLanguage());
        intent.putExtra("Audience",audienceInfo.getAudience());
        intent.putExtra("Scene", sceneInfo.getScene());
        intent.putExtra("REPORTER", (String) SPUtils.get("REPORTER", "PPT制作岛"));
        intent.putExtra("isInputAll", selectAll);
        intent.setClass(this, PPTOutlineStreamActivity.class);
        startActivity(intent); // 启动目标Activity
    }
    private void submitTheme() {
        // 检查登录状态
        if (!UserManager3.getInstance().isLogin()) {
            Utils.goLogin(this);
            return;
        }
        String input = getBinding().etTheme.getText().toString();
        // An empty topic only shows a toast and opens nothing.
        if (StringUtil.isEmpty(input)) {
            showToast("请输入主题");
            return;
        }
        startOutline(input);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initTouchListener() {
        getBinding().etTheme.setOnTouchListener((v, event) -> onTouchNoIntercept(v, event));
    }


    /**
     * Values are persisted as JSON under the keys restoreSelections reads. selectAll is restored
     * from the dialog's "INPUT_ALL".
     */
    private void applySelection(ModelInfo model, ThemeSetInfo sheet, ThemeSetInfo audience,ThemeSetInfo scene, ThemeSetInfo language, boolean b) {
        // Fields are updated first, so a following startOutline uses the new choices without
        // reading SPUtils again.
        modelInfo = model;
        sheetInfo = sheet;
        audienceInfo = audience;
        sceneInfo = scene;
        languageInfo=language;
        selectAll = b;
        // 保存所有选择信息
        SPUtils.put("MODEL_SELECTED_INFO", GsonUtils.beanToJson(model));
        SPUtils.put("SHEEP_SELECTED_INFO", GsonUtils.beanToJson(sheetInfo));
        SPUtils.put("AUDIENCE_SELECTED_INFO", GsonUtils.beanToJson(audienceInfo));
        SPUtils.put("SCENE_SELECTED_INFO", GsonUtils.beanToJson(sceneInfo));
        SPUtils.put("LANGUAGE_SELECTED_INFO", GsonUtils.beanToJson(languageInfo));
        // 更新UI显示
        items.get(0).title = modelInfo.name;
        items.get(0).text = modelInfo.icon;
        items.get(1).title = sheetInfo.getText();
        items.get(2).title = audienceInfo.getAudience();
        itemAdapter.notifyDataSetChanged();
    }

    private void bindClicks() {
        // The generate button runs onModelClick, which goes straight to submitTheme.
        getBinding().btnGenerate.setOnClickListener(this::onModelClick);

    }

    private void initTemplateList() {
        topicTexts = PptDataManager.getInstance().getTitles(this);
        templateAdapter = new ThemeExampleAdapter();
        templateAdapter.setList(topicTexts);
        templateAdapter.setOnItemClickListener((adapter, view, position) -> onTemplateClick(adapter, view, position));
        getBinding().rvExample.setAdapter(templateAdapter);
        // Two columns, so example topics sit in pairs.
        getBinding().rvExample.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.titleLayout);
        setTitleText("主题生成PPT");
        initTouchListener();
        initTemplateList();
        initItemList();
        // Built eagerly here, so showThemeDialog reuses it unless another instance has since
        // replaced the static reference.
        initDialog();
        restoreSelections();
        bindClicks();
    }

    @Override
    protected void onDestroy() {
        // Dismisses only the dialog this instance built. The static reference is cleared only if
        // no newer instance replaced it, so another open screen keeps its dialog.
        if (ownDialog != null) {
            ownDialog.dismiss();
            if (themeDialog == ownDialog) {
                themeDialog = null;
            }
            ownDialog = null;
        }
        super.onDestroy();
    }
}
