/*
 * Tests WebActivity under Robolectric: how it is opened, the page title and user agent, back
 * handling, which URLs stay in the page, the error page, the JavaScript bridge and its prompts,
 * and RichTextActivity links opening here. setUp stores a token, opens URL from the application
 * context, checks the NEW_TASK flag, builds the activity from that intent and finds its WebView by
 * walking the decor view. start(), webView() and request() are static helpers that keep no
 * instance state.
 */
package com.ixsanix.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.ixsanix.R;
import com.ixsanix.TestServer;
import com.ixsanix.TestSupport;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.richtext.RichTextActivity;
import com.ixsanix.utils.OptionsUtils;

import java.util.Collections;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * The page every test's WebActivity loads.
     */
    private static final String URL = "https://hr-app.example/worker/querySalary";
    private Application app;
    private WebActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // Stored before the activity is built so the bridge can hand it out.
        OptionsUtils.setLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.TOKEN, "jwt-1");
        // 从非 Activity 的 Context 打开：要带 NEW_TASK
        WebActivity.openWeb(app, URL);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Bitwise check of that single flag, ignoring any others set.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        activity = (WebActivity) start(intent);
        // The WebView is located by a tree search of the decor view rather than by id.
        web = webView(activity.getWindow().getDecorView());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        TestSupport.reset();
    }

    /** Starts the WebActivity an intent names. */
    static Activity start(Intent intent) {
        // Fails unless the intent targets WebActivity, before building it.
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    /**
     * Depth-first, pre-order search returning the first WebView found, or null; the loop condition
     * ends at once for a view that is not a ViewGroup.
     */
    public static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Only url and mainFrame vary; the rest reports a user-initiated GET with no redirect and no
     * headers.
     */
    static WebResourceRequest request(String url, boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void showsThePageWithItsTitleAndTheAppsUserAgent() {
        // The page is loaded as given, with no rewriting.
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        // Feeding a title through the chrome client sets the title bar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "我的工资");
        TitleBar bar = activity.findViewById(R.id.title_bar);
        assertEquals("我的工资", bar.getTitleView().getText().toString());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The user agent keeps its default and appends " hrsys" plus OptionsUtils.getUserAgent.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" hrsys" + OptionsUtils.getUserAgent(activity)));
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        // Two history entries let the WebView go back once.
        shadowOf(web).pushEntryToHistory(URL);
        shadowOf(web).pushEntryToHistory(URL + "/detail");
        TitleBar bar = activity.findViewById(R.id.title_bar);
        bar.getLeftView().performClick();
        // With history, the title-bar back goes back in the page and leaves the activity open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        // System back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void httpStaysInThePageOtherSchemesGoToTheSystem() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false lets the WebView load http(s) pages itself, and nothing is started.
        assertFalse(client.shouldOverrideUrlLoading(web, request("https://hr-app.example/worker/qa", true)));
        assertNull(shadowOf(app).getNextStartedActivity());
        // A tel: link is handled (true) and handed to the system as ACTION_VIEW with the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:10086", true)));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }

    @Test
    public void aMainFrameErrorShowsTheErrorPage() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        ViewGroup container = activity.findViewById(R.id.container);
        int children = container.getChildCount();
        // An error for a sub-resource (not main frame) changes nothing: the WebView stays visible
        // and no view is added.
        client.onReceivedError(web, request(URL + "/a.png", false), error);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(children, container.getChildCount());
        // A main-frame error hides the WebView; the error page sits just before it in the
        // container.
        client.onReceivedError(web, request(URL, true), error);
        assertEquals(View.GONE, web.getVisibility());
        View page = container.getChildAt(container.indexOfChild(web) - 1);
        assertEquals("页面加载失败", ((TextView) ((ViewGroup) page).getChildAt(0)).getText().toString());
    }

    @Test
    public void theBridgeGivesTheTokenAndShowsTheCompleteInfoPrompts() throws InterruptedException {
        // The bridge is registered under the name "native".
        AndroidInterfaceWeb bridge = (AndroidInterfaceWeb) shadowOf(web).getJavascriptInterface("native");
        assertEquals("jwt-1", bridge.getToken());
        // For prompt types 1 and 2: the agree-button text and the path it opens.
        String[][] cases = {{"去完善信息", GlobalContants.URL_COMPLETE_INFO}, {"绑定", GlobalContants.URL_BAND_CARD}};
        for (int type = 1; type <= 2; type++) {
            // Effectively final copy for the lambda.
            int t = type;
            // 网页从 JavaBridge 线程调用
            Thread js = new Thread(() -> bridge.showCompleteInfo(t));
            js.start();
            // join makes sure the call returned before the main looper is idled to run what it
            // posted.
            js.join();
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            TextView agree = dialog.findViewById(R.id.agree_btn);
            assertEquals(cases[type - 1][0], agree.getText().toString());
            agree.performClick();
            // Agreeing closes the dialog and starts a WebActivity for the prompt's page under the
            // worker base.
            assertFalse(dialog.isShowing());
            WebView page = webView(start(shadowOf(activity).getNextStartedActivity()).getWindow().getDecorView());
            assertEquals(GlobalContants.URL_H5_BASE_EMP + cases[type - 1][1], shadowOf(page).getLastLoadedUrl());
        }
        // This time called on the test thread; idling still brings up the dialog.
        bridge.showCompleteInfo(1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_btn).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Disagreeing closes it and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void richTextShowsTheHtmlAndItsLinksOpenInTheWebPage() {
        String link = "https://hr-app.example/worker/noticeDetails?id=7";
        // Opened from the WebActivity with a title and an HTML body holding one link.
        RichTextActivity.openPage(activity, "公告", "<p>五月工资已发放，<a href=\"" + link + "\">查看详情</a></p>");
        RichTextActivity page = Robolectric.buildActivity(RichTextActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("公告", page.mTitleBar.getTitleView().getText().toString());
        // Tags are stripped; the visible text is the paragraph with the link label.
        assertEquals("五月工资已发放，查看详情", page.mText.getText().toString().trim());
        Spanned text = (Spanned) page.mText.getText();
        // The single anchor yields exactly one link span.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        // Clicking the span starts WebActivity on the link's address.
        spans[0].onClick(page.mText);
        WebView web = webView(start(shadowOf(page).getNextStartedActivity()).getWindow().getDecorView());
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        // Nothing further is queued after that one WebActivity.
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
