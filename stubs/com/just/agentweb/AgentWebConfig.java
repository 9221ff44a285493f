// Stand-in for the AgentWeb library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers.
package com.just.agentweb;

import android.webkit.WebView;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    /**
     * Lets chrome://inspect debug the app's web views.
     */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
