/*
 * Shows a full-screen WebView for the page named by the launching intent's url extra.
 */
package com.valletro.aphrodite.ui;

import android.os.Bundle;
import android.webkit.WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.valletro.aphrodite.common.base.BaseCompatActivity;

/** The H5 page: loads the "url" extra, with the "title" extra as its title. */
@Route(path = "/h5/enterWebview")
public class WebViewActivity extends BaseCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code rather than inflated, it fills the window as the content view.
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
