/*
 * Shows the user agreement as a web page inside this screen's WebView, with JavaScript enabled and
 * every link the page follows loaded back into the same view.
 */
package com.example.administrator.doctorapp.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.internet.OkHttps;

public class XieyiActivity extends TitleBarActivity {

    @BindView(R.id.xieyi_webview)
    WebView mWebView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xieyi);
        setTitle("用户协议");
        // init reads mWebView, so it must run after the layout is set and that field has been
        // bound.
        init();
    }

    private void init() {
        mWebView.loadUrl(OkHttps.local("http://203.0.113.10/guoyih5/doctorAgreement.html"));
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            // Keep navigation inside this WebView
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true marks the navigation as handled here, so only the loadUrl above
                // goes ahead.
                mWebView.loadUrl(url);
                return true;
            }
        });
    }
}
