/*
 * Shows the PPT web page named by the PPTUrl argument in a WebView with JavaScript and DOM storage
 * enabled, and covers it with a loading layout until a page finishes. The fragment builds its own
 * view, so its BaseFragment binding stays null and initWebView and initData are never called.
 */
package com.qj.pptd.aiui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qj.pptd.R;
import com.qj.pptd.utils.ProgressWheel;

import butterknife.ButterKnife;

/**
 * 网页展示 PPT：参数 PPTUrl 指定地址，加载完成前显示转圈和提示。
 */
public class PPTWebViewFragment extends BaseFragment {

    RelativeLayout loadingLayout;
    WebView wv;
    ProgressWheel mProgressWheel;
    TextView mToastTv;

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ppt_webview, container, false);
        ButterKnife.bind(this, view);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The cover hides when any page finishes; without a PPTUrl nothing loads and the
                // cover stays visible.
                loadingLayout.setVisibility(View.GONE);
            }
        });
        Bundle args = getArguments();
        if (args != null && args.getString("PPTUrl") != null) {
            wv.loadUrl(args.getString("PPTUrl"));
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed with the view; a recreated view inflates a new one.
        wv.destroy();
        super.onDestroyView();
    }
}
