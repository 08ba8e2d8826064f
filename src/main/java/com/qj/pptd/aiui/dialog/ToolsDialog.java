/*
 * Shows a bottom dialog with a three-column grid of writing tools from PptDataManager. A tap maps
 * the tool's id to a prompt id through PROMPT_IDS, looks up its SortInfo in PromptManager and
 * opens CreateActivity with it. The dialog then closes whether or not a screen was opened.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.tools.CreateActivity;
import com.qj.pptd.aiui.adapter.rv.TextItemAdapter;
import com.qj.pptd.manager.PptDataManager;
import com.qj.pptd.manager.PromptManager;
import com.qj.pptd.network.bean.SortInfo;
import com.qj.pptd.network.bean.TextBean;

import java.io.Serializable;

/**
 * 首页"AI工具"/"更多"弹出的底部工具面板：写作工具，点击进入对应的创作表单。
 */
public class ToolsDialog {

    // getWritingTools 的 id 依次对应的提示词
    private static final String[] PROMPT_IDS = {"259", "11001", "11062", "11033", "11032", "11031"};

    public static void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_tools);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.m_tools_rv);
        TextItemAdapter adapter = new TextItemAdapter(activity);
        adapter.setData(PptDataManager.getInstance().getWritingTools());
        adapter.setOnItemClickListener((rv, view, position) -> {
            TextBean bean = adapter.getItem(position);
            // Ids outside the array's range match no prompt and only close the dialog; id 2, for
            // example, opens prompt "11062".
            if (bean.id >= 0 && bean.id < PROMPT_IDS.length) {
                openCreate(activity, PROMPT_IDS[bean.id]);
            }
            // Dismiss follows openCreate, so the activity is started while the dialog is still
            // showing.
            dialog.dismiss();
        });
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
        recyclerView.setAdapter(adapter);
        dialog.findViewById(R.id.m_close_iv).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private static void openCreate(Activity activity, String promptId) {
        SortInfo sortInfo = PromptManager.getInstance().getSortInfo(promptId);
        // An unknown prompt id returns quietly, so the tap only closes the dialog.
        if (sortInfo == null) {
            return;
        }
        Intent intent = new Intent(activity, CreateActivity.class);
        intent.putExtra("title", sortInfo.title);
        intent.putExtra("promptId", sortInfo.promptId);
        // Cast to Serializable for putExtra, so the list's runtime type must actually be
        // serializable.
        intent.putExtra("creaters", (Serializable) sortInfo.creaters);
        activity.startActivity(intent);
    }
}
