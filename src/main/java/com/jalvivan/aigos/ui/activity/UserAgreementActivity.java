/*
 * Shows a page whose URL arrives in the launching intent's "url" extra, in a WebView with
 * JavaScript enabled. A loading dialog stays up from each page start until that page finishes. The
 * title is set to the user agreement, and the cancel text closes the screen.
 */
package com.jalvivan.aigos.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.jalvivan.aigos.R;
import com.jalvivan.aigos.util.LoadProgressDialog;
import com.jalvivan.aigos.util.UITools;

public class UserAgreementActivity extends AppCompatActivity {
    private TextView tvTitle,tvqx;
    private WebView urlWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        UITools.makeStatusBarTransparent(this);
        UITools.setMIUI(this, true);
        tvTitle =findViewById(R.id.tv_title);
        tvTitle.setText("用户协议");
        userAgree();
        onclick();
        // Dark status-bar text and navigation icons are set after the layout and the transparent
        // bar are in place.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
    }
    /**
     * 用户协议
     */
    private void userAgree() {
        // Created once before loading so the start and finish callbacks below show and dismiss the
        // same dialog.
        LoadProgressDialog dialog = new LoadProgressDialog(this, "数据加载中……");
        urlWebView =findViewById(R.id.webView);
        WebSettings webSettings = urlWebView.getSettings();
        //支持javascript
        webSettings.setJavaScriptEnabled(true);
        String url =getIntent().getStringExtra("url");
        urlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        urlWebView.loadUrl(url);
        // This client replaces the one set above and receives the callbacks for the load just
        // started. The base WebViewClient keeps link loads inside the WebView, just as returning
        // false did.
        urlWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                dialog.show();
            }
        });
    }
    private void onclick() {
        // The cancel text finishes the activity and returns to the previous screen.
        tvqx = findViewById(R.id.tv_qx);
        tvqx.setOnClickListener(view -> {
            finish();
        });
    }
}
