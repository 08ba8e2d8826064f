/*
 * Adapter for the page (chapter) rows of a presentation outline. Each row shows a title, an icon
 * chosen by level, and its sub-items in a nested list run by a fresh PptOutlineSubChapterAdapter
 * that gets the same change listener. Bottom dialogs let the user retitle a page, add pages or
 * sub-items (at most four per page), and delete rows. A page can also be sent as markdown to
 * ChatApi for polishing, and the returned text can replace its sub-items. Every edit sets isEdited
 * and notifies editListener, while the static editable, hintEnabled and language values on
 * PptOutlineSubChapterAdapter act as state shared by both adapters.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.mingyang.common.utils.AppUtils;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.dialog.CommonDialog;
import com.qj.pptd.aiui.dialog.LoadingDialog;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.PptEmbellishBean;
import com.qj.pptd.network.bean.PptOutlineItemBean;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.MarkdownConverter;
import com.qj.pptd.utils.MarkdownToJsonConverter;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.widget.ChineseNumberEditText;

import callback.StringResultListener;
import logger.AppLogger;
import dialogstyle.CommonDialogStyle;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PptOutlineChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean,
    PptOutlineChapterAdapter.PptOutlineViewHolder> {

    /**
     * Only ever set to true in this class, so editListener always receives true after any edit.
     */
    private boolean isEdited = false;
    /**
     * Handed to every nested sub-adapter built in convert, so edits at both levels reach the same
     * listener.
     */
    OnOutlineChangedListener editListener;
    /**
     * Created lazily by showLoading and reused afterwards; the request callbacks in requestPolish
     * dismiss it.
     */
    protected LoadingDialog loadingDialog;

    public PptOutlineChapterAdapter(OnOutlineChangedListener editListener) {
        super(R.layout.item_ppt_outline_chapter);
        // Registers iv_edit_2 as a child-click view so a listener set on this adapter from outside
        // can receive its clicks, for example to call showEditDialog with a null sub-adapter.
        addChildClickViewIds(R.id.iv_edit_2);
        this.editListener = editListener;
    }

    /**
     * Returns the typed holder so convert can use its cached views without repeated findViewById
     * calls.
     */
    @Override
    protected PptOutlineViewHolder createBaseViewHolder(View view) {
        return new PptOutlineViewHolder(view);
    }

    @Override
    protected void convert(@NonNull PptOutlineViewHolder holder, PptOutlineItemBean item) {
        // The position is read once at bind time and captured by the click listeners below; the
        // range notifications after edits rebind later rows, which refreshes it.
        int position = getItemPosition(item);
        holder.tvTitle.setText(item.getTitle());

        // Level 3 marks a page row and gets its own icon; any other level falls back to the point
        // icon.
        if (item.getLevel() == 3) {
            holder.ivIcon.setImageResource(R.mipmap.bg_level_3);
        } else {
            holder.ivIcon.setImageResource(R.mipmap.icon_point_outline_1);
        }


        // Child items are shown in a nested list
        if (item.getChildren() != null && item.getChildren().size() > 0) {
            holder.recyclerViewChildren.setVisibility(View.VISIBLE);
            // A new sub-adapter is built on every bind, so replacing or mutating
            // item.getChildren() takes effect once this row is rebound.
            PptOutlineSubChapterAdapter subAdapter = new PptOutlineSubChapterAdapter(editListener);
            subAdapter.setNewInstance(item.getChildren());
            holder.recyclerViewChildren.setAdapter(subAdapter);
            holder.recyclerViewChildren.setLayoutManager(new LinearLayoutManager(getContext()));
            // position1 is the index inside the nested list, not in this adapter.
            subAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
                onChildClick(subAdapter, adapter, view, position1);
            });
        } else {
            holder.recyclerViewChildren.setVisibility(View.GONE);
        }
        // The polish icon depends on static flags shared with the sub-adapter, so changing them
        // affects every row at its next bind.
        if (PptOutlineSubChapterAdapter.editable || PptOutlineSubChapterAdapter.hintEnabled) {
            holder.ivIcon2.setVisibility(View.VISIBLE);
        } else {
            holder.ivIcon2.setVisibility(View.GONE);
        }
        // Tapping the title opens the retitle dialog for this row.
        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRetitleDialog(position);
            }
        });
        // Polishing needs a non-empty page title and a first sub-item whose children list is
        // non-null and whose title is not empty; each failed check shows a toast and sends
        // nothing.
        holder.ivIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLogger.d(GsonUtils.beanToJson(item));
                if (item.getTitle() == null || item.getTitle().equals("")) {
                    ToastUtils.show(getContext(), "请输入页标题");
                    return;
                }
                if (item.getChildren() != null && item.getChildren().size() != 0 && item.getChildren().get(0).getChildren() != null) {
                    if (item.getChildren().get(0).getTitle().equals("")) {
                        ToastUtils.show(getContext(), "请至少输入完整的小节内容");
                        return;
                    }
                    // The row is serialised to JSON and converted to markdown, and that markdown
                    // is the content sent for polishing.
                    String str = MarkdownConverter.convertJsonToMarkdown(GsonUtils.beanToJson(item));
                    AppLogger.d(str);
                    requestPolish(position, str);
                } else {
                    ToastUtils.show(getContext(), "请至少添加一个完整小节");
                }
            }
        });
    }

    /**
     * Holds the four views each row needs: title, level icon, nested list and polish icon.
     */
    static class PptOutlineViewHolder extends BaseViewHolder {
        public final TextView tvTitle;
        public final RecyclerView recyclerViewChildren;
        public final ImageView ivIcon;
        public final ImageView ivIcon2;

        public PptOutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_content);
            ivIcon = itemView.findViewById(R.id.iv_point);
            recyclerViewChildren = itemView.findViewById(R.id.recycler_view);
            ivIcon2 = itemView.findViewById(R.id.iv_polish_2);
        }
    }

    public void setEditListener(OnOutlineChangedListener editListener) {
        this.editListener = editListener;
    }

    public OnOutlineChangedListener getEditListener() {
        return editListener;
    }

    /**
     * Receives true each time a dialog action in this adapter changes the outline.
     */
    public interface OnOutlineChangedListener {
        void onOutlineChanged(boolean changed);
    }


    /**
     * Routes a child click in a nested list to the shared edit dialog, passing that nested adapter
     * so the add and delete actions work on its rows.
     */
    private void onChildClick(PptOutlineSubChapterAdapter mAdapter, BaseQuickAdapter<?, ?> adapter, View view, int position) {
        showEditDialog(position, mAdapter);
    }

    /**
     * mAdapter 为 null 时是章节行自己的编辑（iv_edit_2，由大纲页接上）：在下方添加页、给本页添加小节、删除本行。
     */
    public void showEditDialog(int position, PptOutlineSubChapterAdapter mAdapter) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder<>(getContext());
        builder.setLayout(R.layout.dialog_outline_edit)
            .setGravity(Gravity.BOTTOM)
            .setStyle(CommonDialogStyle.CENTER)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false);
        TextView tv_add_item = (TextView) builder.findViewById(R.id.tv_add_item);
        // The separate add-item button is hidden for sub-items, so adding goes through tv_add only.
        tv_add_item.setVisibility(mAdapter == null ? View.VISIBLE : View.GONE);
        if (mAdapter == null) {
            ((TextView) builder.findViewById(R.id.tv_add)).setText("在下方添加页");
            ((TextView) builder.findViewById(R.id.tv_delete)).setText("删除该页");
        }
        // Only visible for page rows; adds a level-4 sub-item to this page.
        builder.setOnClickListener(R.id.tv_add_item, (dialog, v) -> addChapterItem(position, 4, dialog));
        // On a page row this inserts a new page below; on a sub-item it inserts a sibling sub-item
        // after the clicked one.
        builder.setOnClickListener(R.id.tv_add, (dialog, v) -> {
            if (mAdapter == null) {
                addChapterItem(position, 3, dialog);
            } else {
                addItem(position, mAdapter, dialog, v);
            }
        });
        // deleteItem removes from the sub-adapter when one is given, otherwise from this adapter.
        builder.setOnClickListener(R.id.tv_delete, (dialog, v) -> deleteItem(position, mAdapter, dialog, v));
        builder.setOnClickListener(R.id.iv_close, (dialog, v) -> dismissEditDialog(dialog, v));
        builder.show();
    }

    /**
     * updateTitle reads the field back from the same builder, so the dialog view must stay
     * reachable through it until submit.
     */
    private void showRetitleDialog(int position) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder<>(getContext());
        builder.setLayout(R.layout.dialog_retitle)
            .setGravity(Gravity.BOTTOM)
            .setStyle(CommonDialogStyle.BOTTOM)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setOnClickListener(R.id.cancel_iv, (dialog, v) -> dismissRetitleDialog(dialog, v))
            .setOnClickListener(R.id.submit_tv, (dialog, v) -> updateTitle(builder, position, dialog, v));

        ChineseNumberEditText m_input_et = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        TextView title_tv = (TextView) builder.findViewById(R.id.title_tv);
        // Pre-fills the input with the current title so the user edits rather than retypes it.
        m_input_et.setText(getData().get(position).getTitle());
        title_tv.setText("修改内容页标题");

        builder.show();
    }

    private static void dismissRetitleDialog(CommonDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The title is only changed when the cleaned input is non-empty; otherwise a toast is shown
     * and the dialog stays open.
     */
    private void updateTitle(CommonDialog.CommonDialogBuilder builder, int position, CommonDialog dialog, View v) {
        ChineseNumberEditText m_input_et = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        String text = m_input_et.getText().toString().trim();
        // Strips leading '#', '-' and whitespace, so "## - Intro" becomes "Intro" and "##" becomes
        // empty and is rejected below.
        text = text.replaceAll("^[#\\-\\s]+", "");
        if (StringUtil.isEmpty(text)) {
            ToastUtils.show(getContext(), "请输入内容");
            return;
        }

        getItem(position).setTitle(text);
        // setData replaces the row at this position and notifies it, so convert shows the new
        // title.
        setData(position, getItem(position));
        isEdited = true;
        if (editListener != null)
            editListener.onOutlineChanged(isEdited);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private static void dismissEditDialog(CommonDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * position is the index inside mAdapter; the new sub-item goes right after it, up to four
     * sub-items in total.
     */
    private void addItem(int position, PptOutlineSubChapterAdapter mAdapter, CommonDialog dialog, View v) {
        AppLogger.d("position1===  " + position);

        // With four sub-items already present, nothing is added.
        if (mAdapter.getData().size() >= 4) {
            ToastUtils.show(getContext(), "最多添加 4 个正文小标题");
            return;
        }
        // Example: three sub-items and position 1 give an insert at index 2, then a notify from
        // index 2 with count 4 - 2 = 2.
        if (position + 1 < mAdapter.getData().size()) {
            PptOutlineItemBean item = new PptOutlineItemBean();
            item.setLevel(4);
            item.setTime(String.valueOf(AppUtils.getTimestamp()));
            mAdapter.addData(position + 1, item);
            // The range notification rebinds the rows after the insert so their bound positions
            // match the list again.
            mAdapter.notifyItemRangeChanged(position + 1, mAdapter.getData().size() - (position + 1));
        } else {
            PptOutlineItemBean item = new PptOutlineItemBean();
            item.setLevel(4);
            item.setTime(String.valueOf(AppUtils.getTimestamp()));
            mAdapter.addData(item);
            // Example: three sub-items and position 2 (the last) append at index 3 and notify from
            // index 3 with count 1.
            mAdapter.notifyItemRangeChanged(position + 1, mAdapter.getData().size() - (position + 1));
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            AppLogger.d("tv_add" + mAdapter.getData().get(i));
        }

        isEdited = true;
        if (editListener != null)
            editListener.onOutlineChanged(isEdited);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 章节行的添加：level 3 在本行下插入一页，level 4 给本页（也给还没有小节的页）添加一个小节，同样最多 4 个。
     */
    private void addChapterItem(int position, int level, CommonDialog dialog) {
        // Each new item gets the current timestamp as its time value and otherwise empty fields.
        PptOutlineItemBean item = new PptOutlineItemBean();
        item.setLevel(level);
        item.setTime(String.valueOf(AppUtils.getTimestamp()));
        // A new page is inserted in this adapter right after the clicked row; level 4 instead goes
        // into the clicked page's children, creating the list if it is null.
        if (level == 3) {
            addData(position + 1, item);
        } else if (getItem(position).getChildren() != null && getItem(position).getChildren().size() >= 4) {
            ToastUtils.show(getContext(), "最多添加 4 个正文小标题");
            return;
        } else {
            if (getItem(position).getChildren() == null) {
                getItem(position).setChildren(new ArrayList<>());
            }
            getItem(position).getChildren().add(item);
        }
        // Rebinding from position to the end refreshes this row, so a newly added child appears
        // through a rebuilt nested list, and later rows pick up their shifted positions.
        notifyItemRangeChanged(position, getData().size() - position);
        isEdited = true;
        if (editListener != null)
            editListener.onOutlineChanged(isEdited);
        // Unlike the other actions, the dialog here is used without a null check.
        dialog.dismiss();
    }

    private void deleteItem(int position, PptOutlineSubChapterAdapter mAdapter, CommonDialog dialog, View v) {
        AppLogger.d("position3===  " + position);

        // The clicked row is removed from the sub-adapter; this method also flags the outline as
        // edited and closes the dialog.
        BaseQuickAdapter<PptOutlineItemBean, ?> list = mAdapter != null ? mAdapter : this;
        // Example: five rows and position 2 leave four rows, then indices 2 and 3 are rebound
        // (count 4 - 2 = 2).
        list.removeAt(position);
        list.notifyItemRangeChanged(position, list.getData().size() - position);

        isEdited = true;
        if (editListener != null)
            editListener.onOutlineChanged(isEdited);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    private void requestPolish(int position, String content) {
        showLoading("润色中...");
        // The request body is a JSON map holding the markdown content and the language value
        // shared through PptOutlineSubChapterAdapter.
        Map<String, String> map = new HashMap<>();
        map.put("content", content);
        map.put("language", PptOutlineSubChapterAdapter.language);
        // The same "1081" id is passed to ChatApi.cancelRequest when the loading dialog is
        // cancelled.
        ChatApi.requestDefault(getContext(), "1081", GsonUtils.beanToJson(map), 0, new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                AppLogger.d(result);
                loadingDialog.dismiss();
                // The TypeToken keeps the generic type so Gson can build BaseNetListBean holding a
                // PptEmbellishBean.
                Type type = new TypeToken<BaseNetListBean<PptEmbellishBean>>() {}.getType();
                BaseNetListBean<PptEmbellishBean> netBean;
                try {
                    netBean = GsonUtils.buildGson().fromJson(result, type);
                } catch (JsonParseException e) {
                    // A response that Gson cannot parse is treated like a missing result: the
                    // loading dialog is already closed and no polish dialog opens.
                    netBean = null;
                }
                if (netBean != null && netBean.getData() != null) {
                    showPolishDialog(position, netBean.getData().getOutput());
                }
            }

            @Override
            public void onFailed(String errorCode) {
                ToastUtils.show(getContext(), errorCode);
                loadingDialog.dismiss();
                AppLogger.d(errorCode);
            }

            @Override
            public void onResult(String msg, String data) {
                ToastUtils.show(getContext(), data);
                loadingDialog.dismiss();
                AppLogger.d(data);
            }

            // Shows the first flagged word; if building that message throws, a generic
            // sensitive-word toast is shown instead.
            @Override
            public void onCodeResult(String code, List<String> words) {
                AppLogger.d(words.get(0));
                loadingDialog.dismiss();
                try {
                    ToastUtils.show(getContext(), String.format("请检查敏感词[%s]", words.get(0)));
                } catch (Exception e) {
                    ToastUtils.show(getContext(), "请检查敏感词");
                }
            }
        });

    }

    /**
     * Both copy and import use the content string captured here; the text field is filled from it
     * but not read back.
     */
    private void showPolishDialog(int position, String content) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder<>(getContext());
        builder.setLayout(R.layout.dialog_polish)
            .setGravity(Gravity.BOTTOM)
            .setStyle(CommonDialogStyle.BOTTOM)
            .setCancelable(true)
            .setCanceledOnTouchOutside(true)
            .setOnClickListener(R.id.cancel_iv, (dialog, v) -> dismissPolishDialog(dialog, v))
            .setOnClickListener(R.id.tv_copy, (dialog, v) -> copyContent(content, dialog, v))
            .setOnClickListener(R.id.submit_tv, (dialog, v) ->  importMarkdown(content, position, dialog, v));

        ChineseNumberEditText m_input_et = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        ImageView iv_point = (ImageView) builder.findViewById(R.id.iv_point);
        TextView tv_title = (TextView) builder.findViewById(R.id.tv_title);
        iv_point.setImageResource(R.mipmap.bg_level_3);
        tv_title.setText(getItem(position).getTitle());
        // The polished markdown is shown under the page title and the level-3 page icon.
        m_input_et.setText(content);

        builder.show();
    }

    private static void dismissPolishDialog(CommonDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void copyContent(String content, CommonDialog dialog, View v) {
        UserManager.getInstance().copyText(getContext(), content);
    }

    /**
     * The markdown is converted to JSON and parsed into a list of outline items that replaces the
     * page's children wholesale.
     */
    private void importMarkdown(String markdown, int position, CommonDialog dialog, View v) {
        String json = MarkdownToJsonConverter.convertMarkdownToJson(markdown);
        List<PptOutlineItemBean> result = new Gson().fromJson(json, new TypeToken<List<PptOutlineItemBean>>() {}.getType());
        AppLogger.d(GsonUtils.beanToJson(result));
        PptOutlineItemBean item = getItem(position);
        item.setChildren(result);
        // Notifying this row makes convert build a new nested list from the imported children.
        setData(position, item);

        isEdited = true;
        if (editListener != null)
            editListener.onOutlineChanged(isEdited);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The context must be an Activity, because it is cast to one to reach runOnUiThread.
     */
    public void showLoading(final String title) {

        ((Activity) getContext()).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // When this is called on the main thread, as it is from requestPolish's click
                // path, runOnUiThread runs it at once, so loadingDialog exists before any request
                // callback dismisses it.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext(), title, new LoadingDialog.CancelListener() {

                        @Override
                        public void onCancel() {
                            // Cancelling the loading dialog cancels the pending request by the
                            // same "1081" id used in requestPolish.
                            ChatApi.cancelRequest("1081");
                        }
                    });
                } else {
                    loadingDialog.setTitle(title);
                }
                loadingDialog.show();
            }

        });

    }
}
