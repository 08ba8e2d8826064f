/*
 * Shows a loading dialog that spins an image and shows a status line, which defaults to the
 * compositing text. Callers use displayLoading or showMessage to show it and dismissLoading to
 * close it. Each of these checks isShowing first, so repeated calls do not stack. Text and
 * visibility are stored in fields and applied to the views in onCreate, because the views do not
 * exist before the first show.
 */
package com.qj.pptd.aiui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.pptd.R;

public class LoadingDialog2 extends AlertDialog {

    Context context;
    private ImageView loadingImage;
    private TextView infoText;
    private ProgressBar progressBar;
    private String message = "合成中...";
    /**
     * Read only in onCreate, so hideInfo must be called before the first show to hide the text
     * line.
     */
    private boolean showInfo = true;

    public LoadingDialog2(@NonNull Context context) {
        super(context, R.style.Loading_Layout);
        this.context = context;
    }

    public LoadingDialog2(@NonNull Context context, String message) {
        super(context, R.style.Loading_Layout);
        this.context = context;
        this.message = message;
    }

    private void init() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back dismisses this dialog, unlike the non-cancelable pickers.
        setCancelable(true);
        Window window = getWindow();
        if (null != window) {
            window.setContentView(R.layout.dialog_loading);
            infoText = window.findViewById(R.id.txt_info);
            loadingImage = window.findViewById(R.id.imageView);

            if (!showInfo)
                infoText.setVisibility(View.GONE);

            infoText.setText(message);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A fresh animation is loaded and started on every onStart, so the spinner restarts each
        // time the dialog is shown again.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.load_animation);
        animation.start();
        loadingImage.startAnimation(animation);
    }

    /**
     * Before the first show, infoText is still null, so this text is kept and applied in onCreate.
     */
    public void showMessage(String message) {
        this.message = message;
        if (infoText != null) {
            infoText.setText(message);
        }
        // Updates the text first, then shows only if hidden, so calling it while visible just
        // changes the message.
        if (!isShowing()) {
            this.show();
        }
    }

    public void displayLoading() {
        if (!isShowing()) {
            this.show();
        }
    }

    public void hideInfo() {
        this.showInfo = false;
    }

    /**
     * The isShowing guard avoids dismissing a dialog that is already gone.
     */
    public void dismissLoading() {
        if (isShowing()) {
            dismiss();
        }
    }
}
