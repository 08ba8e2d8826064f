/*
 * Shows a modal spinner with a hint text, built on the ZLoadingDialog library, and lets the caller
 * react when the user taps it. Tapping the dialog closes it first and then calls the optional
 * CancelListener. The back key and touches outside the dialog do not close it. updateProgress
 * swaps the hint for a percentage and posts the change through the Activity's UI thread, so the
 * Context passed in must be an Activity.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class LoadingDialog {

    private Context context;
    private CancelListener cancelListener;
    private com.zyao89.view.zloading.ZLoadingDialog loadingView;
    private Dialog dialog;

    /**
     * _cancelListener may be null, in which case a tap only closes the dialog.
     */
    public LoadingDialog(Context _context, String _title, CancelListener _cancelListener) {
        context = _context;
        cancelListener = _cancelListener;
        loadingView = new com.zyao89.view.zloading.ZLoadingDialog(_context);
        loadingView.setLoadingBuilder(com.zyao89.view.zloading.Z_TYPE.CIRCLE_CLOCK)
                .setLoadingColor(Color.parseColor("#F94B40"))
                .setHintText(_title)
                .setHintTextSize(16.0F)
                .setDurationTime(0.5)
                .setCanceledOnTouchOutside(false)
                .setDialogBackgroundColor(Color.parseColor("#cc111111"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing before the callback runs means the listener sees the dialog
                        // already hidden.
                        LoadingDialog.this.dismiss();
                        if(cancelListener != null){
                            cancelListener.onCancel();
                        }

                    }
                });

        // With back and outside touches disabled, the click listener above is the only user action
        // that closes the dialog.
        loadingView.setCancelable(false);
        loadingView.setCanceledOnTouchOutside(false);
        loadingView.setHintTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Waits 1.5 s, then steps through 101 values from 0 to 100 at 65 ms each, about 6.6 s of
     * updates in all. The loop runs on a new thread, so each step goes through updateProgress to
     * reach the UI thread.
     */
    private void simulateProgress() {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                try {
                    //延迟1.5秒
                    Thread.sleep(1500);
                    for (int i = 0; i <= 100; i++) {

                        //每次增加1
                        Thread.sleep(65);
                        updateProgress(i);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        new Thread(run).start();
    }

    public boolean isShowing() {
        return loadingView.isShowing();
    }
    public void dismiss() {
        loadingView.dismiss();
    }

    public void show() {

        loadingView.show();
    }

    public void setTitle(String msg) {
        loadingView.setHintText(msg);
    }

    /**
     * Throws ClassCastException if the Context is not an Activity.
     */
    public void updateProgress(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                //更新组件
                if (progress < 99) {
                    loadingView.setHintText("处理中" + progress + "%");
                } else {
                    loadingView.setHintText("即将完成。。。");
                }

            }
        });
    }
    public interface CancelListener {
        void onCancel();
    }
}
