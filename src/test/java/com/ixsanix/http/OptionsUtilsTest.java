/*
 * Checks the OptionsUtils helpers: map sorting, byte-size formatting, notifications and the
 * preference-backed local info store. Each test calls the static helpers with the Robolectric
 * application and asserts on the returned values or on the shadow notification manager.
 */
package com.ixsanix.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.ixsanix.MyApplication;
import com.ixsanix.R;
import com.ixsanix.utils.OptionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The first commit's utilities the HTTP jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionsUtilsTest {

    @Test
    public void sortMap_byKeyOrByValue_ascendingAsText() {
        Map<String, String> map = new HashMap<>();
        map.put("b", "2");
        map.put("c", "10");
        map.put("a", "9");
        // Argument 1 sorts by key and 0 by value. Values compare as text, so "10" comes before "2"
        // and "9".
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(OptionsUtils.sortMap(map, 1).keySet()));
        assertEquals(Arrays.asList("10", "2", "9"), new ArrayList<>(OptionsUtils.sortMap(map, 0).values()));
        // Empty and null maps both give null, not an empty map.
        assertNull(OptionsUtils.sortMap(new HashMap<>(), 1));
        assertNull(OptionsUtils.sortMap(null, 0));
    }

    @Test
    public void unitConvert_bands() {
        // Zero gives "1 Byte" with no decimal, while 512 keeps one. 1536 / 1024 = 1.5 KB and
        // 3145728 / 1024 / 1024 = 3.0 MB. Text that is not a number comes back unchanged.
        assertEquals("1 Byte", OptionsUtils.unitConvert("0"));
        assertEquals("512.0 Byte", OptionsUtils.unitConvert("512"));
        assertEquals("1.5 KB", OptionsUtils.unitConvert("1536"));
        assertEquals("3.0 MB", OptionsUtils.unitConvert("3145728"));
        assertEquals("abc", OptionsUtils.unitConvert("abc"));
    }

    @Test
    public void notice_playsSoundOnlyWhenAsked() {
        MyApplication app = MyApplication.getAppContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The boolean decides sound: false leaves vibration only, and true adds DEFAULT_SOUND.
        // Both are read back under id 0, where the second call's notification has replaced the
        // first.
        OptionsUtils.notice(app, R.mipmap.ic_launcher, false, "面试通知", "明天 9:00", null);
        assertEquals(Notification.DEFAULT_VIBRATE, shadowOf(manager).getNotification(0).defaults);
        OptionsUtils.notice(app, R.mipmap.ic_launcher, true, "面试通知", "明天 9:00", null);
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, shadowOf(manager).getNotification(0).defaults);
    }

    @Test
    public void localInfo_setGetRemoveClean() {
        MyApplication app = MyApplication.getAppContext();
        // Store "T": a missing key gives the default, and each set, remove and clean call reports
        // true on success.
        assertEquals("none", OptionsUtils.getLocalInfo(app, "T", "name", "none"));
        assertTrue(OptionsUtils.setLocalInfo(app, "T", "name", "v1"));
        assertTrue(OptionsUtils.setLocalInfo(app, "T", "flag", true));
        assertEquals("v1", OptionsUtils.getLocalInfo(app, "T", "name", "none"));
        assertTrue(OptionsUtils.getLocalInfo(app, "T", "flag", false));

        // Removing one key leaves the other keys in the same store.
        assertTrue(OptionsUtils.removeLocalInfo(app, "T", "name"));
        assertEquals("none", OptionsUtils.getLocalInfo(app, "T", "name", "none"));
        assertTrue(OptionsUtils.getLocalInfo(app, "T", "flag", false));

        // After clean the store is empty, so flag falls back to its default.
        assertTrue(OptionsUtils.cleanLocalInfo(app, "T"));
        assertFalse(OptionsUtils.getLocalInfo(app, "T", "flag", false));
        assertTrue(OptionsUtils.getLocalAllInfo(app, "T").isEmpty());
    }
}
