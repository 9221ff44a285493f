/*
 * Checks the entry and recommend tabs of the main activity, each of which shows an H5 page in a
 * web view. open logs in with a role and selects a tab. Before returning the web view, it checks
 * that the shared title bar is hidden, that a "native" JavaScript interface is registered, and
 * that the user agent carries the hrsys marker. check clicks a radio button and returns the last
 * URL loaded. The tests use it to show that the entry tab answers the buttons with JavaScript
 * while the recommend tab loads a new page.
 */
package com.ixsanix.ui.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixsanix.MainActivity;
import com.ixsanix.R;
import com.ixsanix.TestSupport;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.webview.AndroidInterfaceWeb;
import com.ixsanix.ui.webview.WebActivityTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntryRecommendTest {

    /**
     * Both fields are set by open and used by check and the tests.
     */
    private MainActivity main;
    private BottomNavigationView nav;

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Finishes the opened activities and clears EventBus so fragments do not carry over to the
        // next test.
        TestSupport.reset();
    }

    /** Logs in, opens the main activity and returns the embedded page's web view. */
    private WebView open(String phone, String clientType, int tab) {
        TestSupport.login(phone, clientType);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        nav = main.findViewById(R.id.nav_view);
        nav.setSelectedItemId(tab);
        assertEquals(View.GONE, main.getTitleBar().getVisibility());
        WebView web = WebActivityTest.webView(main.findViewById(R.id.nav_host_fragment_activity_main));
        assertTrue(shadowOf(web).getJavascriptInterface("native") instanceof AndroidInterfaceWeb);
        // The leading space means hrsys is appended to the user agent as a separate token.
        assertTrue(web.getSettings().getUserAgentString().contains(" hrsys"));
        return web;
    }

    private String check(int button, WebView web) {
        main.findViewById(button).performClick();
        assertTrue(((RadioButton) main.findViewById(button)).isChecked());
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void entryTabRunsThePagesQueryTypeAndKeepsTheSharedBarHidden() {
        WebView web = open("13900000001", "APP_FTY", R.id.navigation_entry);
        // A factory login on the entry tab loads the factory base plus the induction page, with
        // btn_new hidden.
        assertEquals(GlobalContants.URL_H5_BASE_FTY + GlobalContants.URL_INDUCTION, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, main.findViewById(R.id.btn_new).getVisibility());
        // These buttons do not reload the page here; each calls changeQueryType in the page with
        // its query type.
        check(R.id.btn_today, web);
        assertEquals("changeQueryType('toDayInterview')", shadowOf(web).getLastEvaluatedJavascript());
        check(R.id.btn_all, web);
        assertEquals("changeQueryType('allInterview')", shadowOf(web).getLastEvaluatedJavascript());

        // Leaving for the service tab shows the title bar, and coming back hides it again.
        nav.setSelectedItemId(R.id.navigation_service);
        assertEquals(View.VISIBLE, main.getTitleBar().getVisibility());
        nav.setSelectedItemId(R.id.navigation_entry);
        assertEquals(View.GONE, main.getTitleBar().getVisibility());
    }

    @Test
    public void recommendTabSwitchesBetweenNewTodayAndAllPushPages() {
        // For a recommender, btn_new is shown and checked at start; each button loads its own URL
        // instead of running JavaScript.
        WebView web = open("13700000001", "APP_REC", R.id.navigation_recommend);
        String base = GlobalContants.URL_H5_BASE_REC;
        RadioButton btnNew = main.findViewById(R.id.btn_new);
        assertEquals(View.VISIBLE, btnNew.getVisibility());
        assertTrue(btnNew.isChecked());
        assertEquals(base + GlobalContants.URL_NEW_PUSH, shadowOf(web).getLastLoadedUrl());
        assertEquals(base + "/pushRecord?currentQueryType=allPush", check(R.id.btn_all, web));
        assertEquals(base + "/pushRecord?currentQueryType=toDayPush", check(R.id.btn_today, web));
        assertEquals(base + GlobalContants.URL_NEW_PUSH, check(R.id.btn_new, web));

        // The same title bar round trip, this time through the position tab.
        nav.setSelectedItemId(R.id.navigation_position);
        assertEquals(View.VISIBLE, main.getTitleBar().getVisibility());
        nav.setSelectedItemId(R.id.navigation_recommend);
        assertEquals(View.GONE, main.getTitleBar().getVisibility());
    }
}
