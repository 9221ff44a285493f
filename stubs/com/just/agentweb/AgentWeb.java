// Stand-in for the AgentWeb library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: an android.webkit.WebView put in the given
// parent, with JavaScript and DOM storage on, an optional loading indicator above it, and a layout
// shown in its place when the main frame fails to load.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

public final class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK,
        STRICT_CHECK
    }

    final WebView mWebView;
    /** 加载进度条; null 表示不用 */
    final ProgressBar mIndicator;
    private final ViewGroup mParent;
    private final int mErrorLayout;
    private final int mErrorClickId;
    private View mErrorView;

    private final WebCreator mWebCreator = new WebCreator();
    private final JsInterfaceHolder mJsInterfaceHolder = new JsInterfaceHolder();
    private final JsAccessEntrace mJsAccessEntrace = new JsAccessEntrace();
    private final UrlLoader mUrlLoader = new UrlLoader();

    /**
     * The web view gets the fragment's activity as its context.
     */
    public static AgentBuilder with(Fragment fragment) {
        return new AgentBuilder(fragment.requireActivity());
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    private AgentWeb(AgentBuilder builder) {
        Activity activity = builder.mActivity;
        mParent = builder.mParent;
        mErrorLayout = builder.mErrorLayout;
        mErrorClickId = builder.mErrorClickId;

        mWebView = new WebView(activity);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        if (builder.mWebSettings != null) {
            builder.mWebSettings.toSetting(mWebView);
        }

        if (builder.mUseIndicator) {
            mIndicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            mIndicator.setIndeterminate(true);
            if (builder.mIndicatorColor != 0) {
                mIndicator.setIndeterminateTintList(ColorStateList.valueOf(builder.mIndicatorColor));
            }
            mIndicator.setVisibility(View.GONE);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                    activity.getResources().getDisplayMetrics());
            mParent.addView(mIndicator, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            mIndicator = null;
        }
        mParent.addView(mWebView, builder.mLayoutParams);
        mWebView.setWebViewClient(new DefaultWebClient(this, builder.mWebViewClient, builder.mOpenOtherPageWays,
                builder.mInterceptUnknownUrl));
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public JsAccessEntrace getJsAccessEntrace() {
        return mJsAccessEntrace;
    }

    public UrlLoader getUrlLoader() {
        return mUrlLoader;
    }

    /**
     * Goes back in the page's history when it can.
     *
     * @return whether it went back
     */
    public boolean back() {
        if (!mWebView.canGoBack()) {
            return false;
        }
        hideErrorView();
        mWebView.goBack();
        return true;
    }

    private void load(String url) {
        hideErrorView();
        mWebView.loadUrl(url);
    }

    /**
     * The main frame failed: the error layout takes the web view's place.
     */
    void showErrorView() {
        if (mErrorLayout == 0) {
            return;
        }
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mWebView.getContext()).inflate(mErrorLayout, mParent, false);
            View retry = mErrorClickId == -1 ? null : mErrorView.findViewById(mErrorClickId);
            if (retry != null) {
                retry.setOnClickListener(v -> {
                    hideErrorView();
                    mWebView.reload();
                });
            }
        }
        if (mErrorView.getParent() == null) {
            mParent.addView(mErrorView, mParent.indexOfChild(mWebView));
        }
        mWebView.setVisibility(View.GONE);
    }

    private void hideErrorView() {
        if (mErrorView != null && mErrorView.getParent() != null) {
            mParent.removeView(mErrorView);
        }
        mWebView.setVisibility(View.VISIBLE);
    }

    public static final class AgentBuilder {

        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private boolean mUseIndicator;
        private int mIndicatorColor;
        private android.webkit.WebViewClient mWebViewClient;
        private AbsAgentWebSettings mWebSettings;
        private boolean mInterceptUnknownUrl;
        private int mErrorLayout;
        private int mErrorClickId = -1;
        private DefaultWebClient.OpenOtherPageWays mOpenOtherPageWays = DefaultWebClient.OpenOtherPageWays.ASK;

        private AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        /**
         * The web view is added to parent with these layout params.
         */
        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            mParent = parent;
            mLayoutParams = layoutParams;
            return this;
        }

        /**
         * A thin bar above the page while it loads; color 0 keeps the theme's colour.
         */
        public AgentBuilder useDefaultIndicator(int color) {
            mUseIndicator = true;
            mIndicatorColor = color;
            return this;
        }

        /**
         * Gets every call first; the error view and other-app handling come after it.
         */
        public AgentBuilder setWebViewClient(WebViewClient webViewClient) {
            mWebViewClient = webViewClient;
            return this;
        }

        /**
         * Its toSetting runs on the new WebView before the first page loads.
         */
        public AgentBuilder setAgentWebWebSettings(AbsAgentWebSettings webSettings) {
            mWebSettings = webSettings;
            return this;
        }

        /**
         * A link of a scheme no installed app handles is not loaded at all.
         */
        public AgentBuilder interceptUnkownUrl() {
            mInterceptUnknownUrl = true;
            return this;
        }

        /**
         * layoutRes is shown in place of the page when the main frame fails to load; a tap on the
         * view clickViewId (-1 = none) loads the page again.
         */
        public AgentBuilder setMainFrameErrorView(int layoutRes, int clickViewId) {
            mErrorLayout = layoutRes;
            mErrorClickId = clickViewId;
            return this;
        }

        /**
         * Only methods marked @JavascriptInterface reach the page on the Android versions this app
         * runs on, so both types come to the same here.
         */
        public AgentBuilder setSecurityType(SecurityType type) {
            return this;
        }

        public AgentBuilder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) {
            mOpenOtherPageWays = ways;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {

        private final AgentWeb mAgentWeb;

        private PreAgentWeb(AgentWeb agentWeb) {
            mAgentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb go(String url) {
            mAgentWeb.load(url);
            return mAgentWeb;
        }
    }

    public final class WebCreator {

        public WebView getWebView() {
            return mWebView;
        }
    }

    public final class JsInterfaceHolder {

        /**
         * The page reaches obj's @JavascriptInterface methods as window.name.
         */
        public JsInterfaceHolder addJavaObject(String name, Object obj) {
            mWebView.addJavascriptInterface(obj, name);
            return this;
        }
    }

    public final class JsAccessEntrace {

        /**
         * Runs method('arg1','arg2',...) in the page.
         */
        public void quickCallJs(String method, String... params) {
            StringBuilder js = new StringBuilder(method).append('(');
            for (int i = 0; params != null && i < params.length; i++) {
                if (i > 0) {
                    js.append(',');
                }
                js.append('\'').append(escape(params[i])).append('\'');
            }
            js.append(')');
            String script = js.toString();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mWebView.evaluateJavascript(script, null);
            } else {
                mWebView.post(() -> mWebView.evaluateJavascript(script, null));
            }
        }

        private String escape(String s) {
            if (s == null) {
                return "";
            }
            return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        }
    }

    public final class UrlLoader {

        public void stopLoading() {
            mWebView.stopLoading();
        }

        public void loadUrl(String url) {
            load(url);
        }
    }
}
