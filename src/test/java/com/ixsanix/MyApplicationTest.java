/*
 * Checks that the application Robolectric starts from the manifest is MyApplication, that
 * getAppContext returns that same instance, and that saveUserInfo writes the user where a LitePal
 * lookup by id can find it.
 */
package com.ixsanix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ixsanix.bean.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void theManifestStartsMyApplicationWithItsDatabase() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.getAppContext());

        UserInfo user = new UserInfo();
        user.setUser_id("u1");
        user.setPhone("13800000000");
        app.saveUserInfo(user);
        // getId is read only after saving, so the lookup uses the id the saved row was given.
        assertEquals("13800000000", org.litepal.LitePal.find(UserInfo.class, user.getId()).getPhone());
    }
}
