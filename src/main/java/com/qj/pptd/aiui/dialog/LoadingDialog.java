package com.qj.pptd.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class LoadingDialog {

    private Context context;
    private CancelListener cancelListener;
    private com.zyao89.view.zloading.u5a61u9509u7aa6_2 loadingView;
    private Dialog dialog;

    public LoadingDialog(Context _context, String _title, CancelListener _cancelListener) {
        context = _context;
        cancelListener = _cancelListener;
        loadingView = new com.zyao89.view.zloading.u5a61u9509u7aa6_2(_context);
        loadingView.刢獔砒佧鰑婫鯵(com.zyao89.view.zloading.u68deu4f79u63b0u6a85u5b1au630bu6238u6f80u666fu946fu743f_2.CIRCLE_CLOCK)
                .篙窧栃蓟资(Color.parseColor("#F94B40"))
                .焅訖醅嵿篧倜禮(_title)
                .鋒旮劋臫癭噤噉供煰(16.0F)
                .塱悀郩勵壈暠桕刴沵丞(0.5)
                .孎鉆衚攏藽讶(false)
                .玃軁快珙啧鑜牆畢(Color.parseColor("#cc111111"))
                .昔卉(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingDialog.this.show();
                        // A null listener is allowed; the click then only calls show().
                        if(cancelListener != null){
                            cancelListener.onCancel();
                        }

                    }
                });

        loadingView.耴鱕(false);
        loadingView.孎鉆衚攏藽讶(false);
        loadingView.虀護肥箴悽(Color.parseColor("#ffffff"));
    }

    /**
     * Feeds updateProgress from a background thread: a 1.5 s pause, then 101 steps of 65 ms each,
     * about 8.1 s in all. An interrupt ends the run early.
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
        return loadingView.棺寫嫈钹錛转萨雽劅赁托();
    }
    public void dismiss() {
        loadingView.祏奀脎剰();
    }

    public void show() {

        loadingView.棞佹掰檅嬚挋戸澀景鑯琿();
    }

    public void setTitle(String msg) {
        loadingView.焅訖醅嵿篧倜禮(msg);
    }

    /**
     * The context must be an Activity. The label is posted to its UI thread, so this may be called
     * from any thread.
     */
    public void updateProgress(final int progress) {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                //更新组件
                if (progress < 99) {
                    loadingView.焅訖醅嵿篧倜禮("处理中" + progress + "%");
                } else {
                    loadingView.焅訖醅嵿篧倜禮("即将完成。。。");
                }

            }
        });
    }
    public interface CancelListener {
        void onCancel();
    }
}
