/*
 * Robolectric tests of how push notifications reach a logged-in referrer's main screen. A
 * delivered notification shows an Alerter banner with its title and text and opens nothing until
 * the banner is tapped; an opened notification opens its page after 2500 ms. The page comes from
 * the "url" field of the JSON in the pushData extra, and nothing opens when that field or pushData
 * is missing, or once the screen is destroyed.
 */
package com.ixsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixsanix.ui.webview.WebActivity;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.tapadoo.alerter.Alerter;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Used both inside the pushData JSON and as the expected url extra.
     */
    private static final String URL = "https://hr-app.example/referrer/noticeDetails?id=7";

    private Application app;
    private View decor;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login("13700000001", "APP_REC");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The decor view is where the tests look up Alerter's title, text and banner by tag.
        decor = controller.get().getWindow().getDecorView();
        // Intents started during setup are dropped, so openedUrl sees only those the test itself
        // causes.
        shadowOf(app).clearNextStartedActivities();
    }

    @After
    public void tearDown() throws Exception {
        // Hides any banner still showing so it cannot leak into the next test.
        Alerter.hide();
        TestSupport.reset();
    }

    /**
     * Title and text are fixed and only the pushData extra varies; a null value is stored as it
     * is.
     */
    private static MobPushNotifyMessage message(String pushData) {
        HashMap<String, String> extras = new HashMap<>();
        extras.put("pushData", pushData);
        return new MobPushNotifyMessage("面试通知", "明天 9:00 到厂面试", extras);
    }

    /** The url of the web page opened from the main activity, or null if nothing was opened. */
    private String openedUrl() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The missing NEW_TASK flag shows the page was started from an Activity, since openWeb
        // adds that flag only for other contexts.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent.getStringExtra("url");
    }

    @Test
    public void aDeliveredNotificationShowsABannerWhoseTapOpensItsPage() {
        MobPush.deliverNotification(message("{\"url\":\"" + URL + "\"}"));
        assertEquals("面试通知", ((TextView) decor.findViewWithTag(Alerter.TAG_TITLE)).getText().toString());
        assertEquals("明天 9:00 到厂面试", ((TextView) decor.findViewWithTag(Alerter.TAG_TEXT)).getText().toString());
        // Delivery alone opens no page.
        assertNull(openedUrl());

        decor.findViewWithTag(Alerter.TAG_BANNER).performClick();
        // The tap removes the banner and opens the url.
        assertNull(decor.findViewWithTag(Alerter.TAG_BANNER));
        assertEquals(URL, openedUrl());
    }

    @Test
    public void anOpenedNotificationOpensItsPageAfterTwoAndAHalfSeconds() {
        MobPush.openNotification(message("{\"url\":\"" + URL + "\"}"));
        // At 2499 ms nothing has opened, and one more millisecond opens the page, which pins the
        // delay at exactly 2500 ms.
        ShadowLooper.idleMainLooper(2499, TimeUnit.MILLISECONDS);
        assertNull(openedUrl());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(URL, openedUrl());
    }

    @Test
    public void pushDataWithoutUrlOrNoPushDataOrNoScreenOpensNothing() {
        // A pushData without a url field and a missing pushData each go through both paths;
        // waiting 3 seconds is longer than the 2500 ms delay.
        for (String pushData : new String[]{"{\"id\":7}", null}) {
            MobPush.deliverNotification(message(pushData));
            // The tap still dismisses the banner even though there is nothing to open.
            decor.findViewWithTag(Alerter.TAG_BANNER).performClick();
            assertNull(decor.findViewWithTag(Alerter.TAG_BANNER));
            MobPush.openNotification(message(pushData));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertNull(openedUrl());
        }
        // With the activity destroyed, even a notification with a url opens nothing; the raw queue
        // is read so that no started activity of any kind is accepted.
        controller.destroy();
        MobPush.openNotification(message("{\"url\":\"" + URL + "\"}"));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
