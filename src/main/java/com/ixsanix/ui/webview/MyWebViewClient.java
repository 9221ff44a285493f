/*
 * Decides for each navigation whether the WebView loads the URL itself or hands it to another app.
 */
package com.ixsanix.ui.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

/**
 * http(s) 在网页中打开，其他协议（tel: 等）交给系统。
 * 首页 tab 在拿到 Activity 之前就创建它，所以只用 WebView 的 Context。
 */
public class MyWebViewClient extends WebViewClient {

    public MyWebViewClient(Activity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        // Returning false lets the WebView load http and https links itself.
        if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
            return false;
        }
        try {
            // NEW_TASK is added because the WebView's Context may not be an Activity.
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // When no app handles the scheme, the error is only logged.
            e.printStackTrace();
        }
        // true tells the WebView not to load the URL, whether or not another app opened it.
        return true;
    }
}
