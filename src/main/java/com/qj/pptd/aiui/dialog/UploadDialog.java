/*
 * Bottom-anchored chooser with two upload options and a close button. Each option reports a fixed
 * code to the registered listener, 1 for the local option and 2 for the wx option, and then
 * dismisses. Closing dismisses without calling the listener.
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

public class UploadDialog extends Dialog {

    Context context;
    LinearLayout localUploadLayout;
    LinearLayout wxUploadLayout;
    ImageView closeImage;

    /**
     * Must be set through setOnItemsClickListener before either option is tapped, because both
     * handlers call it directly.
     */
    callback.ItemClickListener listener;
    public UploadDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_upload);

        Window window = getWindow();
        if (window != null) {
            // Full screen width and content height, pinned to the bottom edge with the bottom
            // animation style.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        localUploadLayout = (LinearLayout) findViewById(R.id.m_local_upload_ll);
        wxUploadLayout = (LinearLayout) findViewById(R.id.m_wx_upload_ll);
        closeImage = (ImageView) findViewById(R.id.m_close_iv);

        localUploadLayout.setOnClickListener(this::onLocalUploadClick);
        wxUploadLayout.setOnClickListener(this::onWxUploadClick);
        closeImage.setOnClickListener(this::onCloseClick);
    }

    private void onWxUploadClick(View view) {
        // The listener runs before dismiss, so its work starts while this dialog is still showing.
        listener.onItemsClick(2);
        dismiss();
    }

    private void onLocalUploadClick(View view) {
        listener.onItemsClick(1);
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setOnItemsClickListener(callback.ItemClickListener onItemsClickListener) {
        listener = onItemsClickListener;
    }
}
