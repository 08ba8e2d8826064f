/*
 * Shows AI-generated text on a result screen, either passed ready-made in the intent or streamed
 * piece by piece from the server. initView chooses the path: a "result" extra is shown at once;
 * otherwise the request parameters start a stream, and its listener appends each piece to
 * resultText and to the text view on the UI thread. The streaming flag ties the parts together. It
 * blocks the copy, export, save and create-PPT actions while true, is cleared by onFinish or the
 * first onError, and tells onDestroy whether to cancel the connection.
 */
package com.qj.pptd.aiui.activity.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.activity.main.PPTOutlineStreamActivity;
import com.qj.pptd.greendao.WorksFileDaoHelper;
import com.qj.pptd.network.ApiCallbacks;
import com.qj.pptd.network.StreamApiClient;
import com.qj.pptd.network.bean.ChatInfo;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.network.bean.WorksFileBean;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.widget.StreamEditText;

import java.util.List;

import okhttp3.sse.EventSource;

/**
 * 结果页：按 "key"（1038 magicChatStream / 1020 pseudoBd）把 "key_index" 的请求发给流式接口，
 * 文字边到边显示；结束后可复制、导出、保存到我的作品、生成PPT。带 "result" 时直接显示该文字。
 */
public class ResultShowActivity extends BaseActivity {
    LinearLayout mRootLl;
    TextView mTitleTv;
    StreamEditText mResultTv;
    TextView mRightTv;
    TextView mSizeTv;
    NestedScrollView mNestedScrollView;
    LottieAnimationView mLottieAnimationView;
    LinearLayout mOriginalLl;
    TextView mOriginalTv;
    TextView mOriginalityTv;
    LinearLayout mLevelLl;
    LinearLayout mOriginalityLl;
    LinearLayout mTipLl;
    TextView exportTv;
    LinearLayout mCopyLl;
    TextView mCopyTv;
    LinearLayout mCreatePptLl;

    /**
     * Title passed in the "from" extra; shown in the title view and used as the file-name prefix
     * in saveText.
     */
    private String from;
    /**
     * True from the start of a request until onFinish or the first onError runs; it is set and
     * read on the UI thread.
     */
    private boolean streaming = false;
    /**
     * All text received so far; it is the source for the character count and for the final text
     * that showResult(false) sets.
     */
    private final StringBuilder resultText = new StringBuilder();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_result_show;
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.title_bar));
        from = getIntent().getStringExtra("from");
        mTitleTv.setText(from);
        mOriginalityLl.setVisibility(View.GONE);
        mLevelLl.setVisibility(View.GONE);
        // A ready result skips the network entirely and shows the action bar straight away.
        String result = getIntent().getStringExtra("result");
        if (result != null) {
            resultText.append(result);
            showResult(false);
            return;
        }
        ParamsInfos paramsInfos = (ParamsInfos) getIntent().getSerializableExtra("key_index");
        String key = getIntent().getStringExtra("key");
        // Without parameters there is nothing to send, so the screen closes after a toast.
        if (paramsInfos == null) {
            showToast("请求参数缺失");
            finish();
            return;
        }
        // 1020（润色）显示原文
        if ("1020".equals(key) && !StringUtil.isEmpty(paramsInfos.content)) {
            mOriginalLl.setVisibility(View.VISIBLE);
            mOriginalTv.setText(paramsInfos.content);
        } else {
            mOriginalLl.setVisibility(View.GONE);
        }
        // Set before the request starts, so a tap that arrives before the first piece is already
        // blocked.
        streaming = true;
        showResult(true);
        if ("1020".equals(key)) {
            StreamApiClient.getInstance().requestPseudoBd(paramsInfos, streamListener);
        } else {
            StreamApiClient.getInstance().requestMagicChatStream(paramsInfos, streamListener);
        }
    }

    private final ApiCallbacks.ResponseListener streamListener = new ApiCallbacks.ResponseListener() {
        // Guards against a second error report for the same request; once it is set, later onError
        // calls do nothing.
        private boolean failed = false;

        @Override
        public void onError(String code, List<String> words, String message) {
            // "400" 是检测到敏感词；其它代码是连接或服务端失败。敏感词拦截后取消连接时的再次失败不再提示
            runOnUiThread(() -> {
                if (failed) {
                    return;
                }
                failed = true;
                streaming = false;
                showResult(false);
                if ("400".equals(code)) {
                    // For example, words = ["X"] gives the message quoting X; a null or empty list
                    // falls back to the generic violation text.
                    showToast(words != null && !words.isEmpty() ? "'" + words.get(0) + "'以上内容含有违规，请修改后重试!" : "创作内容违规，请修改后重试!");
                } else {
                    showToast("网络异常，请稍后重试");
                }
            });
        }

        @Override
        public void onResponse(EventSource eventSource, String content, String id, String data) {
            // Events that fail to parse or carry no data object are dropped; the stream goes on.
            ChatInfo chatInfo = GsonUtils.jsonToBean(data, ChatInfo.class);
            if (chatInfo == null || chatInfo.data == null) {
                return;
            }
            String piece = chatInfo.data.outputContent;
            // outputContent is preferred; the first entry of results is used only when
            // outputContent is null.
            if (piece == null && chatInfo.data.results != null && !chatInfo.data.results.isEmpty()) {
                piece = chatInfo.data.results.get(0);
            }
            if (piece == null) {
                return;
            }
            final String text = piece;
            runOnUiThread(() -> {
                // A piece that arrives after the activity has started finishing is discarded, so
                // no view of a closing screen is updated.
                if (isFinishing()) {
                    return;
                }
                resultText.append(text);
                // Appending keeps the text growing in place; showResult(false) later replaces it
                // with resultText in one step.
                mResultTv.append(text);
                mSizeTv.setText(resultText.length() + "字");
                // Keeps the newest text in view while it streams.
                mNestedScrollView.fullScroll(View.FOCUS_DOWN);
            });
        }

        @Override
        public void onFinish() {
            // Clears streaming and reveals the actions; if an error came first, showResult simply
            // runs again with the same text.
            runOnUiThread(() -> {
                streaming = false;
                showResult(false);
            });
        }
    };

    /**
     * 生成中显示动画并隐藏操作栏；结束后显示全文与操作栏。
     */
    private void showResult(boolean loading) {
        // Skips view updates once the activity is finishing, because stream callbacks can land
        // after finish().
        if (isFinishing()) {
            return;
        }
        mLottieAnimationView.setVisibility(loading ? View.VISIBLE : View.GONE);
        mTipLl.setVisibility(loading ? View.GONE : View.VISIBLE);
        if (!loading) {
            // Overwrites whatever the view holds with the accumulated text, so when loading ends
            // the view matches resultText exactly.
            mResultTv.setText(resultText.toString());
            mSizeTv.setText(resultText.length() + "字");
        }
    }

    /**
     * Back always works; every other action waits until streaming ends and the shown text is
     * non-empty. The text is read from the view at tap time, not from resultText.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.m_back_iv:
                finish();
                return;
        }
        if (streaming) {
            showToast("内容生成中，请稍候");
            return;
        }
        String text = mResultTv.getText().toString();
        if (StringUtil.isEmpty(text)) {
            showToast("暂无内容");
            return;
        }
        switch (v.getId()) {
            case R.id.m_copy_ll:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("result", text));
                showToast("复制成功");
                break;
            case R.id.export_tv:
                // Writes a new txt file through saveText and passes its bean to the export helper,
                // so each tap writes its own file.
                FileUtil.exportPPT(this, saveText(text));
                break;
            case R.id.save_tv:
            case R.id.m_right_tv:
                // Each save writes a file through saveText before storing the returned bean.
                WorksFileDaoHelper.getInstance().getDao().insertOrReplace(saveText(text));
                showToast("已保存到我的作品");
                break;
            case R.id.m_create_ppt_ll:
                Intent intent = new Intent(this, PPTOutlineStreamActivity.class);
                intent.putExtra("LongText", text);
                intent.putExtra("IsOriginal", false);
                intent.putExtra("isInputAll", false);
                startActivity(intent);
                break;
        }
    }

    /**
     * 把文字写成作品目录下的 txt 文件，返回对应的作品文件。
     */
    private WorksFileBean saveText(String text) {
        // For example, from = "Essay" at 5,432,100 ms gives "Essay_5432.txt"; a null or empty from
        // uses the "AI创作" prefix. Two saves within the same second share one name.
        String fileName = (StringUtil.isEmpty(from) ? "AI创作" : from) + "_" + System.currentTimeMillis() / 1000 + ".txt";
        String path = CommonConfig.getWorksPath() + fileName;
        FileUtil.saveFile(path, text, false);
        WorksFileBean worksFile = new WorksFileBean();
        // The size is read back from the written file, so it reflects what saveFile actually
        // stored.
        worksFile.setFileSize(FileUtil.getFileSize(path));
        worksFile.setFileSwitchResult(2);
        worksFile.setFileTitle(fileName);
        worksFile.setFileName(fileName);
        return worksFile;
    }

    @Override
    protected void onDestroy() {
        // Only an active stream is cancelled; after onFinish or onError there is no open request
        // left.
        if (streaming) {
            StreamApiClient.getInstance().cancel();
        }
        super.onDestroy();
    }
}
