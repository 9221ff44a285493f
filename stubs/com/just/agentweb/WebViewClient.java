// Stand-in for the AgentWeb library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: the client type the app extends. AgentWeb
// wraps it (DefaultWebClient) to add the main-frame error view and the other-app handling.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
