package com.ixsanix.ui.webview;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixsanix.utils.OptionsUtils;
import com.just.agentweb.AbsAgentWebSettings;

/**
 * 网页设置：开启 JavaScript 和 DOM storage，User-Agent 带上与接口请求相同的 App 标识。
 * 首页 tab 在拿到 Activity 之前就创建它，所以只用 WebView 的 Context。
 */
public class MyAgentWebSettings extends AbsAgentWebSettings {

    public MyAgentWebSettings(Activity activity) {
    }

    @Override
    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUserAgentString(settings.getUserAgentString() + " hrsys" + OptionsUtils.getUserAgent(webView.getContext()));
    }
}
