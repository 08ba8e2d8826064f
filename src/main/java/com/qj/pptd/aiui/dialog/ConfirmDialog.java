/*
 * Gathers confirm and tip dialogs behind one class. An instance is a TipDialog with renamed
 * setters. The static show overloads build an AgreementDialog or a CommonDialog confirm box, and
 * the private confirm helper backs three fixed-message shortcuts. download shows a loading dialog
 * while FileConversionRequest fetches into the works folder, and hands results back through
 * runOnUiThread.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.pptd.R;
import com.qj.pptd.network.FileConversionRequest;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.DownloadUtil;

import java.io.File;
import java.net.URL;

import dialogstyle.CommonDialogStyle;

/**
 * 确认/提示框的入口：实例用法是一个单按钮的提示框，静态 show 系列弹出确认框，download 带进度下载文件。
 */
public class ConfirmDialog extends TipDialog {

    public ConfirmDialog(@NonNull Context context) {
        super(context);
    }

    public void setTitle(String title) {
        setTipTitle(title);
    }

    public void setMessage(String message) {
        setContent(message);
    }

    public void setPositiveButton(String text, int bgRes, int colorRes, View.OnClickListener listener) {
        // A non-null listener replaces TipDialog's default dismiss, so it must close the dialog
        // itself when that is wanted.
        setButton(text, bgRes, colorRes, listener);
    }

    /**
     * 标题、内容、确定、取消四段文字的确认框，返回的对话框已经显示。
     */
    public static AgreementDialog show(Activity activity, String title, String message, String sure, String cancel,
                                       AgreementDialog.TipDialogListener listener) {
        AgreementDialog dialog = new AgreementDialog(activity);
        dialog.setTip(title, message, sure, cancel, listener);
        dialog.show();
        return dialog;
    }

    public static AgreementDialog show(Activity activity, AgreementDialog.TipDialogListener listener, String message) {
        // Fills in the fixed heading and confirm and cancel texts, so only the message varies.
        return show(activity, "温馨提示", message, "确定", "取消", listener);
    }

    /**
     * 只有确定按钮交给 listener，取消按钮直接关闭。
     */
    public static void show(Activity activity, String message, CommonDialog.OnClickListener listener) {
        // CENTER style with a 40dp margin makes CommonDialog.show centre the box at the screen
        // width minus 80dp.
        CommonDialog.CommonDialogBuilder<?> builder = new CommonDialog.CommonDialogBuilder<>(activity)
                .setLayout(R.layout.dialog_confirm)
                .setStyle(CommonDialogStyle.CENTER)
                .setMargin(40);
        ((TextView) builder.findViewById(R.id.m_title_tv)).setText("温馨提示");
        ((TextView) builder.findViewById(R.id.m_content_tv)).setText(message);
        builder.setOnClickListener(R.id.m_cancel_tv, (dialog, v) -> dialog.dismiss());
        builder.setOnClickListener(R.id.m_sure_tv, (dialog, v) -> {
            // Dismissed before the listener runs; listener is called without a null check, so
            // callers must pass one.
            dialog.dismiss();
            listener.onClick(dialog, v);
        });
        builder.show();
    }

    private static void confirm(Activity activity, String message, String sure, CommonDialog.OnConfirmListener listener) {
        // onCancel is empty, so callers hear only about the confirm button.
        show(activity, "温馨提示", message, sure, "取消", new AgreementDialog.TipDialogListener() {
            @Override
            public void onConfirm() {
                listener.onConfirm();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    public static void showDownloadConfirm(Activity activity, CommonDialog.OnConfirmListener listener) {
        confirm(activity, "是否下载该文件到本地？", "下载", listener);
    }

    public static void showTip(Activity activity, CommonDialog.OnConfirmListener listener) {
        confirm(activity, "已有任务正在处理中，请稍后再试", "知道了", listener);
    }

    public static void showConfirm(Activity activity, CommonDialog.OnConfirmListener listener) {
        confirm(activity, "提交成功，是否刷新列表？", "刷新", listener);
    }

    /**
     * 下载到作品目录，期间显示进度；结果在主线程回调。
     */
    public static void download(Activity activity, String url, String fileName, DownloadUtil.OnDownloadListener listener) {
        // The loading dialog is shown before the request starts, and the success, failure and
        // catch paths each dismiss it.
        LoadingDialog2 loading = new LoadingDialog2(activity, "下载中...");
        loading.displayLoading();
        try {
            // new URL throws on a malformed address, which lands in the catch below.
            FileConversionRequest.download(new URL(url), CommonConfig.getWorksPath(), fileName,
                    new FileConversionRequest.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            // Each callback posts through runOnUiThread, so the loading view and
                            // the caller's listener are touched on the main thread whatever thread
                            // reports.
                            activity.runOnUiThread(() -> {
                                loading.dismissLoading();
                                listener.onDownloadSuccess(file);
                            });
                        }

                        @Override
                        public void onDownloading(int progress) {
                            // Progress only rewrites the text, e.g. 42 gives the message with 42%;
                            // the dialog stays open.
                            activity.runOnUiThread(() -> loading.showMessage("下载中" + progress + "%"));
                        }

                        @Override
                        public void onDownloadFailed(Exception e) {
                            activity.runOnUiThread(() -> {
                                loading.dismissLoading();
                                // Only the exception message is passed on, and getMessage may
                                // return null.
                                listener.onDownloadFailed(e.getMessage());
                            });
                        }
                    });
        } catch (Exception e) {
            // Failures before the request starts are reported right away on the calling thread,
            // not posted.
            loading.dismissLoading();
            listener.onDownloadFailed(e.getMessage());
        }
    }
}
