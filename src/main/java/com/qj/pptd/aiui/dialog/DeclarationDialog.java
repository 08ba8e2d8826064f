/*
 * Shows a one-button notice from dialog_declaration in a plain Dialog stretched to the screen
 * width; its confirm text only closes it.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.view.Window;

import com.qj.pptd.R;

/**
 * 首页"声明"：说明生成内容由AI完成，仅供参考。
 */
public class DeclarationDialog {

    public static void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_declaration);
        Window window = dialog.getWindow();
        if (window != null) {
            // Set before show so the window opens at full width instead of the default dialog
            // width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.findViewById(R.id.m_sure_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
