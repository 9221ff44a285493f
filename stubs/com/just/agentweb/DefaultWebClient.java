// Stand-in for the AgentWeb library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: the open-other-page choices, and the client
// AgentWeb puts on its WebView. It hands every call to the app's client first, then shows the
// error view when the main frame fails, runs the indicator, and sends links of other schemes to
// other apps the way setOpenOtherPageWays chose.
package com.just.agentweb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

public final class DefaultWebClient extends android.webkit.WebViewClient {

    public enum OpenOtherPageWays {
        /** 直接打开其他应用 */
        DERECT,
        /** 先询问用户 */
        ASK,
        /** 不打开 */
        DISALLOW
    }

    private final AgentWeb mAgentWeb;
    private final android.webkit.WebViewClient mClient;
    private final OpenOtherPageWays mWays;
    private final boolean mInterceptUnknownUrl;

    DefaultWebClient(AgentWeb agentWeb, android.webkit.WebViewClient client, OpenOtherPageWays ways,
                     boolean interceptUnknownUrl) {
        mAgentWeb = agentWeb;
        mClient = client != null ? client : new android.webkit.WebViewClient();
        mWays = ways;
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return mClient.shouldOverrideUrlLoading(view, request) || openOtherPage(view.getContext(), request.getUrl());
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return mClient.shouldOverrideUrlLoading(view, url) || openOtherPage(view.getContext(), Uri.parse(url));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (mAgentWeb.mIndicator != null) {
            mAgentWeb.mIndicator.setVisibility(View.VISIBLE);
        }
        mClient.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (mAgentWeb.mIndicator != null) {
            mAgentWeb.mIndicator.setVisibility(View.GONE);
        }
        mClient.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        mClient.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            mAgentWeb.showErrorView();
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        mClient.onReceivedHttpError(view, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        mClient.onReceivedSslError(view, handler, error);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return mClient.shouldInterceptRequest(view, request);
    }

    /**
     * A link the web view can't show itself (tel:, weixin: and the like) goes to the app that
     * handles it. Returns whether the web view must leave the link alone.
     */
    private boolean openOtherPage(Context context, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("about")
                || scheme.equals("data") || scheme.equals("file") || scheme.equals("javascript")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            // 没有应用能打开: 拦截时不让 WebView 去加载
            return mInterceptUnknownUrl;
        }
        switch (mWays) {
            case DISALLOW:
                break;
            case ASK:
                new AlertDialog.Builder(context)
                        .setMessage("是否离开当前页面，前往其他应用打开？")
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(intent))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                break;
            default:
                context.startActivity(intent);
                break;
        }
        return true;
    }
}
