package com.ixsanix.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.ixsanix.MyApplication;
import com.ixsanix.TestServer;
import com.ixsanix.TestSupport;
import com.ixsanix.bean.CheckUpdateBean;
import com.ixsanix.bean.LoginResultBean;
import com.ixsanix.bean.RecruitInfo;
import com.ixsanix.bean.RecruitInfoResult;
import com.ixsanix.bean.UserInfo;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.BaseActivity;
import com.ixsanix.ui.login.LoginActivity;
import com.ixsanix.utils.OptionsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import hrserver.HrServer;

/**
 * The app's HTTP layer (HttpManager/HttpRequest/HttpCallback) against the running API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    /**
     * The same instance in every test, since TestServer.get starts it only once.
     */
    private HrServer server;
    private MyApplication app;

    @Before
    public void setUp() {
        server = TestServer.get();
        app = MyApplication.getAppContext();
    }

    /** Keeps what reached the callback; onException still shows HttpCallback's tip. */
    private static class Recorder extends HttpCallback {
        /**
         * done is written after result, exception and params, so a reader that sees it true
         * through the volatile read also sees those fields.
         */
        volatile boolean done;
        Result result;
        HttpException exception;
        Object[] params;
        /**
         * Upload progress values in arrival order, kept so the test can check that they never
         * decrease and end at 100.
         */
        final List<Integer> requestProgress = new ArrayList<>();
        /**
         * Stays at -1 until a download progress call arrives; only the latest value is kept.
         */
        volatile int responseProgress = -1;

        @Override
        public void onSuccess(Result result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onException(HttpException exception, Object... params) {
            // super runs first so the tip toast still appears for the tests to assert on.
            super.onException(exception, params);
            this.exception = exception;
            this.params = params;
            done = true;
        }

        @Override
        public void onRequestProgress(String url, int progress) {
            requestProgress.add(progress);
        }

        @Override
        public void onResponeProgress(String url, int progress) {
            responseProgress = progress;
        }
    }

    private static Recorder run(HttpRequest request) {
        Recorder recorder = new Recorder();
        request.execute(recorder);
        // Throws AssertionError after 10 s if neither callback fires.
        TestSupport.await(() -> recorder.done);
        return recorder;
    }

    /** SMS code, then login, through the app's requests; keeps the token where the app reads it. */
    private Result login(String phone, String clientType) {
        // The code request must succeed before the server holds a code for this phone.
        assertEquals(200, run(HttpManager.call(GlobalContants.LOGIN_CODE).addParams("phone", phone).post()).result.getCode());
        Result result = run(HttpManager.call(GlobalContants.LOGIN).addParams("phone", phone)
                .addParams("code", server.smsCode(phone)).addParams("sysClientType", clientType).post()).result;
        // Stored under CONFIG_APP/TOKEN so every request made afterwards is sent with this login.
        OptionsUtils.setLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.TOKEN, result.getData().getString("token"));
        return result;
    }

    @Test
    public void getSendsParams_cityFilterAndSecondPage() throws Exception {
        login("13700000001", "APP_REC");
        Result result = run(HttpManager.call(GlobalContants.RECRUIT_INFO_LIST).addParams("cityCode", "440300")
                .addParams("pageSize", "20").addParams("pageNum", "2").get()).result;
        List<RecruitInfo> jobs = result.getResultObjData("pageResult", RecruitInfoResult.class).getData();
        // the data file has 24 jobs in 深圳市: 20 on page 1, 4 on page 2
        assertEquals(4, jobs.size());
        for (RecruitInfo job : jobs) {
            assertEquals("深圳市", job.getProjectInfo().getCity());
        }
    }

    @Test
    public void postSendsForm_avatarSeenByNextGet() throws Exception {
        login("13800000002", "APP_EMP");
        String avatar = "http://127.0.0.1/avatar/p3.png";
        // The avatar is sent as a POST form; reading it back through USERINFO shows the form field
        // reached the server.
        assertEquals(200, run(HttpManager.call(GlobalContants.UPDATE_AVATAR).addParams("avatar", avatar).post()).result.getCode());
        UserInfo info = run(HttpManager.call(GlobalContants.USERINFO).get()).result.getResultObjData("info", UserInfo.class);
        assertEquals(avatar, info.getAvatar());
    }

    @Test
    public void code1403_showsTipAndLogsOut() throws Exception {
        // An unknown token together with a saved user id sets up the expired-session case.
        OptionsUtils.setLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.TOKEN, "unknown-token");
        OptionsUtils.setLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.CONFIG_KEY_LAST_USERID, "1");
        // An open page gives the logout path an activity to finish.
        ActivityController<BaseActivity> page = Robolectric.buildActivity(BaseActivity.class).setup();
        Recorder recorder = new Recorder();
        HttpManager.call(GlobalContants.USERINFO).get().execute(recorder);
        // Waits on the toast rather than on recorder.done, because code 1403 never reaches the
        // callback.
        TestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号登录过期，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertFalse(recorder.done);
        // The token is set to an empty string, so the "?" default is not returned, while the last
        // user id is removed entirely.
        assertEquals("", OptionsUtils.getLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.TOKEN, "?"));
        assertNull(OptionsUtils.getLocalInfo(app, GlobalContants.CONFIG_APP, GlobalContants.CONFIG_KEY_LAST_USERID, null));
        assertTrue(page.get().isFinishing());
        // The login screen is started from the application context, not from the page.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void otherCode_reachesOnExceptionAndShowsServerMessage() throws Exception {
        // A real code is requested first, so "bad" is rejected as a wrong code.
        run(HttpManager.call(GlobalContants.LOGIN_CODE).addParams("phone", "13800000001").post());
        Recorder recorder = run(HttpManager.call(GlobalContants.LOGIN).addParams("phone", "13800000001")
                .addParams("code", "bad").addParams("sysClientType", "APP_EMP").post());
        // A non-200 code maps to EXCEPTION_SERVER_KNOWN, with the parsed Result passed as the
        // first param; the toast shows the server's message.
        assertEquals(HttpException.EXCEPTION_SERVER_KNOWN, recorder.exception);
        assertEquals(500, ((Result) recorder.params[0]).getCode());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void noNetwork() throws Exception {
        // With no active network the request fails with EXCEPTION_NO_NET.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Recorder recorder = run(HttpManager.call(GlobalContants.CHECK_UPDATE).get());
        assertEquals(HttpException.EXCEPTION_NO_NET, recorder.exception);
        assertEquals("检查一下网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serverDown() throws Exception {
        int port;
        // Binds a loopback socket on a free port and closes it straight away, leaving a port with
        // nothing listening.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // SERVER_URL is fixed once loaded, so this one request is pointed at the closed port
        HttpRequest request = HttpManager.call(GlobalContants.CHECK_UPDATE);
        // Sets the private url field directly. The value is built as base, /api and path, the same
        // shape call uses for a path.
        Field url = HttpRequest.class.getDeclaredField("url");
        url.setAccessible(true);
        url.set(request, "http://127.0.0.1:" + port + "/api" + GlobalContants.CHECK_UPDATE);
        Recorder recorder = run(request.get());
        assertEquals(HttpException.EXCEPTION_SERVER_UNCONNECT, recorder.exception);
        assertEquals("服务器连接失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bodyNotJson() throws Exception {
        // the download path answers the APK's bytes
        Recorder recorder = run(HttpManager.call("/download/hr-1.2.0.apk").get());
        // A reply that does not parse as JSON maps to EXCEPTION_SERVER_DATA_ERR.
        assertEquals(HttpException.EXCEPTION_SERVER_DATA_ERR, recorder.exception);
        assertEquals("服务器君出问题啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postFile_progressEndsAt100() throws Exception {
        login("13900000001", "APP_FTY");
        // 300 KB is large enough to give several progress steps, and seed 7 makes the bytes the
        // same on every run.
        byte[] bytes = new byte[300 * 1024];
        new Random(7).nextBytes(bytes);
        File file = new File(app.getCacheDir(), "card.jpg");
        Files.write(file.toPath(), bytes);

        Recorder recorder = run(HttpManager.call("/common/upload").postFile("file", file.getPath()));
        // The server reports the byte count it received, and uploaded returns the stored bytes by
        // file name.
        assertEquals(bytes.length, recorder.result.getData().getIntValue("size"));
        assertArrayEquals(bytes, server.uploaded("card.jpg"));
        List<Integer> progress = recorder.requestProgress;
        assertTrue(progress.size() > 1);
        assertEquals(100, (int) progress.get(progress.size() - 1));
        // Each value must be at least the one before it.
        for (int i = 1; i < progress.size(); i++) {
            assertTrue(progress.get(i - 1) <= progress.get(i));
        }
    }

    @Test
    public void updateCheck_thenDownloadSavesApk() throws Exception {
        // the app's version is sent as versionsNo; the data file's newest version is 1.2.0
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        CheckUpdateBean update = run(HttpManager.call(GlobalContants.CHECK_UPDATE).get()).result
                .getResultObjData("data", CheckUpdateBean.class);
        assertEquals(Integer.valueOf(1), update.getStatus());
        assertEquals("1.2.0", update.getVersionsNo());

        File apk = new File(Environment.getExternalStorageDirectory(), "update.apk");
        byte[] expected = HrServer.apk("1.2.0");
        Recorder recorder = new Recorder();
        // call takes a path relative to SERVER_URL, so that prefix is cut from the absolute
        // download URL.
        HttpManager.call(update.getDownloadUrl().substring(GlobalContants.SERVER_URL.length())).download().execute(recorder);
        TestSupport.await(() -> recorder.done);
        assertEquals(100, recorder.responseProgress);
        // The result reports update.apk in external storage as the saved path.
        assertEquals(apk.getPath(), recorder.result.getData().getString("path"));
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
        // a version the server does not have fails and leaves the saved file alone
        assertEquals(HttpException.EXCEPTION_SERVER_DATA_ERR, run(HttpManager.call("/download/hr-9.9.9.apk").download()).exception);
        // The failed 9.9.9 download left the 1.2.0 bytes in place.
        assertArrayEquals(expected, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void cache_savesDataAndReadsItBackAsClass() throws Exception {
        Result login = login("13800000005", "APP_EMP");
        CacheUtils cache = new CacheUtils();
        // Reading before saving gives null; after saving the login Result under "login", it reads
        // back as LoginResultBean with the same token.
        assertNull(cache.getCacheData("login", LoginResultBean.class));
        cache.saveCacheData(login, "login");
        assertEquals(login.getData().getString("token"), cache.getCacheData("login", LoginResultBean.class).token);
    }
}
