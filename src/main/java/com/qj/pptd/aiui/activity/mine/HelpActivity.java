/*
 * Opens a web page inside the app. start packs a title and an address into an Intent, and initView
 * reads them back to set the title and load the page in a WebView with JavaScript and DOM storage
 * enabled. onBackPressed walks the WebView's history before leaving the screen.
 */
package com.qj.pptd.aiui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;

/**
 * 协议、客服等网页：标题取 extra "title"，在应用内 WebView 打开 extra "url"。
 */
public class HelpActivity extends BaseActivity {

    /**
     * The keys "title" and "url" must match the ones initView reads.
     */
    public static void start(Activity activity, String title, String url) {
        Intent intent = new Intent(activity, HelpActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        setTitleText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing url leaves the WebView blank instead of failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void onBackPressed() {
        // The WebView is looked up again by id because it is not kept in a field.
        WebView webView = findViewById(R.id.web_view);
        // Back steps through page history first; only on the first page does it fall through to
        // close the activity.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
