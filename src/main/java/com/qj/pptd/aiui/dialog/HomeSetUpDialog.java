/*
 * Shows a full-width settings dialog at the bottom of the window for PPT generation: model, page
 * range (sheet), scene, audience, language, reporter name and input way, each restored from
 * SPUtils. onCreate builds each section, and every list section keeps two indexes: a selected one
 * that follows taps and a saved one that holds the last committed choice. The select methods move
 * the selection flag among adapter items and refresh them. onSureClick writes the choices to
 * SPUtils and hands the chosen items to the OnConfirmListener, onResetClick writes defaults, and
 * onCancelClick moves each list back to its saved index. Models load asynchronously through
 * PptDataManager, so reset and onSureClick first check that models is non-empty.
 */
package com.qj.pptd.aiui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qj.pptd.R;
import com.qj.pptd.aiui.adapter.SpaceItemDecoration;
import com.qj.pptd.aiui.adapter.rv.ModelAdapter;
import com.qj.pptd.aiui.adapter.rv.ThemeSetAdapter;
import com.qj.pptd.manager.PptDataManager;
import com.qj.pptd.network.bean.ModelInfo;
import com.qj.pptd.network.bean.ThemeSetInfo;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import callback.ActionCallback;

import callback.ResultCallback;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * Callers construct it, register a listener with setOnConfirmListener and show it. Views are
 * looked up only in onCreate, so methods that touch them, such as restoreReporterAndInput, must
 * run after the dialog has been created.
 */
public class HomeSetUpDialog extends Dialog implements ActionCallback {

    private Context context;
    private LinearLayout modelLayout;
    private RecyclerView modelRecycler;
    private LinearLayout sheetLayout;
    private RecyclerView sheetRecycler;
    private LinearLayout audienceLayout;
    private RecyclerView audienceRecycler;
    private EditText audienceEditText;
    private LinearLayout sceneLayout;
    private RecyclerView sceneRecycler;
    private EditText sceneEditText;
    private NestedScrollView sceneScrollView;
    private NestedScrollView audienceScrollView;
    /**
     * Section containers in the order that showSection's index uses: 0 model, 1 sheet, 2 scene, 3
     * audience, 4 language, 5 reporter, 6 input way. initSectionLayouts fills it after all init
     * methods have found their views.
     */
    private List<LinearLayout> sectionLayouts = new ArrayList<>();
    private ModelAdapter modelAdapter;
    private ThemeSetAdapter sheetAdapter;
    private ThemeSetAdapter audienceAdapter;
    private ThemeSetAdapter sceneAdapter;
    private ThemeSetAdapter languageAdapter;
    /**
     * Filled once by the load callback and empty until then; reset and onSureClick use emptiness
     * to mean the models have not loaded yet.
     */
    private List<ModelInfo> models = new ArrayList<>();
    /**
     * For each list section, the saved index is the choice last read from or written to SPUtils,
     * and the selected index follows taps; onCancelClick restores saved, while onSureClick and
     * reset set both.
     */
    private int savedModelIndex = 0;
    private int selectedModelIndex = 0;
    private int savedSheetIndex = 0;
    private int selectedSheetIndex = 0;
    private int savedAudienceIndex = 0;
    private int selectedAudienceIndex = 0;
    private int savedSceneIndex = 0;
    private int selectedSceneIndex = 0;
    private int savedLanguageIndex = 0;
    private int selectedLanguageIndex = 0;
    private LinearLayout languageLayout;
    private RecyclerView languageRecycler;
    private LinearLayout reporterLayout;
    private EditText reporterEditText;
    private SwitchButton inputWaySwitch;
    private LinearLayout inputWayLayout;

    /**
     * Receives the chosen model and four ThemeSetInfo items taken straight from the adapters, plus
     * the input-way flag. When the custom tag is chosen, the audience and scene items carry the
     * typed text in their key.
     */
    public interface OnConfirmListener {
        void onConfirm(ModelInfo model, ThemeSetInfo sheet, ThemeSetInfo audience, ThemeSetInfo scene, ThemeSetInfo language, boolean inputAll);
    }

    /**
     * Within this class, only the sure, reset and cancel handlers dismiss the dialog.
     */
    public HomeSetUpDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
        setCanceledOnTouchOutside(false); // 点击外部不消失
        setCancelable(false); // 按返回键不消失
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_set_up);

        // Makes the window full width with a height that wraps the content and pins it to the
        // bottom; the same style resource serves as both dialog theme and window animation.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        // Each init method finds its own views and restores its stored choice. initSectionLayouts
        // must come after them because it adds the layout fields they set, which are null before
        // then.
        initModel();
        initSheet();
        initAudience();
        initScene();
        initLanguage();
        initReporter();
        initInputWay();

        initSectionLayouts();

        ((TextView) findViewById(R.id.m_sure_tv)).setOnClickListener(this::onSureClick);
        ((TextView) findViewById(R.id.m_reset_tv)).setOnClickListener(this::onResetClick);
        ((ImageView) findViewById(R.id.m_cancel_iv)).setOnClickListener(this::onCancelClick);

    }

    /**
     * Models arrive asynchronously, so modelAdapter and models stay empty until onSuccess runs.
     * Until then selectModel does nothing, and reset and onSureClick only ask the user to wait.
     */
    private void initModel() {
        modelLayout = findViewById(R.id.m_model_ll);
        modelRecycler = findViewById(R.id.m_model_rv);
        PptDataManager.getInstance().loadModels(new ResultCallback<List<ModelInfo>>() {
            @Override
            public void onSuccess(List<ModelInfo> data) {
                modelAdapter = new ModelAdapter();
                models.addAll(data);
                // The stored code defaults to the first model's code, so on first use model 0 is
                // flagged. Example: codes A, B, C with B stored gives index 1 for both selected
                // and saved. If the stored code matches none, no item is flagged and both indexes
                // keep their values (0 on first load).
                String cacheCode = (String) SPUtils.get("ModelCode", data.get(0).code);
                for (int i = 0; i < models.size(); i++) {
                    ModelInfo item = models.get(i);
                    if (item.code.equals(cacheCode)) {
                        item.setSelect(true);
                        selectedModelIndex = i;
                        savedModelIndex = i;
                    } else {
                        item.setSelect(false);
                    }
                }

                // The flags are set before the list reaches the adapter, so the first bind already
                // shows the selection.
                modelAdapter.setList(models);
                modelAdapter.setOnItemClickListener(modelClickListener);
                modelRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
                modelRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                modelRecycler.setAdapter(modelAdapter);
                // 滚动到选中的模型
                modelRecycler.post(this::scrollModelToSelected);
            }

            // 滚动到选中的模型
            private void scrollModelToSelected() {
                modelRecycler.smoothScrollToPosition(selectedModelIndex);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initSheet() {
        sheetLayout = findViewById(R.id.m_sheep_ll);
        sheetRecycler = findViewById(R.id.m_sheep_rv);

        // Fixed page ranges. The codes "standard", "lengthy" and "superLengthy" are matched
        // through getSheet against the value stored under "Sheet".
        List<ThemeSetInfo> sheets = new ArrayList<>();
        sheets.add(new ThemeSetInfo("10-15页", "standard"));
        sheets.add(new ThemeSetInfo("15-20页", "lengthy"));
        sheets.add(new ThemeSetInfo("20-25页", "superLengthy"));
        sheetAdapter = new ThemeSetAdapter();
        sheetAdapter.setOnItemClickListener(sheetClickListener);
        sheetAdapter.setList(sheets);
        sheetRecycler.setAdapter(sheetAdapter);
        sheetRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
        sheetRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Defaults to "lengthy", so a first run selects index 1 (15-20页). A stored value matching
        // no entry leaves every item unselected, with both indexes at 0.
        String cacheSheet = (String) SPUtils.get("Sheet", "lengthy");
        for (int i = 0; i < sheets.size(); i++) {
            ThemeSetInfo info = sheets.get(i);
            if (info.getSheet().equals(cacheSheet)) {
                info.setSelect(true);
                selectedSheetIndex = i;
                savedSheetIndex = i;
            } else {
                info.setSelect(false);
            }
        }
        // The scroll is posted so it runs after the RecyclerView has laid out.
        // notifyDataSetChanged redraws the flags set in the loop after setList.
        sheetRecycler.post(this::scrollSheetToSelected);
        sheetAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initAudience() {
        audienceLayout = findViewById(R.id.m_audience_ll);
        audienceRecycler = findViewById(R.id.m_audience_rv);
        audienceEditText = findViewById(R.id.m_audience_et);
        audienceScrollView = findViewById(R.id.m_audience_sv);

        // The custom tag must stay last: the text watcher below treats index size-1, which is 10
        // here, as the custom tag.
        List<ThemeSetInfo> audiences = new ArrayList<>();
        audiences.add(new ThemeSetInfo("大众", "大众"));
        audiences.add(new ThemeSetInfo("学生", "学生"));
        audiences.add(new ThemeSetInfo("同事", "同事"));
        audiences.add(new ThemeSetInfo("老板", "老板"));
        audiences.add(new ThemeSetInfo("组员", "组员"));
        audiences.add(new ThemeSetInfo("教师", "教师"));
        audiences.add(new ThemeSetInfo("面试官", "面试官"));
        audiences.add(new ThemeSetInfo("员工", "员工"));
        audiences.add(new ThemeSetInfo("投资者", "投资者"));
        audiences.add(new ThemeSetInfo("客户", "客户"));
        audiences.add(new ThemeSetInfo("自定义", "自定义"));

        audienceAdapter = new ThemeSetAdapter();
        audienceAdapter.setOnItemClickListener(audienceClickListener);
        audienceAdapter.setList(audiences);
        audienceRecycler.setAdapter(audienceAdapter);
        audienceRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
        audienceRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        String cacheAudience = (String) SPUtils.get("Audience", "大众");
        // 遍历所有受众标签，找到与缓存值匹配的或者是自定义标签
        for (int i = 0; i < audiences.size(); i++) {
            ThemeSetInfo info = audiences.get(i);
            // The custom test makes the custom tag a fallback. A stored value equal to a preset
            // stops at that preset, and any other value runs on to index 10 and becomes the custom
            // text. Example: stored "投资者" selects index 8; stored "partners" selects index 10 and
            // fills the EditText with "partners".
            if (info.getAudience().equals(cacheAudience) || "自定义".equals(info.getText())) {
                info.setSelect(true);
                selectedAudienceIndex = i;
                savedAudienceIndex = i;
                // 如果是自定义标签，显示EditText并填充缓存值
                if ("自定义".equals(info.getText())) {
                    audienceEditText.setVisibility(View.VISIBLE);
                    audienceEditText.setText(cacheAudience);
                    // The watcher below is not added yet, so the cached text is put on the item here.
                    info.setKey(cacheAudience);
                }
                break; // 找到匹配项后退出循环
            } else {
                info.setSelect(false); // 确保其他标签未被选中
            }
        }

        // The scroll is posted for the same reason as in initSheet.
        audienceRecycler.post(this::scrollAudienceToSelected);
        audienceAdapter.notifyDataSetChanged();

        audienceEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copies the text into the custom item's key only while the custom tag (the last
                // index) is selected. At other times typing changes no item, and onSureClick reads
                // the EditText itself only for its empty check.
                if (selectedAudienceIndex == (audienceAdapter.getData().size() - 1)) {
                    for (ThemeSetInfo item : audienceAdapter.getData()) {
                        if ("自定义".equals(item.getText())) {
                            item.setKey(s.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initScene() {
        sceneLayout = findViewById(R.id.m_scene_ll);
        sceneRecycler = findViewById(R.id.m_scene_rv);
        sceneEditText = findViewById(R.id.m_scene_et);
        sceneScrollView = findViewById(R.id.m_scene_sv);

        // Follows the same scheme as the audience list: the custom tag is last (index 11), and the
        // stored value defaults to "通用".
        List<ThemeSetInfo> scenes = new ArrayList<>();
        scenes.add(new ThemeSetInfo("通用", "通用", true));
        scenes.add(new ThemeSetInfo("公众演讲", "公众演讲"));
        scenes.add(new ThemeSetInfo("个人介绍", "个人介绍"));
        scenes.add(new ThemeSetInfo("公告", "公告"));
        scenes.add(new ThemeSetInfo("产品介绍", "产品介绍"));
        scenes.add(new ThemeSetInfo("分析报告", "分析报告"));
        scenes.add(new ThemeSetInfo("解决方案", "解决方案"));
        scenes.add(new ThemeSetInfo("年度总结", "年度总结"));
        scenes.add(new ThemeSetInfo("会议流程", "会议流程"));
        scenes.add(new ThemeSetInfo("健康科普", "健康科普"));
        scenes.add(new ThemeSetInfo("项目计划书", "项目计划书"));
        scenes.add(new ThemeSetInfo("自定义", "自定义"));

        sceneAdapter = new ThemeSetAdapter();
        sceneAdapter.setOnItemClickListener(sceneClickListener);
        sceneAdapter.setList(scenes);
        sceneRecycler.setAdapter(sceneAdapter);
        sceneRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
        sceneRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        String cacheScene = (String) SPUtils.get("Scene", "通用");
        for (int i = 0; i < scenes.size(); i++) {
            ThemeSetInfo info = scenes.get(i);
            // Example: stored "公告" selects index 3. A stored value that names no preset runs on to
            // index 11, the custom tag, and that value is shown in the EditText and set as the
            // item's key.
            if (info.getScene().equals(cacheScene) || "自定义".equals(info.getText())) {
                info.setSelect(true);
                selectedSceneIndex = i;
                savedSceneIndex = i;
                if ("自定义".equals(info.getText())) {
                    sceneEditText.setVisibility(View.VISIBLE);
                    sceneEditText.setText(cacheScene);
                    info.setKey(cacheScene);
                }
                break;
            } else {
                info.setSelect(false);
            }
        }

        sceneRecycler.post(this::scrollSceneToSelected);
        sceneAdapter.notifyDataSetChanged();

        sceneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the audience watcher, keyed on the last index, which is 11 here.
                if (selectedSceneIndex == (sceneAdapter.getData().size() - 1)) {
                    for (ThemeSetInfo item : sceneAdapter.getData()) {
                        if ("自定义".equals(item.getText())) {
                            item.setKey(s.toString());
                            break;
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void initLanguage() {
        languageLayout = findViewById(R.id.m_language_ll);
        languageRecycler = findViewById(R.id.m_language_rv);

        // The second argument is the code matched through getLanguage and stored under "Language".
        // Stored "en" selects index 1; a code that matches neither leaves nothing flagged and both
        // indexes at 0.
        List<ThemeSetInfo> languages = new ArrayList<>();
        languages.add(new ThemeSetInfo("中文", "zh_hans"));
        languages.add(new ThemeSetInfo("英文", "en"));

        languageAdapter = new ThemeSetAdapter();
        languageAdapter.setOnItemClickListener(languageClickListener);
        languageAdapter.setList(languages);
        languageRecycler.setAdapter(languageAdapter);
        languageRecycler.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(context, 5)));
        languageRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        String cacheLang = (String) SPUtils.get("Language", "zh_hans");
        for (int i = 0; i < languages.size(); i++) {
            ThemeSetInfo info = languages.get(i);
            if (info.getLanguage().equals(cacheLang)) {
                info.setSelect(true);
                selectedLanguageIndex = i;
                savedLanguageIndex = i;
                break;
            } else {
                info.setSelect(false);
            }
        }

        languageRecycler.post(this::scrollLanguageToSelected);
        languageAdapter.notifyDataSetChanged();
    }

    private void initReporter() {
        reporterLayout = findViewById(R.id.m_reporter_ll);
        reporterEditText = findViewById(R.id.m_reporter_et);
        // Fills the field with the stored reporter name, or the default when none is stored, and
        // places the cursor at its end.
        String cacheReporter = (String) SPUtils.get("REPORTER", "PPT制作岛");
        reporterEditText.setText(cacheReporter);
        reporterEditText.setSelection(cacheReporter.length());
    }

    private void initInputWay() {
        inputWayLayout = findViewById(R.id.m_input_way_ll);
        inputWaySwitch = findViewById(R.id.m_input_way_btn);
        // The switch state is kept in inputAll[0]. The listener keeps that slot in step with the
        // switch, and onSureClick stores it under "INPUT_ALL".
        boolean cacheInput = (boolean) SPUtils.get("INPUT_ALL", false);
        inputAll[0] = cacheInput;
        inputWaySwitch.setChecked(cacheInput);
        inputWaySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                inputAll[0] = isChecked;
            }
        });
    }

    /**
     * A one-element array shared by the switch listener, restoreReporterAndInput and onSureClick.
     * As a field initializer it already exists when initInputWay writes to it from onCreate.
     */
    boolean[] inputAll = {false};

    private void initSectionLayouts() {
        sectionLayouts.add(modelLayout);
        sectionLayouts.add(sheetLayout);
        sectionLayouts.add(sceneLayout);
        sectionLayouts.add(audienceLayout);
        sectionLayouts.add(languageLayout);
        sectionLayouts.add(reporterLayout);
        sectionLayouts.add(inputWayLayout);
    }

    /**
     * Maps an index to the order listed in sectionLayouts and shows only that section; any index
     * outside 0 to 6 changes nothing.
     */
    private void showSection(int index) {
        if (index == 0) {
            showOnlySection(modelLayout);
        } else if (index == 1) {
            showOnlySection(sheetLayout);
        } else if (index == 2) {
            showOnlySection(sceneLayout);
        } else if (index == 3) {
            showOnlySection(audienceLayout);
        } else if (index == 4) {
            showOnlySection(languageLayout);
        } else if (index == 5) {
            showOnlySection(reporterLayout);
        } else if (index == 6) {
            showOnlySection(inputWayLayout);
        }
    }

    /**
     * Other sections are set to GONE, so they take up no space in the layout.
     */
    private void showOnlySection(LinearLayout layout) {
        for (LinearLayout section : sectionLayouts) {
            section.setVisibility(section == layout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Persists defaults, notifies the listener with inputAll false, and closes the dialog. Before the
     * model list has loaded it only asks the user to wait. The reporter text and the switch
     * are not changed on screen; only their stored values are reset.
     */
    private void reset() {
        if (models.isEmpty()) {
            showToast("模型加载中，请稍候");
            return;
        }
        // Index 0 of each list is its default, matching the values written here: model 0's code,
        // "standard", "大众", "通用" and "zh_hans".
        selectedModelIndex = 0;
        savedModelIndex = 0;
        selectModel(selectedModelIndex);
        SPUtils.put("ModelCode", models.get(selectedModelIndex).code);

        selectedSheetIndex = 0;
        savedSheetIndex = 0;
        selectSheet(selectedSheetIndex);
        SPUtils.put("Sheet", "standard");

        selectedAudienceIndex = 0;
        savedAudienceIndex = 0;
        // 重置自定义标签的输入框
        audienceEditText.setText("");
        selectAudience(selectedAudienceIndex);
        SPUtils.put("Audience", "大众");

        selectedSceneIndex = 0;
        savedSceneIndex = 0;
        // As with the audience, the scene index is already 0 when the text is cleared, so the
        // scene watcher leaves the custom item's key unchanged.
        sceneEditText.setText("");
        selectScene(selectedSceneIndex);
        SPUtils.put("Scene", "通用");

        selectedLanguageIndex = 0;
        savedLanguageIndex = 0;
        selectLanguage(0);
        SPUtils.put("Language", "zh_hans");

        // Reset汇报人和输入方式
        SPUtils.put("REPORTER", "PPT制作岛");
        SPUtils.put("INPUT_ALL", false);

        // The listener gets the index-0 item of every list and false for inputAll, matching what
        // was just stored.
        if (confirmListener != null) {
            ModelInfo info = models.get(selectedModelIndex);
            ThemeSetInfo sheetInfo = sheetAdapter.getItem(selectedSheetIndex);
            ThemeSetInfo audienceInfo = audienceAdapter.getItem(selectedAudienceIndex);
            ThemeSetInfo sceneInfo = sceneAdapter.getItem(selectedSceneIndex);
            ThemeSetInfo languageInfo = languageAdapter.getItem(selectedLanguageIndex);
            confirmListener.onConfirm(info, sheetInfo, audienceInfo, sceneInfo, languageInfo, false);
        }

        dismiss();
    }

    /**
     * The index must be within the adapter data. Before the models have loaded there is no
     * adapter, and this does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    private void selectModel(int index) {
        if (modelAdapter == null) {
            return;
        }
        // Every flag is cleared first and then the one at index is set, so exactly one model is
        // flagged. The adapter's selected position is kept in step with the flags.
        selectedModelIndex = index;
        for (int i = 0; i < modelAdapter.getData().size(); i++) {
            ModelInfo item = modelAdapter.getItem(i);
            item.setSelect(false);
        }
        modelAdapter.getItem(index).setSelect(true);
        modelAdapter.getSelectedPosition();
        modelAdapter.setSelectedPosition(index);
        modelAdapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectSheet(int index) {
        // Sets the chosen flag and clears the rest, leaving exactly one item selected. It neither
        // scrolls the list nor writes to SPUtils.
        selectedSheetIndex = index;
        sheetAdapter.getItem(index).setSelect(true);
        for (int i = 0; i < sheetAdapter.getData().size(); i++) {
            if (i != index) {
                sheetAdapter.getItem(i).setSelect(false);
            }
        }
        sheetAdapter.notifyDataSetChanged();
    }

    /**
     * Posted from initSheet so it runs after layout; it scrolls to the index the cache loop chose.
     */
    private void scrollSheetToSelected() {
        sheetRecycler.smoothScrollToPosition(selectedSheetIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectAudience(int index) {
        selectedAudienceIndex = index;
        ThemeSetInfo item = audienceAdapter.getItem(index);
        // Choosing the custom tag shows the EditText and posts a scroll of the enclosing
        // NestedScrollView to the bottom, bringing the field into view. Any other tag hides the
        // field without clearing its text, so switching back to custom shows the earlier input.
        if (item.getText().equals("自定义")) {
            audienceEditText.setVisibility(View.VISIBLE);
            audienceScrollView.post(this::scrollAudienceDown);
        } else {
            audienceEditText.setVisibility(View.GONE);
        }
        item.setSelect(true);
        for (int i = 0; i < audienceAdapter.getData().size(); i++) {
            if (i != index) {
                audienceAdapter.getItem(i).setSelect(false);
            }
        }
        audienceAdapter.notifyDataSetChanged();
    }

    private void scrollAudienceToSelected() {
        audienceRecycler.smoothScrollToPosition(selectedAudienceIndex);
    }

    /**
     * FOCUS_DOWN scrolls the NestedScrollView to the bottom of its content, where the custom field
     * sits.
     */
    private void scrollAudienceDown() {
        audienceScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }


    @SuppressLint("NotifyDataSetChanged")
    private void selectScene(int index) {
        selectedSceneIndex = index;
        ThemeSetInfo item = sceneAdapter.getItem(index);
        // Works like selectAudience: the custom tag shows the scene field and scrolls it into
        // view, and any other tag hides the field and keeps its text.
        if (item.getText().equals("自定义")) {
            sceneEditText.setVisibility(View.VISIBLE);
            sceneScrollView.post(this::scrollSceneDown);
        } else {
            sceneEditText.setVisibility(View.GONE);
        }
        item.setSelect(true);
        for (int i = 0; i < sceneAdapter.getData().size(); i++) {
            if (i != index) {
                sceneAdapter.getItem(i).setSelect(false);
            }
        }
        sceneAdapter.notifyDataSetChanged();
    }

    private void scrollSceneToSelected() {
        sceneRecycler.smoothScrollToPosition(selectedSceneIndex);
    }

    private void scrollSceneDown() {
        sceneScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectLanguage(int index) {
        // Leaves exactly one language flagged; the stored value changes only in onSureClick or
        // reset.
        selectedLanguageIndex = index;
        languageAdapter.getItem(index).setSelect(true);
        for (int i = 0; i < languageAdapter.getData().size(); i++) {
            if (i != index) {
                languageAdapter.getItem(i).setSelect(false);
            }
        }
        languageAdapter.notifyDataSetChanged();
    }

    private void scrollLanguageToSelected() {
        languageRecycler.smoothScrollToPosition(selectedLanguageIndex);
    }

    /**
     * Commits the sections in order: model, sheet, audience, scene, then language. For each one,
     * the saved index takes the selected one and the item's value is written to SPUtils. If the
     * custom audience or scene tag is chosen with an empty field, the method returns with a toast
     * at that step; values written by earlier steps stay stored and the dialog stays open.
     */
    private void onSureClick(View view) {
        if (models.isEmpty()) {
            showToast("模型加载中，请稍候");
            return;
        }
        if (selectedModelIndex != savedModelIndex) {
            savedModelIndex = selectedModelIndex;
        }
        // Stores the model's code, not its index, so initModel can find the model again even if
        // the loaded list is in a different order.
        SPUtils.put("ModelCode", models.get(selectedModelIndex).code);

        if (selectedSheetIndex != savedSheetIndex) {
            savedSheetIndex = selectedSheetIndex;
        }
        SPUtils.put("Sheet", sheetAdapter.getItem(selectedSheetIndex).getSheet());

        if (selectedAudienceIndex != savedAudienceIndex) {
            savedAudienceIndex = selectedAudienceIndex;
        }
        if (audienceEditText.getText().toString().equals("") && audienceAdapter.getItem(selectedAudienceIndex).getText().equals("自定义")) {
            showToast("请输入自定义受众");
            return;
        }
        SPUtils.put("Audience", audienceAdapter.getItem(selectedAudienceIndex).getAudience());

        if (selectedSceneIndex != savedSceneIndex) {
            savedSceneIndex = selectedSceneIndex;
        }
        if (sceneEditText.getText().toString().equals("") && sceneAdapter.getItem(selectedSceneIndex).getText().equals("自定义")) {
            showToast("请输入自定义场景");
            return;
        }
        SPUtils.put("Scene", sceneAdapter.getItem(selectedSceneIndex).getScene());

        if (selectedLanguageIndex != savedLanguageIndex) {
            savedLanguageIndex = selectedLanguageIndex;
        }
        SPUtils.put("Language", languageAdapter.getItem(selectedLanguageIndex).getLanguage());

        // 保存输入方式
        SPUtils.put("INPUT_ALL", inputAll[0]);

        if (confirmListener != null) {
            ModelInfo info = models.get(selectedModelIndex);
            ThemeSetInfo sheetInfo = sheetAdapter.getItem(selectedSheetIndex);
            ThemeSetInfo audienceInfo = audienceAdapter.getItem(selectedAudienceIndex);
            ThemeSetInfo sceneInfo = sceneAdapter.getItem(selectedSceneIndex);
            ThemeSetInfo languageInfo = languageAdapter.getItem(selectedLanguageIndex);
            confirmListener.onConfirm(info, sheetInfo, audienceInfo, sceneInfo, languageInfo, inputAll[0]);
        }

        // The reporter is trimmed before both the empty check and storing, so "  Team A  " is
        // saved as "Team A", and a name made only of spaces counts as empty.
        if (reporterEditText.getText().toString().trim().equals("")) {
            showToast("请输入汇报人");
            return;
        }
        SPUtils.put("REPORTER", reporterEditText.getText().toString().trim());
        dismiss();
    }

    private void onResetClick(View view) {
        reset();
    }

    private void onCancelClick(View view) {
        // Moves every list back to its saved index, so the flags drop any taps made since the last
        // commit. Nothing is written to SPUtils. The reporter field and the switch keep what is on
        // screen, and selectModel does nothing if the models have not loaded.
        selectModel(savedModelIndex);
        selectSheet(savedSheetIndex);
        selectAudience(savedAudienceIndex);
        selectScene(savedSceneIndex);
        selectLanguage(savedLanguageIndex);
        dismiss();
    }

    /**
     * Reloads the reporter name and input-way flag from SPUtils into the field, the switch and
     * inputAll[0], so on-screen edits that were never committed are discarded.
     */
    public void restoreReporterAndInput() {
        String cacheReporter = (String) SPUtils.get("REPORTER", "PPT制作岛");
        reporterEditText.setText(cacheReporter);
        reporterEditText.setSelection(cacheReporter.length());

        boolean cacheInput = (boolean) SPUtils.get("INPUT_ALL", false);
        inputAll[0] = cacheInput;
        inputWaySwitch.setChecked(cacheInput);
    }

    /**
     * The item click listeners are field initializers, so they exist before onCreate and the model
     * load callback pass them to the adapters. Each one forwards the tapped position to its select
     * method.
     */
    OnItemClickListener modelClickListener = new OnItemClickListener() {

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectModel(position);
        }
    };

    OnItemClickListener sheetClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectSheet(position);
        }
    };

    OnItemClickListener audienceClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectAudience(position);
        }
    };

    OnItemClickListener sceneClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectScene(position);
        }
    };

    OnItemClickListener languageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectLanguage(position);
        }
    };

    /**
     * Optional: when it is null, sure and reset still store values and can close the dialog.
     */
    private OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }
}
