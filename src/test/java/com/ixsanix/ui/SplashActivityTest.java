package com.ixsanix.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ixsanix.MainActivity;
import com.ixsanix.MyApplication;
import com.ixsanix.R;
import com.ixsanix.TestServer;
import com.ixsanix.TestSupport;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.login.LoginActivity;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.OptionsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import hrserver.HrServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private HrServer server;
    private MyApplication app;

    @Before
    public void setUp() {
        server = TestServer.get();
        app = MyApplication.getAppContext();
    }

    @After
    public void tearDown() throws Exception {
        // Without this, a published 1.3.0 would raise the update dialog in tests that expect none.
        server.unpublish("1.3.0");
        TestSupport.reset();
    }

    private SplashActivity launch(boolean agreed) {
        // Written before the activity is built, so its startup sees the chosen consent state.
        OptionsUtils.setLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.KEY_AGREE_POLICIES, agreed);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent awaitStarted(SplashActivity splash) {
        Intent[] next = {null};
        // The assignment sits inside the condition because getNextStartedActivity removes each
        // intent as it returns it; this keeps the intent that ended the wait.
        TestSupport.await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static boolean agreed(Context c) {
        return OptionsUtils.getLocalInfo(c, GlobalContants.CONFIG_APP, GlobalContants.KEY_AGREE_POLICIES, false);
    }

    @Test
    public void firstRunConsentLinksThenAgreeReachesLogin() {
        SplashActivity splash = launch(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(R.id.policies_content_textview);
        Spanned spanned = (Spanned) text.getText();
        String[] urls = {GlobalContants.URL_AGREEMENT1, GlobalContants.URL_AGREEMENT2};
        // Two links, in the same order as urls; each opens WebActivity on the employee base URL
        // plus its agreement path.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int i = 0; i < 2; i++) {
            links[i].onClick(text);
            Intent web = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), target(web));
            assertEquals(GlobalContants.URL_H5_BASE_EMP + urls[i], web.getStringExtra("url"));
        }
        // Following the links leaves the dialog up and consent unrecorded.
        assertTrue(dialog.isShowing());
        assertFalse(agreed(app));

        // Agreeing closes the dialog, saves the flag, starts the login screen and finishes the
        // splash.
        dialog.findViewById(R.id.agree_btn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(agreed(app));
        assertEquals(LoginActivity.class.getName(), target(awaitStarted(splash)));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = launch(false);
        // Declining finishes the splash, starts nothing and keeps the flag false.
        ShadowDialog.getLatestDialog().findViewById(R.id.disagree_btn).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(agreed(app));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void laterRunsSkipConsentAndLoggedInUserReachesMain() {
        // A stored login token routes the splash to main instead of login; given consent means no
        // dialog appears.
        TestSupport.login("13800000001", "APP_EMP");
        SplashActivity splash = launch(true);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), target(awaitStarted(splash)));
        assertTrue(splash.isFinishing());
    }

    private Dialog updateDialog(boolean force) {
        // The dialog appears only after the update check answers, hence the wait.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本V1.3.0", ((TextView) dialog.findViewById(R.id.version_name)).getText().toString());
        assertEquals("1. 新增工资条", ((TextView) dialog.findViewById(R.id.update_desc)).getText().toString());
        // The cancel button is hidden for a forced update and shown otherwise.
        assertEquals(force ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).getVisibility());
        return dialog;
    }

    @Test
    public void newerVersionShowsUpdateDialogAndCancelGoesOn() {
        server.publish("1.3.0", "1. 新增工资条", false);
        SplashActivity splash = launch(true);
        Dialog dialog = updateDialog(false);
        // While the update dialog is open, the splash starts no next screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
        dialog.findViewById(R.id.versionchecklib_version_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), target(awaitStarted(splash)));
    }

    @Test
    public void forcedUpdateHasNoCancelAndBackClosesTheApp() {
        server.publish("1.3.0", "1. 新增工资条", true);
        SplashActivity splash = launch(true);
        // Cancelling the forced dialog, as Back would, finishes the splash with no next screen.
        updateDialog(true).cancel();
        TestSupport.await(splash::isFinishing);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void commitDownloadsTheApkAndOffersItForInstall() throws Exception {
        server.publish("1.3.0", "1. 新增工资条", false);
        SplashActivity splash = launch(true);
        updateDialog(false).findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        Intent[] install = {null};
        // The install intent is started from the application context once the download completes.
        TestSupport.await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // not closed: closing a provider's stream needs java.io opened to Robolectric
        assertArrayEquals(HrServer.apk("1.3.0"), app.getContentResolver().openInputStream(install[0].getData()).readAllBytes());
        // Offering the install leaves the splash open.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedUpdateCheckGoesOn() {
        // With no network the update check fails and the splash still goes on to login.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(LoginActivity.class.getName(), target(awaitStarted(launch(true))));
    }
}
