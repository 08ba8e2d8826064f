/*
 * Displays outline sections in a list, each row showing a section title and, in its first child
 * item, the section content. Tapping the title or the content opens a bottom dialog; confirmEdit
 * writes the trimmed text back into the item, rebinds the row and tells editListener. The polish
 * icon sends the first child's text with the shared language to ChatApi request "1081" behind a
 * loading dialog, and a successful reply opens a dialog whose submit writes the result into that
 * child. One viewMode per adapter decides whether content rows are expanded, and the static flags
 * are shared by every instance.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.dialog.CommonDialog;
import com.qj.pptd.aiui.dialog.LoadingDialog;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.PptEmbellishBean;
import com.qj.pptd.network.bean.PptOutlineItemBean;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.widget.ChineseNumberEditText;

import logger.AppLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PptOutlineSubChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineSubChapterAdapter.SubChapterViewHolder> {
    /**
     * Static, so every instance sends this value with each polish request.
     */
    public static String language = "zh_hans";//语言
    /**
     * Together with hintEnabled, this only matters for rows without content: if either is true,
     * the row shows an input hint instead of hiding its content, point and polish views.
     */
    public static boolean editable = false;
    public static boolean hintEnabled=false;

    /**
     * Looks up the row views once when a row is inflated, so convert can reuse them on every
     * rebind.
     */
    static class SubChapterViewHolder extends BaseViewHolder {
        public final TextView titleView;
        public final TextView contentView;
        public final ImageView pointView;
        public final ImageView polishView;

        public SubChapterViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            pointView = itemView.findViewById(R.id.iv_point);
            polishView = itemView.findViewById(R.id.iv_polish_3);
        }
    }


    /**
     * Set to true after any edit or applied polish and never reset inside this class.
     */
    private boolean modified = false;
    /**
     * 0 hides section content and shows the collapsed point icon; 1 shows content and the expanded
     * icon. One value is shared by all rows of the adapter.
     */
    private int viewMode = 0;//当前展示模式
    private PptOutlineChapterAdapter.OnOutlineChangedListener editListener;
    protected LoadingDialog loadingDialog;

    public PptOutlineSubChapterAdapter(PptOutlineChapterAdapter.OnOutlineChangedListener editListener) {
        super(R.layout.item_ppt_outline_sub_chapter);
        // Clicks on iv_edit_3 go to whatever child click listener is set on the adapter, not to
        // code in this class.
        addChildClickViewIds(R.id.iv_edit_3);
        this.editListener = editListener;
    }

    /**
     * Every callback dismisses the loading dialog that showLoading opened, so the spinner closes
     * whether the request succeeds, fails or is rejected.
     */
    private void requestPolish(int position, String content) {
        showLoading("润色中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("language", language);
        ChatApi.requestDefault(getContext(), "1081", GsonUtils.beanToJson(params), 0, new callback.StringResultListener() {
            @Override
            public void onFailed(String msg) {
                ToastUtils.show(getContext(), msg);
                loadingDialog.dismiss();
                AppLogger.log(msg);
            }

            @Override
            public void onSuccess(String json) {
                AppLogger.log(json);
                // The TypeToken keeps the generic parameter so Gson can build PptEmbellishBean
                // inside the list wrapper.
                Type type = new TypeToken<BaseNetListBean<PptEmbellishBean>>() {
                }.getType();
                BaseNetListBean<PptEmbellishBean> bean = GsonUtils.buildGson().fromJson(json, type);

                loadingDialog.dismiss();
                // A reply that does not parse into data only closes the spinner, with no dialog
                // and no message.
                if (bean != null && bean.getData() != null) {
                    showPolishDialog(position, bean.getData().getOutput() );

                }

            }



            @Override
            public void onCodeResult(String code, List<String> words) {
                AppLogger.log(String.valueOf(words));
                loadingDialog.dismiss();
                // words may be null or empty; in that case get(0) throws and the catch shows the
                // message without a word.
                try{
                    ToastUtils.show(getContext(),String.format("请检查敏感词[%s]",words.get(0)));
                }catch (Exception ex){
                    ToastUtils.show(getContext(),"请检查敏感词");
                }

            }

            @Override
            public void onResult(String code, String msg) {
                ToastUtils.show(getContext(), msg);
                loadingDialog.dismiss();
                AppLogger.log(msg);
            }
        });
    }

    /**
     * The input field is filled with the polished text, but both copy and apply use the content
     * passed in here, not whatever is typed into the field.
     */
    private void showPolishDialog(int position, String content) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder<>(getContext());
        builder.setLayout(R.layout.dialog_polish)
                .setGravity(Gravity.BOTTOM)
                .setStyle(dialogstyle.CommonDialogStyle.DEFAULT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.tv_copy, (dialog, view) -> {
                    copyToClipboard(content,dialog, view);
                }).setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    applyPolish(position, content,dialog, view);
                });

        ChineseNumberEditText et = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        ImageView point=(ImageView) builder.findViewById(R.id.iv_point);
        TextView tv_title=(TextView) builder.findViewById(R.id.tv_title);
        point.setImageResource(R.mipmap.bg_level_4);
        // The dialog heading shows the section title looked up by position when the dialog opens.
        tv_title.setText(getItem(position).getTitle());
        et.setText(content);
        builder.show();
    }
    /**
     * 复制润色结果到剪贴板
     */
    private void copyToClipboard(String content, CommonDialog dialog, View view) {
        UserManager.getInstance().copyText(getContext(),content);
    }
    /**
     * 应用润色结果
     */
    private void applyPolish(int position, String content, CommonDialog dialog, View view) {
        // Polish is only started when the first child exists (see the polish click handler), so
        // get(0) has an item to update here.
        getItem(position).getChildren().get(0).setTitle(content);
        setData(position, getItem(position));
        modified = true;//是否编辑过
        // Switches the shared mode to expanded so the polished content is visible when the row
        // rebinds.
        setViewMode(1);
        if (editListener != null) {
            editListener.onOutlineChanged(modified);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * level 4 edits the section title; any other level edits the first child's text. The title
     * click passes the item's level and the content click passes level + 1, so for a level-4 item
     * they give 4 and 5.
     */
    private void showRetitleDialog(int position, int level) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder<>(getContext());
        builder.setLayout(R.layout.dialog_retitle)
                .setGravity(Gravity.BOTTOM)
                .setStyle(dialogstyle.CommonDialogStyle.DEFAULT)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClickListener(R.id.cancel_iv, (dialog, view) -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }).setOnClickListener(R.id.submit_tv, (dialog, view) -> {
                    confirmEdit(builder, level,position, dialog, view);
                });
        ChineseNumberEditText et = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        TextView titleTv = (TextView) builder.findViewById(R.id.title_tv);
        if (level == 4) {
            titleTv.setText("修改小节标题");
            et.setText(getData().get(position).getTitle());

        } else {
            titleTv.setText("修改小节内容");
            // With no children the field starts empty; confirmEdit creates the child later.
            if (getData().get(position).getChildren()==null||getData().get(position).getChildren().size() == 0) {
                et.setText("");
            } else {
            et.setText(getData().get(position).getChildren().get(0).getTitle());

            }
        }
        builder.show();
    }

    private void confirmEdit(CommonDialog.CommonDialogBuilder builder,int level, int position,  CommonDialog dialog, View view) {
        ChineseNumberEditText et = (ChineseNumberEditText) builder.findViewById(R.id.m_input_et);
        String text = et.getText().toString().trim();
        // Strips leading '#', '-' and whitespace, so "## - Intro" becomes "Intro". Text made only
        // of those characters ends up empty and is rejected below, leaving the dialog open.
        text = text.replaceAll("^[#\\-\\s]+", "");
        if (StringUtil.isEmpty(text)) {
            ToastUtils.show(getContext(), "请输入内容");
            return;
        }
        //写入提纲标题
        if(level==4){
            getItem(position).setTitle(text);
        }else{
            // Creates the missing content child at level 5 so the row has content to show and
            // polish.
            if (getItem(position).getChildren() == null || getItem(position).getChildren().size() == 0) {
                getItem(position).setChildren(new ArrayList<>());
                getItem(position).getChildren().add(0, new PptOutlineItemBean());
                getItem(position).getChildren().get(0).setLevel(5);
                getItem(position).getChildren().get(0).setTitle(text);
            } else {
                getItem(position).getChildren().get(0).setTitle(text);
            }
        }




        // Puts the same edited object back at its position so the adapter redraws that row.
        setData(position, getItem(position));
        modified = true;//是否编辑过

        if (editListener != null) {
            // Always reports true, unlike applyPolish, which passes the field.
            editListener.onOutlineChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The UI work is posted through runOnUiThread, so the context must be an Activity or the cast
     * throws. One dialog is built and then reused with a new title, and cancelling it cancels
     * request "1081".
     */
    public void showLoading(String msg) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext(), msg, new LoadingDialog.CancelListener() {
                        @Override
                        public void onCancel() {
                            ChatApi.cancelRequest("1081");

                        }
                    });
                } else {
                    loadingDialog.setTitle(msg);
                }
                loadingDialog.show();
            }
        });

    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    @Override
    protected void convert(@NonNull SubChapterViewHolder holder, PptOutlineItemBean item) {
        // The position is read at bind time and captured by the click listeners below, so they act
        // on the index the row had when it was last bound.
        int position = getItemPosition(item);
        holder.titleView.setText(item.getTitle());
        // A row with content always shows its point and polish icons; the else branch either
        // offers a hint or hides all three views.
        if(item.getChildren() != null && item.getChildren().size() > 0){
            holder.contentView.setText(item.getChildren().get(0).getTitle());
            holder.pointView.setVisibility(View.VISIBLE);
            holder.polishView.setVisibility(View.VISIBLE);
        }else{
            if(editable||hintEnabled){
                holder.contentView.setText("");
                holder.contentView.setHint("点击输入内容");
            }else {
                holder.contentView.setVisibility(View.GONE);
                holder.pointView.setVisibility(View.GONE);
                holder.polishView.setVisibility(View.GONE);
            }
        }
        // This runs after the branch above, so the shared mode has the final say on whether
        // contentView is visible.
        if (viewMode == 0) {
            holder.pointView.setImageResource(R.mipmap.icon_point_outline_1);
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.pointView.setImageResource(R.mipmap.icon_point_outline_2);
            holder.contentView.setVisibility(View.VISIBLE);

        }

        holder.titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showRetitleDialog(position,item.getLevel());
            }
        });


        holder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showRetitleDialog(position,item.getLevel()+1);
            }
        });


        // Toggling redraws only this row at once, but it changes the adapter-wide mode, so other
        // rows take the new mode when they are next bound.
        holder.pointView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //改变视图
                if (viewMode == 0) {
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.pointView.setImageResource(R.mipmap.icon_point_outline_2);
                    setViewMode(1);
                } else {
                    holder.contentView.setVisibility(View.GONE);
                    holder.pointView.setImageResource(R.mipmap.icon_point_outline_1);
                    setViewMode(0);
                }

            }
        });

        //点击润色按钮
        holder.polishView.setOnClickListener(view -> {
            AppLogger.log(GsonUtils.beanToJson(item));
            if (item.getTitle() != null && !item.getTitle().equals("")) {
                if (item.getChildren() != null && item.getChildren().size() != 0 && !item.getChildren().get(0).getTitle().equals("")) {
                    requestPolish(position, item.getChildren().get(0).getTitle());
                } else {
                    ToastUtils.show(getContext(), "请至少输入完整的小节内容");
                }
            } else {
                ToastUtils.show(getContext(), "请输入小节标题");
            }


        });
    }

    /**
     * The listener can be replaced after construction; with null, edits are still stored but
     * nobody is notified.
     */
    public void setEditListener(PptOutlineChapterAdapter.OnOutlineChangedListener editListener) {
        this.editListener = editListener;
    }

    public PptOutlineChapterAdapter.OnOutlineChangedListener getEditListener() {
        return editListener;
    }

}
