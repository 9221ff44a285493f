package com.ixsanix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixsanix.bean.UserInfo;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.Result;
import com.ixsanix.utils.AppActivityManager;
import com.ixsanix.utils.OptionsUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

/**
 * 测试用：等待主线程上的回调；通过 App 自己的接口调用登录替身服务端的用户。
 */
public final class TestSupport {

    /** Runs the main looper until done holds (HTTP callbacks come from OkHttp threads), at most 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Call in @After: the app's singletons outlive Robolectric's per-test application, so the
     * activities a test opened and the fragments still registered on EventBus are let go here.
     */
    public static void reset() throws ReflectiveOperationException {
        AppActivityManager.getInstance().finishAllActivity();
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Logs in as the server's user with this phone: SMS code, login, token kept, user fetched and kept. Once a test: the app keeps its first token until loginOut(). */
    public static UserInfo login(String phone, String clientType) {
        TestServer.get();
        Result[] result = {null};
        HttpManager.call(GlobalContants.LOGIN_CODE).addParams("phone", phone).post().execute(new HttpCallback() {
            @Override
            public void onSuccess(Result r) {
                result[0] = r;
            }
        });
        await(() -> result[0] != null);
        result[0] = null;
        HttpManager.call(GlobalContants.LOGIN).addParams("phone", phone)
                .addParams("code", TestServer.get().smsCode(phone)).addParams("sysClientType", clientType)
                .post().execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Result r) {
                        result[0] = r;
                    }
                });
        await(() -> result[0] != null);
        OptionsUtils.setLocalInfo(MyApplication.getAppContext(), GlobalContants.CONFIG_APP, GlobalContants.TOKEN, result[0].getData().getString("token"));
        UserInfo[] user = {null};
        MyApplication.getAppContext().updateUserInfo(u -> user[0] = u);
        await(() -> user[0] != null);
        return user[0];
    }
}
