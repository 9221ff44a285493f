/*
 * Drives LoginActivity against the test server from TestServer.get(): SMS login for a worker and a
 * referrer, a tip for each missing or wrong step, the role switch cycle and its persistence, and
 * the agreement links. loginAs() fills the form in the order the screen needs, reads the code back
 * from the server, then checks navigation, the stored token, the push registration id and the user
 * record. setUp builds a fresh LoginActivity per test; tearDown resets shared state.
 */
package com.ixsanix.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixsanix.MainActivity;
import com.ixsanix.MyApplication;
import com.ixsanix.R;
import com.ixsanix.TestServer;
import com.ixsanix.TestSupport;
import com.ixsanix.bean.UserInfo;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.OptionsUtils;
import com.mob.pushsdk.MobPush;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import hrserver.HrServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private HrServer server;
    private MyApplication app;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = TestServer.get();
        app = MyApplication.getAppContext();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
    }

    private void click(int id) {
        login.findViewById(id).performClick();
    }

    /**
     * Sets the text directly, with no key events.
     */
    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /**
     * The persisted token, or "" when none is found.
     */
    private String token() {
        return OptionsUtils.getLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.TOKEN, "");
    }

    /**
     * switches counts role-button presses from the starting role; by the cycle
     * roleSwitchCyclesAndIsRemembered checks, two presses reach the referrer role.
     */
    private void loginAs(String phone, int switches, String name, String role) throws Exception {
        for (int i = 0; i < switches; i++) {
            click(R.id.switch_role_btn);
        }
        type(R.id.phone_input, phone);
        click(R.id.get_vcode_btn);
        // Waits for the sent-code toast before asking the server for the code, so the code has
        // been issued.
        TestSupport.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.vcode_input, server.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.read_checkbox)).setChecked(true);
        click(R.id.login_btn);
        // One-element array so the lambda can store the intent it polled.
        Intent[] next = {null};
        TestSupport.await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(token().isEmpty());
        // The persisted token and the application's in-memory token must match.
        assertEquals(token(), app.getToken());

        String[] rid = {null};
        MobPush.getRegistrationId(r -> rid[0] = r);
        // The push registration id must equal the one the server recorded for this phone.
        TestSupport.await(() -> rid[0].equals(server.pushId(phone)));

        // Nulling the private userInfo field and reinitialising LitePal drop the in-memory copy
        // before getUserInfo is read.
        Field cache = MyApplication.class.getDeclaredField("userInfo");
        cache.setAccessible(true);
        cache.set(app, null);
        LitePal.initialize(app);
        UserInfo user = app.getUserInfo();
        assertEquals(name, user.getUname());
        assertEquals(phone, user.getPhone());
        assertEquals(role, user.getSysClientType());
    }

    @Test
    public void workerLogsIn() throws Exception {
        // Zero presses keeps the starting worker role.
        loginAs("13800000002", 0, "王芳", "APP_EMP");
    }

    @Test
    public void referrerLogsIn() throws Exception {
        loginAs("13700000001", 2, "赵强", "APP_REC");
    }

    @Test
    public void eachMissingStepLeavesTheUserLoggedOutWithATip() {
        // Each step adds one missing piece, so the tips come in a fixed order.
        click(R.id.get_vcode_btn);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(R.id.phone_input, "13800000003");
        type(R.id.vcode_input, "123456");
        click(R.id.login_btn);
        // With phone and code filled but the agreement unchecked, the agreement tip is shown
        // first.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.read_checkbox)).setChecked(true);
        type(R.id.phone_input, "");
        click(R.id.login_btn);
        assertEquals("请输入手机号和验证码", ShadowToast.getTextOfLatestToast());

        type(R.id.phone_input, "13800000003");
        type(R.id.vcode_input, "000000");
        click(R.id.login_btn);
        // A wrong code is rejected by the server, so the tip arrives asynchronously.
        TestSupport.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.mLoadingDialog.isShowing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", token());
        // After the failure the dialog is closed, nothing was started and no token or login state
        // remains.
        assertFalse(app.isLogin());
    }

    @Test
    public void roleSwitchCyclesAndIsRemembered() {
        TextView role = login.findViewById(R.id.role_tv);
        // The three roles cycle, so the fifth state returns to the second role.
        String[] names = {"员工", "工厂", "推荐人", "员工", "工厂"};
        for (int i = 0; i < names.length; i++) {
            if (i > 0) {
                click(R.id.switch_role_btn);
            }
            assertEquals(names[i], role.getText().toString());
        }
        // A new activity shows the last chosen role.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("工厂", ((TextView) login.findViewById(R.id.role_tv)).getText().toString());
    }

    @Test
    public void linksOpenTheWorkerSitePages() {
        int[] ids = {R.id.agreement3_btn, R.id.agreement4_btn, R.id.signin_btn, R.id.cant_revices_btn};
        String[] paths = {GlobalContants.URL_AGREEMENT1, GlobalContants.URL_AGREEMENT2, GlobalContants.URL_SIGN_IN, GlobalContants.URL_CANT_REVICE};
        // ids and paths pair by index; each click's intent is popped before the next click.
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            Intent web = shadowOf(login).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(GlobalContants.URL_H5_BASE_EMP + paths[i], web.getStringExtra("url"));
        }
    }
}
