/*
 * Shows a bottom-sheet share menu with three targets and a close icon. Each target reports a fixed
 * code to an ItemClickListener and then dismisses: the link target sends 1, the WeChat-labelled
 * target sends 2 and the poster target sends 3. setType and setListener must be called before the
 * first show. type is read only in onCreate, where type 1 hides the poster target.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.qj.pptd.R;

public class ShareDialog extends Dialog {
    LinearLayout wxLayout;
    LinearLayout posterLayout;
    LinearLayout linkLayout;
    ImageView closeButton;
    callback.ItemClickListener listener;
    Context context;
    /**
     * Defaults to 0, which keeps the poster target visible; only 1 hides it.
     */
    int type;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void onWxClick(View view) {
        // Codes are fixed per view rather than per position, so hiding the poster target does not
        // shift the codes of the others.
        listener.onItemsClick(2);
        dismiss();
    }

    private void onPosterClick(View view) {
        listener.onItemsClick(3);
        dismiss();
    }

    private void onLinkClick(View view) {
        listener.onItemsClick(1);
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        wxLayout = findViewById(R.id.m_wx_ll);
        posterLayout = findViewById(R.id.m_poster_ll);
        linkLayout = findViewById(R.id.m_link_ll);
        closeButton = findViewById(R.id.m_close_iv);

        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        // Visibility is set only during onCreate, so changing type on an already-created dialog
        // does not update the menu.
        if (type == 1) {
            posterLayout.setVisibility(View.GONE);
        } else {
            posterLayout.setVisibility(View.VISIBLE);
        }
        wxLayout.setOnClickListener(this::onWxClick);
        posterLayout.setOnClickListener(this::onPosterClick);
        linkLayout.setOnClickListener(this::onLinkClick);
        closeButton.setOnClickListener(this::onCloseClick);
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Must be set before any target is tapped, since each click handler calls the listener
     * directly.
     */
    public void setListener(callback.ItemClickListener onItemsClickListener) {
        this.listener = onItemsClickListener;
    }
}
