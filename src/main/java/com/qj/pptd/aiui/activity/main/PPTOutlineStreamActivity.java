/*
 * Generates a PPT outline by streaming. readExtras picks an endpoint code and parameters from
 * whichever source extra is present, and startStream shows each chunk as it arrives. When the
 * stream finishes, the accumulated Markdown becomes a flat chapter list for editing. Next either
 * opens template selection directly, when the outline is unedited and has a server id, or first
 * saves the outline through code "1071" to obtain a fresh id. The streaming flag blocks regenerate
 * and next while any request is running.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.adapter.rv.PptOutlineChapterAdapter;
import com.qj.pptd.aiui.adapter.rv.PptOutlineSubChapterAdapter;
import com.qj.pptd.network.ApiCallbacks;
import com.qj.pptd.network.StreamApiClient;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.network.bean.PptOutlineItemBean;
import com.qj.pptd.utils.MarkdownConverter;
import com.qj.pptd.utils.MarkdownToJsonConverter;
import com.qj.pptd.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import app.binding.ActivityPptOutlineStreamBinding;
import okhttp3.sse.EventSource;

/**
 * 大纲生成：按来源屏幕送来的参数选择流式接口，边生成边显示；生成结束后把 Markdown 大纲
 * 转成章节列表供编辑（改标题、增删小节、润色），再进入选择模板。
 * 来源：MainIdea(+Sheet/Language/Audience/Scene/REPORTER)、LongText(+IsOriginal)、CONTENT、
 * CustomOutline/Custom_Outline(+HasContent)、CoursewareToPpt、PromptToPpt、YEAR_END_SPECIAL、key(上传文件)。
 */
public class PPTOutlineStreamActivity extends BaseVBActivity<ActivityPptOutlineStreamBinding> {

    /**
     * Shared by every endpoint. Some sources replace it with the ParamsInfos they sent.
     */
    private ParamsInfos params;
    private String code;
    private String mainIdea;
    private String language;
    private String reporter;
    private String sheet;
    private String audience;
    private String scene;

    /**
     * Holds the whole generated outline, built from the outputContent chunks of each event.
     */
    private final StringBuilder markdown = new StringBuilder();
    /**
     * The latest non-null outlineId from any event, which is sent on to template selection.
     */
    private String outlineId;
    private String pptTitle;
    private PptOutlineChapterAdapter chapterAdapter;
    /**
     * True from the start of a request until its finish or failure. It blocks regenerate and next
     * while true.
     */
    private boolean streaming = false;
    /**
     * Set by the chapter adapter's change callback and reset on each new stream and after opening
     * template selection.
     */
    private boolean edited = false;

    @Override
    protected void initView() {
        initTitleBar(getBinding().titleBar.titleLayout, true, false);
        setTitleText("生成大纲");
        readExtras();
        // These are static adapter flags shared by every instance, so onDestroy resets editable
        // and hintEnabled.
        PptOutlineSubChapterAdapter.language = language;
        PptOutlineSubChapterAdapter.editable = true;
        PptOutlineSubChapterAdapter.hintEnabled = getIntent().getBooleanExtra("isInputAll", false);
        chapterAdapter = new PptOutlineChapterAdapter(changed -> edited = changed);
        getBinding().outlineRv.setLayoutManager(new LinearLayoutManager(this));
        getBinding().outlineRv.setAdapter(chapterAdapter);
        chapterAdapter.setOnItemChildClickListener((adapter, view, position) -> chapterAdapter.showEditDialog(position, null));
        getBinding().regenerateTv.setOnClickListener(this::onRegenerateClick);
        getBinding().nextTv.setOnClickListener(this::onNextClick);
        startStream();
    }

    /**
     * 按来源决定接口号和参数。
     */
    private void readExtras() {
        Intent intent = getIntent();
        language = intent.getStringExtra("Language");
        // With no language extra, "zh_hans" is used.
        if (StringUtil.isEmpty(language)) {
            language = "zh_hans";
        }
        reporter = intent.getStringExtra("REPORTER");
        sheet = intent.getStringExtra("Sheet");
        audience = intent.getStringExtra("Audience");
        scene = intent.getStringExtra("Scene");
        mainIdea = intent.getStringExtra("MainIdea");
        // Either spelling of the custom outline extra is accepted. The underscored one is read
        // only when the other is absent.
        String customOutline = intent.getStringExtra("CustomOutline");
        if (customOutline == null) {
            customOutline = intent.getStringExtra("Custom_Outline");
        }
        params = new ParamsInfos();
        // The checks run in a fixed order, and the first source found wins. For example, an intent
        // with both "LongText" and "CONTENT" uses the long-text endpoint.
        if (intent.hasExtra("CoursewareToPpt")) {
            params = (ParamsInfos) intent.getSerializableExtra("CoursewareToPpt");
            code = "1086";
            mainIdea = params.content;
        } else if (intent.hasExtra("PromptToPpt")) {
            params = (ParamsInfos) intent.getSerializableExtra("PromptToPpt");
            code = "1088";
            mainIdea = params.content;
        } else if (intent.hasExtra("YEAR_END_SPECIAL")) {
            params = (ParamsInfos) intent.getSerializableExtra("YEAR_END_SPECIAL");
            code = "1082";
            mainIdea = params.job;
        } else if (customOutline != null) {
            params.outlineText = customOutline;
            // With "HasContent" the text is sent both as outline and as long text to "1085".
            // Otherwise only the outline goes to "1071".
            code = intent.getBooleanExtra("HasContent", false) ? "1085" : "1071";
            if (code.equals("1085")) {
                params.longText = customOutline;
            }
        } else if (intent.hasExtra("LongText")) {
            params.longText = intent.getStringExtra("LongText");
            code = intent.getBooleanExtra("IsOriginal", false) ? "1087" : "1070";
        } else if (intent.hasExtra("CONTENT")) {
            params.content = intent.getStringExtra("CONTENT");
            code = "1076";
            params.isOriginal = intent.getBooleanExtra("IsOriginal", false);
        } else if (intent.hasExtra("key")) {
            params.content = intent.getStringExtra("key");
            code = "1056";
        } else {
            params.content = mainIdea;
            // The presence of "Audience", even with a null value, chooses "1080" over "1055".
            code = intent.hasExtra("Audience") ? "1080" : "1055";
        }
        // These assignments run for every source, so a ParamsInfos received from a caller has its
        // language, sheet, audience, scene and reporter replaced by the extras read above, null
        // included.
        params.language = language;
        params.sheet = sheet;
        params.audience = audience;
        params.scene = scene;
        params.reporter = reporter;
        if (!StringUtil.isEmpty(mainIdea)) {
            getBinding().mainIdeaTv.setText(mainIdea);
        }
    }

    private void startStream() {
        // All earlier output and the old id are cleared, so a regenerated outline starts from
        // nothing.
        markdown.setLength(0);
        outlineId = null;
        edited = false;
        streaming = true;
        getBinding().streamTv.setText("正在生成大纲...");
        getBinding().streamSv.setVisibility(View.VISIBLE);
        getBinding().outlineRv.setVisibility(View.GONE);
        // Next stays disabled until showOutline has produced rows.
        getBinding().nextTv.setEnabled(false);
        request(code, params, new OutlineListener(false));
    }

    private void request(String code, ParamsInfos p, ApiCallbacks.ResponseListener listener) {
        StreamApiClient client = StreamApiClient.getInstance();
        // Any code not listed, which includes "1055", goes to the plain requestStreamOutline.
        switch (code) {
            case "1086":
                client.requestStreamOutlineIntegration4Courseware(p, listener);
                break;
            case "1088":
                client.requestStreamOutlineSpecialSubjectIntegration(p, listener);
                break;
            case "1082":
                client.requestStreamOutlineYearEnd(p, listener);
                break;
            case "1085":
                client.requestStreamOutlineByOutlineIntegration(p, listener);
                break;
            case "1071":
                client.requestStreamOutlineByOutline(p, listener);
                break;
            case "1087":
                client.requestOutlineIntegrationOriginal(p, listener);
                break;
            case "1070":
                client.requestStreamOutlineByLongText(p, listener);
                break;
            case "1076":
                client.requestStreamOutlineByTirade(p, listener);
                break;
            case "1056":
                client.requestOutlinePluginStream(p, listener);
                break;
            case "1080":
                client.requestStreamOutlineIntegration(p, listener);
                break;
            default:
                client.requestStreamOutline(p, listener);
                break;
        }
    }

    /**
     * 每个事件的 data.outputContent 是新生成的一段 Markdown，data.outlineId 是服务端保存的大纲 id。
     * saving 为 true 时是把编辑过的大纲交给服务端保存，结束后直接进入选择模板。
     */
    private class OutlineListener implements ApiCallbacks.ResponseListener {
        /**
         * True when the request saves an edited outline. Content chunks are then ignored, and
         * finishing goes straight to template selection.
         */
        private final boolean saving;
        /**
         * Once an error has been handled, failed stops onStart and onFinish from handling the same
         * request again.
         */
        private boolean failed = false;

        OutlineListener(boolean saving) {
            this.saving = saving;
        }

        @Override
        public void onResponse(EventSource eventSource, String question, String id, String result) {
            // Events may arrive off the UI thread, so each one is handed to the UI thread before
            // touching views or the markdown buffer.
            runOnUiThread(() -> onEvent(result, saving));
        }

        @Override
        public void onError(String code, List<String> illegalTexts, String message) {
            // Set before posting, so an onFinish that arrives right after is already ignored.
            failed = true;
            runOnUiThread(() -> {
                streaming = false;
                if (illegalTexts != null && !illegalTexts.isEmpty()) {
                    showToast(String.format("请检查敏感词[%s]", illegalTexts.get(0)));
                } else {
                    showToast(StringUtil.isEmpty(message) ? "生成失败，请重试" : message);
                }
                onStreamStopped(saving);
            });
        }

        @Override
        public void onStart() {
            // 连接失败时客户端回调的是 onStart
            if (!failed) {
                failed = true;
                runOnUiThread(() -> {
                    streaming = false;
                    showToast("网络连接失败，请重试");
                    onStreamStopped(saving);
                });
            }
        }

        @Override
        public void onFinish() {
            if (failed) {
                return;
            }
            runOnUiThread(() -> {
                streaming = false;
                if (saving) {
                    hideLoading();
                    goSelectTemplate();
                } else {
                    // The generated outline is shown only when the stream ends without an error.
                    showOutline();
                }
            });
        }
    }

    /**
     * Only events whose "data" is a JSON object are used. Everything else is skipped silently.
     */
    private void onEvent(String result, boolean saving) {
        try {
            JsonElement element = JsonParser.parseString(result);
            if (!element.isJsonObject() || !element.getAsJsonObject().has("data")
                    || !element.getAsJsonObject().get("data").isJsonObject()) {
                return;
            }
            JsonObject data = element.getAsJsonObject().getAsJsonObject("data");
            if (data.has("outlineId") && !data.get("outlineId").isJsonNull()) {
                outlineId = data.get("outlineId").getAsString();
            }
            // In saving mode only the new outlineId matters, and the returned text is not shown.
            if (!saving && data.has("outputContent") && !data.get("outputContent").isJsonNull()) {
                markdown.append(data.get("outputContent").getAsString());
                getBinding().streamTv.setText(markdown.toString());
                // Posted so the scroll runs after the new text has been laid out, which keeps the
                // latest chunk in view.
                getBinding().streamSv.post(() -> getBinding().streamSv.fullScroll(View.FOCUS_DOWN));
            }
        } catch (Exception e) {
            // A malformed event is skipped without stopping the stream.
            e.printStackTrace();
        }
    }

    private void onStreamStopped(boolean saving) {
        // A failed save re-enables next so the user can retry, and the list stays as edited.
        if (saving) {
            hideLoading();
            getBinding().nextTv.setEnabled(true);
            return;
        }
        // If any text arrived before the failure, the partial outline is still shown for editing.
        if (markdown.length() > 0) {
            showOutline();
        } else {
            getBinding().streamTv.setText("生成失败，请点击重新生成");
        }
    }

    /**
     * "# 标题" 是 PPT 标题；"## 章" 与 "### 页" 平铺成章节列表，页的子项是 "#### 小节"，小节的子项是正文。
     */
    private void showOutline() {
        String json = MarkdownToJsonConverter.convertMarkdownToJson(markdown.toString());
        List<PptOutlineItemBean> roots = new Gson().fromJson(json, new TypeToken<List<PptOutlineItemBean>>() {
        }.getType());
        List<PptOutlineItemBean> rows = new ArrayList<>();
        // The title defaults to the main idea. Each level-1 root overrides it, so the last one
        // wins.
        pptTitle = mainIdea;
        for (PptOutlineItemBean root : roots) {
            if (root.getLevel() == 1) {
                pptTitle = root.getTitle();
                if (root.getChildren() != null) {
                    flatten(root.getChildren(), rows);
                }
            } else {
                // Roots below level 1 are flattened the same way as the children of a title.
                flatten(java.util.Collections.singletonList(root), rows);
            }
        }
        // Markdown that yields no rows is treated as a failed generation, and next stays disabled.
        if (rows.isEmpty()) {
            getBinding().streamTv.setText("生成失败，请点击重新生成");
            return;
        }
        if (!StringUtil.isEmpty(pptTitle)) {
            getBinding().mainIdeaTv.setText(pptTitle);
        }
        chapterAdapter.setList(rows);
        getBinding().streamSv.setVisibility(View.GONE);
        getBinding().outlineRv.setVisibility(View.VISIBLE);
        getBinding().nextTv.setEnabled(true);
    }

    /**
     * A level-2 chapter is added without its children, followed by its pages. For example, "## A"
     * with "### a1" and "### a2" gives rows A, a1, a2. Other levels are added with their children
     * intact.
     */
    private static void flatten(List<PptOutlineItemBean> nodes, List<PptOutlineItemBean> rows) {
        for (PptOutlineItemBean node : nodes) {
            if (node.getLevel() == 2) {
                List<PptOutlineItemBean> pages = node.getChildren();
                node.setChildren(null);
                rows.add(node);
                if (pages != null) {
                    flatten(pages, rows);
                }
            } else {
                rows.add(node);
            }
        }
    }

    /**
     * 当前列表（可能已编辑）转回 Markdown。
     */
    private String currentMarkdown() {
        // The title is added back as a level-1 item, so the Markdown sent for saving starts with
        // "# title" when a title exists.
        List<PptOutlineItemBean> all = new ArrayList<>();
        if (!StringUtil.isEmpty(pptTitle)) {
            PptOutlineItemBean title = new PptOutlineItemBean();
            title.setTitle(pptTitle);
            title.setLevel(1);
            all.add(title);
        }
        all.addAll(chapterAdapter.getData());
        return MarkdownConverter.convertJsonToMarkdown(new Gson().toJson(all));
    }

    private void onRegenerateClick(View view) {
        // Ignored while a request runs. The earlier stream is cancelled before a new one starts.
        if (streaming) {
            return;
        }
        StreamApiClient.getInstance().cancel();
        startStream();
    }

    /**
     * 未编辑且已有大纲 id 时直接选模板；否则先把当前大纲交给服务端（按大纲生成接口）取得新的大纲 id。
     */
    private void onNextClick(View view) {
        if (streaming || chapterAdapter.getData().isEmpty()) {
            return;
        }
        // An unedited outline with a server id is reused, so no save request is sent.
        if (!edited && !StringUtil.isEmpty(outlineId)) {
            goSelectTemplate();
            return;
        }
        ParamsInfos save = new ParamsInfos();
        save.outlineText = currentMarkdown();
        save.language = language;
        streaming = true;
        getBinding().nextTv.setEnabled(false);
        showLoading("正在保存大纲...");
        // The edited Markdown is saved through the by-outline endpoint. Its outlineId arrives in
        // the events, and onFinish then opens template selection.
        request("1071", save, new OutlineListener(true));
    }

    private void goSelectTemplate() {
        Intent intent = new Intent(this, SelectTemplateActivity.class);
        intent.putExtra("OutlineId", outlineId);
        // The outline's own title is preferred over the original main idea when one was found.
        intent.putExtra("MainIdea", StringUtil.isEmpty(pptTitle) ? mainIdea : pptTitle);
        intent.putExtra("Language", language);
        intent.putExtra("REPORTER", reporter);
        intent.putExtra("Sheet", sheet);
        intent.putExtra("Audience", audience);
        intent.putExtra("Scene", scene);
        startActivity(intent);
        // Reset so that coming back and pressing next again reuses the same outlineId without
        // saving again.
        edited = false;
        getBinding().nextTv.setEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // The stream is cancelled so no callback reaches a destroyed screen, and the static
        // adapter flags are reset for the next user of the adapter.
        StreamApiClient.getInstance().cancel();
        PptOutlineSubChapterAdapter.editable = false;
        PptOutlineSubChapterAdapter.hintEnabled = false;
        super.onDestroy();
    }
}
