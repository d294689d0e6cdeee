/*
 * Shows the doctor's messages as a web page in a WebView. The page is loaded with the user's token
 * added to the address, and every link is kept inside the same WebView. Two seconds later the
 * page's tokenExpired function is called. If it reports an expired token, the login screen opens
 * for a result, and a successful login runs init again to reload with the new token.
 */
package com.example.administrator.doctorapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.doctorapp.R;
import com.example.administrator.doctorapp.internet.OkHttps;
import com.example.administrator.doctorapp.utils.UserManager;

/**
 *我的消息
 */
public class MyMessageActivity extends TitleBarActivity {

    @BindView(R.id.mymessage_web)
    WebView mWebView;

    /**
     * evaluateJavascript, used in init, needs KitKat or later, which is why the annotation is
     * here.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymessage);
        setTitle("我的消息");
        init();
    }

    private void init() {
        // The token is added after the address returned by OkHttps.local, so the page gets it as
        // its token query value.
        mWebView.loadUrl(OkHttps.local("http://203.0.113.10/guoyih5/docMessageList.html?token=")+UserManager.getUser().token);
        WebSettings webSettings=mWebView.getSettings();
        /**
         * 设置支持JavaScript
         */
        webSettings.setJavaScriptEnabled(true);
        /**
         * 设置编码
         */
        webSettings.setDefaultTextEncodingName("utf-8");
        /**
         * 设置WebViewClient，将WebView与WebViewClient相绑定
         */
        mWebView.setWebViewClient(new WebViewClient(){
                                      // Loading the link here and returning true keeps navigation
                                      // inside this WebView instead of handing the link to another
                                      // app.
                                      @Override
                                      public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                          mWebView.loadUrl(url);
                                          return true;
                                      }
                                  }


        );
        // The check waits 2000 ms, which gives the page time to load before its script function is
        // called.
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                mWebView.evaluateJavascript("tokenExpired()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        Log.i("jia","value "+value);
                        // evaluateJavascript passes back the result as JSON, so a returned string
                        // still has its double quotes. The comparison therefore includes them.
                        if("\"tokenexpired\"".equals(value)){
                            startActivityForResult(new Intent(MyMessageActivity.this,LoginActivity.class),0X1bc);
                        }
                    }
                });
            }
        },2000);

    }

    @OnClick(R.id.imageViewBack)
    public void back(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history and consumes the key. Only when there is
        // no page to go back to does the activity finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();//返回上个页面
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload runs only for the login request started above, and only with
        // LoginActivity.LOGINRESPONSECODE.
        if( 0X1bc == requestCode && LoginActivity.LOGINRESPONSECODE ==resultCode)
        {
            init();
        }
    }
}
