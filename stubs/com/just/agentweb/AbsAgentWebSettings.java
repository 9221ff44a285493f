// Stand-in for the AgentWeb library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: the app's settings hook, run on the new
// WebView (after the stand-in's defaults: JavaScript and DOM storage on) before its first page.
package com.just.agentweb;

import android.webkit.WebView;

public abstract class AbsAgentWebSettings {

    public abstract void toSetting(WebView webView);
}
