/*
 * Opens the address passed under KEY_URL in the com.tencent.smtt WebView, with JavaScript and DOM
 * storage enabled, under a toolbar with an empty title.
 */
package com.pritania.activity;

import android.webkit.WebViewClient;

import com.pritania.BaseActivity;
import com.pritania.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Shows the page at KEY_URL.
 */
public class H5Activity extends BaseActivity {
    /**
     * Intent extra key; callers put the address to load under it as a string.
     */
    public static final String KEY_URL = "key_url";

    @Override
    protected int getLayout() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initLayout() {
        initToolBar("", "", null);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(KEY_URL));
    }
}
