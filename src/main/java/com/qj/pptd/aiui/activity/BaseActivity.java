/*
 * Base for every screen. onCreate runs initContentView, adjustWindow, initView and onLoadData in
 * that order, so views are bound before initView and data loading starts after it, and subclasses
 * can replace the content step, as BaseVBActivity does. One main-looper Handler holds every task
 * posted through postDelayed, and stopProgressTimer and onDestroy clear all of them. The loading
 * dialog is created lazily on the UI thread and then reused, and onDestroy dismisses it and
 * releases the ButterKnife binding before calling super.
 */
package com.qj.pptd.aiui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.dialog.LoadingDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面的基类：设置布局（ButterKnife 绑定 getLayoutId 的布局）、沉浸式状态栏、标题栏、
 * 提示与加载框。子类在 initView 中初始化界面。
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Bound to the main looper, so runnables given to postDelayed run on the UI thread and can
     * touch views.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before initView looks up views, and ButterKnife fields are
        // bound inside this step.
        initContentView();
        adjustWindow();
        initView();
        onLoadData();
    }

    /** initView 之后加载数据 */
    protected void onLoadData() {
    }

    /** 列表默认竖向排列 */
    protected void initList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(this));
    }

    /** 显示转换类型的标签 */
    protected void setConvertTypeTab(TextView tab) {
        tab.setVisibility(View.VISIBLE);
    }

    /** 停止 postDelayed 排下的进度计时 */
    protected void stopProgressTimer() {
        // A null token removes every pending callback and message on this handler, not only a
        // progress timer, so anything queued through postDelayed is dropped too.
        handler.removeCallbacksAndMessages(null);
    }

    /** 释放页面占用的计时与加载框 */
    protected void releaseResources() {
        stopProgressTimer();
        hideLoading();
    }

    /** 设置内容布局并绑定 ButterKnife 注解的控件 */
    protected void initContentView() {
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /** 默认：浅色状态栏、深色图标；输入法弹出时缩小内容 */
    protected void adjustWindow() {
        // Only the soft-input mode is set here. Status-bar colours are applied by ImmersionBar in
        // initTitleBar.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 标题栏沉浸到状态栏下，返回键（@id/m_back_iv）关闭页面。
     */
    protected void initTitleBar(View titleBar, boolean darkFont, boolean keyboardEnable) {
        ImmersionBar.with(this)
                .titleBar(titleBar)
                .statusBarDarkFont(darkFont)
                .navigationBarDarkIcon(darkFont)
                .keyboardEnable(keyboardEnable)
                .init();
        // The back view is searched only inside the given title bar, and a bar without m_back_iv
        // is accepted.
        View back = titleBar.findViewById(R.id.m_back_iv);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    protected void initTitleBar(View titleBar) {
        initTitleBar(titleBar, true, false);
    }

    /** 设置标题栏（@id/m_title_tv）的文字 */
    protected void setTitleText(String title) {
        TextView titleView = findViewById(R.id.m_title_tv);
        if (titleView != null) {
            titleView.setText(title);
        }
        // Unlike initTitleBar, this searches the whole activity layout, so screens that only set a
        // title still get a working back button.
        View back = findViewById(R.id.m_back_iv);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    public void showToast(String message) {
        ToastUtils.show(this, message);
    }

    public void showToast(int resId) {
        ToastUtils.show(this, getString(resId));
    }

    /** 显示加载框；已显示时只更新文字。可在任意线程调用 */
    public void showLoading(String message) {
        runOnUi(() -> {
            // Showing a dialog window on an activity that is finishing would fail, so the request
            // is dropped.
            if (isFinishing()) {
                return;
            }
            if (loadingDialog == null) {
                // The cancel callback is empty, so cancelling the dialog only closes it and starts
                // no other action.
                loadingDialog = new LoadingDialog(this, message, () -> {
                });
            } else {
                loadingDialog.setTitle(message);
            }
            loadingDialog.show();
        });
    }

    public void hideLoading() {
        runOnUi(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        });
    }

    public void runOnUi(Runnable runnable) {
        runOnUiThread(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        // Pending posts are cleared first so that no delayed task runs against views that are
        // being torn down.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Null when initContentView was overridden without ButterKnife, as in BaseVBActivity.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
