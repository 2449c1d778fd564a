/*
 * Standalone screen that shows one URL in a WebView under a header title, with a progress bar.
 * Callers launch it through start, which packs the URL, title and load type into intent extras.
 * onCreate reads them back, loads the page by POST or GET and then configures the view. The page
 * clients drive the progress bar and turn JavaScript alerts into native dialogs, and the back key
 * walks WebView history before the screen closes.
 */
package com.briletia.adriver.module.web.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.storage.Logger;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.t3.adriver.R;
import com.briletia.lib.view.HeadView;

@SuppressLint("AvoidUsage")
public class WebCommonActivity extends AppCompatActivity {

    public static final String TAG = "WebCommonActivity";

    /**
     * Load-type values carried in the webviewLoadType extra; onCreate loads nothing for any other
     * value.
     */
    public static final int LOAD_TYPE_POST = 1;//post加载
    public static final int LOAD_TYPE_DEFAULT = 2;//默认加载
    
    public HeadView headView;
    public WebView webView;
    public ProgressBar progressBar;
    
    /**
     * Shows the progress bar when a page starts and hides it when the page finishes, so it is
     * visible only during a load.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        
        @Override
        public void onPageFinished(final WebView view, String url) {

            progressBar.setVisibility(View.GONE);
            
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        	progressBar.setVisibility(View.VISIBLE);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        
    };
    
    public WebChromeClient webChromeClient = new WebChromeClient() {

    	@Override
    	public void onProgressChanged(WebView view, int newProgress) {
    		progressBar.setProgress(newProgress);
    	}
    	
        @Override
        public void onReceivedTitle(final WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(final WebView view, String url, String message, JsResult result) {
            AlertDialog.Builder b = new AlertDialog.Builder(view.getContext());
            b.setMessage(message).setPositiveButton("确定", null);
            b.setCancelable(false);
            b.create().show();
            result.confirm();
            return true;
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-activity context, such as the application.
     * loadType should be LOAD_TYPE_POST or LOAD_TYPE_DEFAULT.
     */
    public static void start(Context context, String url, String title, int loadType) {
    	Logger.log(TAG, url+" : "+title);
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("common_key_url", url);
        intent.putExtra("common_key_title", title);
        intent.putExtra("webviewLoadType", loadType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_post);
        
        headView = findViewById(R.id.head_view);
        progressBar = findViewById(R.id.progressbar);
        webView = findViewById(com.t3.pay.R.id.webview);
        String title = getIntent().getStringExtra("common_key_title");
        String url = getIntent().getStringExtra("common_key_url");
        // A missing load type falls back to a plain GET load; the url extra must be present
        // because it is trimmed before loading.
        int loadType = getIntent().getIntExtra("webviewLoadType", LOAD_TYPE_DEFAULT);
        if (loadType == LOAD_TYPE_POST) {
			// POSTs to the trimmed URL with no request body; the JSHookAop call after each load
			// passes the same load to the analytics SDK's JS bridge hook.
			webView.postUrl(url.trim(), null);
			JSHookAop.postUrl(webView, url.trim(), null);
		} else if (loadType == LOAD_TYPE_DEFAULT) {
			webView.loadUrl(url.trim());
			JSHookAop.loadUrl(webView, url.trim());
		}
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView,true);
        // Secure pages may not load HTTP subresources.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadsImagesAutomatically(true);
        // 设置支持缩放
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSavePassword(false);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        
        headView.setTitle(title);
        headView.setOnLeftClickListener(v -> onLeftClick(v));
    }
    
    private void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the activity teardown and drops the reference.
        webView.destroy();
        webView = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the page has history, the back key steps back inside the WebView instead of
        // closing the screen. Other keys, and back on the first page, get the default handling.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
        	webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
