/*
 * Base fragment that styles the system bars around a title bar view through ImmersionBar and owns
 * one loading dialog shared by showLoading and dismissLoading. showLoading creates the dialog on
 * its first call and later only retitles and reshows it. Both dialog calls post their work to the
 * activity's UI thread, so they can be called from any thread. onDestroy dismisses the dialog and
 * then sets the destroyed flag, after which dismissLoading posts nothing.
 */
package com.qj.pptd.aiui.fragment;

import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.qj.pptd.aiui.dialog.LoadingDialog;

import callback.ActionCallback;
import callback.DestroyAware;
import callback.MessageHost;

public class BaseImmersiveFragment extends Fragment implements ActionCallback, MessageHost, DestroyAware {

    /**
     * Set only in onDestroy, after the dialog is dismissed; dismissLoading checks it so no dismiss
     * is queued for a destroyed fragment.
     */
    boolean destroyed;
    /**
     * Null until the first showLoading; after that one instance is reused for every later show and
     * dismiss.
     */
    protected LoadingDialog loadingDialog;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        this.destroyed = true;
    }

    /**
     * The same darkDesktop flag sets both the status bar font and the navigation bar icons to
     * dark, and keyboard handling is always turned on.
     */
    protected void applyTitleBarStyle(View titleBar, boolean darkDesktop) {
        this.applyTitleBarConfig(titleBar, darkDesktop, true);
    }

    protected void applyStatusBarStyle(View titleBar, boolean darkDesktop) {
        this.applyStatusBarConfig(titleBar, darkDesktop, true);
    }

    /**
     * Uses the titleBar variant rather than the margin variant, with dark fonts and icons.
     */
    protected void applyDefaultTitleBar(View titleBar) {
        this.applyStatusBarStyle(titleBar, true);
    }

    /**
     * Differs from applyTitleBarConfig only in passing the view to titleBar instead of
     * titleBarMarginTop; the soft input mode is always adjust-resize.
     */
    protected void applyStatusBarConfig(View titleBar, boolean darkDesktop, boolean keyboardEnable) {
            ImmersionBar.with(this)
                    .titleBar(titleBar)
                    .statusBarDarkFont(darkDesktop)
                    .navigationBarDarkIcon(darkDesktop)
                    .keyboardEnable(keyboardEnable)
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .init();
    }
    public void dismissLoading() {
        if (this.loadingDialog != null && !this.destroyed) {
                // Posting to the UI thread lets background callers (such as network callbacks)
                // close the dialog.
                this.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.dismiss();
                    }
                });

        }
    }

    public void showLoading(final String title) {
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Lazy creation: the first call builds the dialog with the given title, and
                    // later calls only change the title so the same dialog is shown again.
                    if (loadingDialog == null) {
                        loadingDialog = new LoadingDialog(getActivity(), title, new LoadingDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                            }
                        });
                    } else {
                        loadingDialog.setTitle(title);
                    }

                    loadingDialog.show();
                }
            });

    }

    protected void applyTitleBarConfig(View titleBar, boolean darkDesktop, boolean keyboardEnable) {
        ImmersionBar.with(this)
                .titleBarMarginTop(titleBar)
                .statusBarDarkFont(darkDesktop)
                .navigationBarDarkIcon(darkDesktop)
                .keyboardEnable(keyboardEnable)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }


}
