/*
 * Tests the mine tab of MainActivity and SettingActivity under Robolectric: profile and real-name
 * badge by status, cards and counts by client type, avatar picking, the bottom rows, phone,
 * notification and cache settings, account cancellation and logout. xUtils' image manager is
 * swapped for a dynamic proxy that records, per view, the URL passed to bind, so image assertions
 * read the images map instead of loading anything; tearDown restores the real manager. mine() and
 * settings() log a user in and open the screen, next() logs out between users in loops, and
 * click(), opened() and started() turn a tap into a "SimpleClassName url" string.
 */
package com.ixsanix.ui.mine;

import static com.ixsanix.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ixsanix.MainActivity;
import com.ixsanix.MyApplication;
import com.ixsanix.R;
import com.ixsanix.TestServer;
import com.ixsanix.TestSupport;
import com.ixsanix.bean.UserInfo;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpException;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.Result;
import com.ixsanix.ui.AboutActivity;
import com.ixsanix.ui.SettingActivity;
import com.ixsanix.utils.OptionsUtils;
import com.ixsanix.utils.StoregeUtils;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.xutils.ImageManager;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class MineSettingsTest {

    /**
     * Latest URL bound to each view; a second bind to the same view replaces the first. View keeps
     * identity equality, so the key is the exact view instance.
     */
    private final Map<View, String> images = new HashMap<>();
    private ImageManager realImages;
    private Application app;
    private android.app.Activity act;

    @Before
    public void setUp() {
        TestServer.get();
        app = RuntimeEnvironment.getApplication();
        // Saved so tearDown can restore it; the proxy installed next handles only bind and returns
        // null for every other ImageManager method.
        realImages = x.image();
        // 记下交给 xUtils 的图片地址，不去网络取图
        x.Ext.setImageManager((ImageManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ImageManager.class},
                (p, m, a) -> m.getName().equals("bind") ? images.put((View) a[0], (String) a[1]) : null));
    }

    @After
    public void tearDown() throws Exception {
        x.Ext.setImageManager(realImages);
        // Clears any day a test fixed so the next test sees the server's own date.
        TestServer.get().setToday(null);
        TestSupport.reset();
    }

    private UserInfo mine(String phone, String type) {
        UserInfo user = TestSupport.login(phone, type);
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        act.findViewById(R.id.navigation_mine).performClick();
        // Idling the main looper runs the work the tab switch posted before the mine views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return user;
    }

    /** Logs out through the app before the next user logs in. */
    private void next() throws Exception {
        // Logging out through the app before the reset lets the next loop pass log in as another
        // user.
        MyApplication.getAppContext().loginOut();
        TestSupport.reset();
    }

    private UserInfo settings(String phone, String type) {
        UserInfo user = TestSupport.login(phone, type);
        // Opens SettingActivity directly rather than through the mine tab.
        act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        return user;
    }

    private String text(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /** Clicks the view; the page it opened ("WebActivity <url>", "AboutActivity null") or null. */
    private String opened(View view) {
        return started(click(view));
    }

    private Intent click(View view) {
        // Clearing first means the returned intent, or null, belongs to this click; the
        // application-wide queue is read.
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private String started(Intent i) {
        // The greedy pattern strips everything up to the last dot, so a WebActivity intent becomes
        // "WebActivity " plus its url, and a missing url extra prints as "null".
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + i.getStringExtra("url");
    }

    @Test
    public void empSeesProfileAndRealNameBadgeByStatus() throws Exception {
        // Indexed by user: phones ending 1 to 5 carry these statuses in this order.
        String[] badges = {"认证失败", "未实名认证", "实名认证中", "实名待审核", "已实名认证"};
        for (int i = 0; i < 5; i++) {
            // "1380000000" + (i + 1) gives 13800000001 through 13800000005.
            UserInfo user = mine("1380000000" + (i + 1), "APP_EMP");
            assertEquals(user.getUname(), text(R.id.username_tv));
            assertEquals(user.getPhone(), text(R.id.phone_tv));
            // The avatar URL is read from what the recording proxy captured for the profile view.
            assertEquals(user.getAvatar(), images.get(act.findViewById(R.id.profile_image)));
            assertEquals(badges[i], text(R.id.real_name_status_tv));
            View badge = act.findViewById(R.id.real_name_view);
            assertEquals(View.VISIBLE, badge.getVisibility());
            // The first three statuses open the complete-info page under the worker base; the last
            // two open nothing.
            assertEquals(i < 3 ? "WebActivity " + GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_COMPLETE_INFO : null, opened(badge));
            next();
        }
    }

    @Test
    public void cardsAndCountsByClientType() throws Exception {
        // Pins the test server's day so the counts below are read for a fixed date.
        TestServer.get().setToday(LocalDate.of(2024, 5, 8));
        // Each row: phone, client type, expected "today/stay" counts or null for no stats panel,
        // and the card paths in display order.
        Object[][] cases = {
                {"13800000001", "APP_EMP", null, new String[]{GlobalContants.URL_DATA, GlobalContants.URL_INTERVIEW, GlobalContants.URL_SALARY, GlobalContants.URL_BANKCARD}},
                {"13700000001", "APP_REC", "3/2", new String[]{GlobalContants.URL_SUCCESS_PUSH, GlobalContants.URL_CONTACT_FACTORY, GlobalContants.URL_PERSONAL_STAT}},
                {"13900000001", "APP_FTY", "1/2", new String[]{GlobalContants.URL_FACTORY_STAT}}};
        for (Object[] c : cases) {
            mine((String) c[0], (String) c[1]);
            if (c[2] == null) {
                assertEquals(View.GONE, act.findViewById(R.id.stats_view).getVisibility());
            } else {
                // Referrers and factories show stats but no real-name badge.
                assertEquals(View.GONE, act.findViewById(R.id.real_name_view).getVisibility());
                // The two counts load asynchronously; for example "3" and "2" join to "3/2".
                await(() -> c[2].equals(text(R.id.today_push_tv) + "/" + text(R.id.stay_tv)));
            }
            String[] urls = (String[]) c[3];
            ViewGroup cards = act.findViewById(R.id.card_item_container);
            // The card count must match exactly, so an extra card fails.
            assertEquals(urls.length, cards.getChildCount());
            for (int i = 0; i < urls.length; i++) {
                // Card links use whatever base GET_URL_H5_BASE() returns for the logged-in user.
                assertEquals("WebActivity " + GlobalContants.GET_URL_H5_BASE() + urls[i], opened(cards.getChildAt(i)));
            }
            next();
        }
    }

    @Test
    public void pickingAnAvatarUpdatesTheServer() {
        mine("13900000001", "APP_FTY");
        act.findViewById(R.id.profile_image).performClick();
        // Waits until the newest dialog is the avatar picker.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.avatar_list) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.avatar_list);
        // Six avatar options; the first cell's image is bound to the first option's picture.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("http://127.0.0.1/avatar/p1.png", images.get(list.getChildAt(0).findViewById(R.id.image)));
        // Choosing the second option closes the dialog and shows the success toast.
        list.getChildAt(1).performClick();
        await(() -> !dialog.isShowing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The profile view then shows the large variant of the second option.
        assertEquals("http://127.0.0.1/avatar/p2_big.png", images.get(act.findViewById(R.id.profile_image)));
        UserInfo[] user = {null};
        // Refetching the user checks that the server stored the new avatar, not only the view.
        MyApplication.getAppContext().updateUserInfo(u -> user[0] = u);
        await(() -> user[0] != null);
        assertEquals("http://127.0.0.1/avatar/p2_big.png", user[0].getAvatar());
    }

    @Test
    public void bottomRowsOpenSettingsGuideQuestionAndAbout() {
        mine("13700000001", "APP_REC");
        ViewGroup rows = act.findViewById(R.id.bottom_list);
        String base = GlobalContants.URL_H5_BASE_REC;
        // The first row opens SettingActivity, which carries no url extra.
        assertEquals("SettingActivity null", opened(rows.getChildAt(0)));
        assertEquals("WebActivity " + base + GlobalContants.URL_GUIDE, opened(rows.getChildAt(1)));
        assertEquals("WebActivity " + base + GlobalContants.URL_QUESTION, opened(rows.getChildAt(2)));
        // The About row's intent is reused to build AboutActivity, whose version label is read.
        act = Robolectric.buildActivity(AboutActivity.class, click(rows.getChildAt(3))).setup().get();
        assertEquals("V1.2.0", text(R.id.version_tv));
    }

    @Test
    public void settingsShowPhoneOpenChangePhoneNotifySwitchAndClearTheCache() throws Exception {
        // A 2048-byte file in the app cache directory shows as "2.0 KB" (2048 / 1024).
        File file = new File(StoregeUtils.getAppCachedir(app), "a.tmp");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[2048]);
        // Notifications off, so the switch must start unchecked.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Registers an activity for ACTION_APPLICATION_DETAILS_SETTINGS with the default category
        // so the switch's settings intent resolves.
        ComponentName details = new ComponentName("com.android.settings", "Details");
        IntentFilter filter = new IntentFilter(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(details);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(details, filter);

        UserInfo user = settings("13800000002", "APP_EMP");
        assertEquals(user.getPhone(), text(R.id.phone_tv));
        assertEquals("WebActivity " + GlobalContants.URL_H5_BASE_EMP + GlobalContants.URL_MODIFY_PHONE, opened(act.findViewById(R.id.modify_phone_view)));
        TextView notify = act.findViewById(R.id.notify_switch);
        assertFalse(((android.widget.Checkable) notify).isChecked());
        // Tapping the switch opens this app's details page in system settings, addressed by a
        // package: URI.
        Intent intent = click(notify);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals("package:com.ixsanix", intent.getDataString());

        assertEquals("2.0 KB", text(R.id.cache_tv));
        // Clearing the cache deletes the file; the label then reads "1 Byte".
        act.findViewById(R.id.cache_tv).performClick();
        await(() -> "1 Byte".equals(text(R.id.cache_tv)));
        assertFalse(file.exists());
    }

    @Test
    public void cancellingTheAccountLogsOutAndTheServerRefusesIt() {
        settings("13700000002", "APP_REC");
        act.findViewById(R.id.logoff_view).performClick();
        // click() empties the started-activity queue before confirming, so the login intent read
        // after the finish comes from the cancellation.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> act.isFinishing());
        assertEquals("LoginActivity null", started(shadowOf(app).getNextStartedActivity()));
        Result[] refused = {null};
        // A fresh code request for the cancelled phone must fail; onException receives the server
        // Result as its first parameter.
        HttpManager.call(GlobalContants.LOGIN_CODE).addParams("phone", "13700000002").post().execute(new HttpCallback() {
            @Override
            public void onException(HttpException e, Object... params) {
                refused[0] = (Result) params[0];
            }
        });
        await(() -> refused[0] != null);
        assertEquals("该账号已注销", refused[0].getMessage());
    }

    @Test
    public void logoutClearsTokenAndUserAndOpensLogin() {
        settings("13800000003", "APP_EMP");
        // On the settings screen login_btn logs out and starts LoginActivity.
        assertEquals("LoginActivity null", opened(act.findViewById(R.id.login_btn)));
        assertTrue(act.isFinishing());
        // Because the fallback is "?", passing requires the lookup to yield an empty string, not
        // its default.
        assertEquals("", OptionsUtils.getLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.TOKEN, "?"));
        assertNull(MyApplication.getAppContext().getUserInfo());
    }
}
