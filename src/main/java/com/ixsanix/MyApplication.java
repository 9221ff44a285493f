/*
 * Sets up the local database, HTTP client, UI library and push handling at startup, and holds the
 * logged-in session that the rest of the app shares. A push that arrives while the app runs is
 * shown as an in-app banner. A tapped notification opens the URL from its "pushData" extra after a
 * delay. The token and user are cached in memory, reloaded lazily from preferences and the LitePal
 * database, and cleared by loginOut. The class also fetches the user profile and the update status
 * from the server, and shows a custom download dialog when an update is available.
 */
package com.ixsanix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.ixsanix.bean.CheckUpdateBean;
import com.ixsanix.bean.MessageEvent;
import com.ixsanix.bean.PushData;
import com.ixsanix.bean.UserInfo;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpException;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.Result;
import com.ixsanix.listener.UpdateListener;
import com.ixsanix.listener.UserInfoListener;
import com.ixsanix.ui.login.LoginActivity;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.AppActivityManager;
import com.ixsanix.utils.OptionsUtils;
import com.mob.MobApplication;
import com.mob.pushsdk.MobPush;
import com.mob.pushsdk.MobPushCustomMessage;
import com.mob.pushsdk.MobPushNotifyMessage;
import com.mob.pushsdk.MobPushReceiver;
import com.tapadoo.alerter.Alerter;
import com.xuexiang.xui.XUI;
import com.xuexiang.xui.widget.dialog.BaseDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;
import org.xutils.x;

public class MyApplication extends MobApplication {

    /**
     * Set in onCreate, so getAppContext returns null until onCreate has run.
     */
    private static MyApplication context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // 初始化数据库
        LitePal.initialize(this);
        // 初始化网络请求
        x.Ext.init(this);
        // XUI
        XUI.init(this);
        // 初始化推送
        MobPush.setClickNotificationToLaunchMainActivity(false);
        // Notification clicks are set not to launch the main activity, so this receiver does all
        // routing for delivered and opened pushes.
        MobPush.addPushReceiver(new MobPushReceiver() {
            @Override
            public void onCustomMessageReceive(Context context, MobPushCustomMessage mobPushCustomMessage) {
                Log.i("MBMBMB", "接收自定义消息(透传)！！！");
            }

            @Override
            public void onNotifyMessageReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                Log.i("MBMBMB", "接收通知消");
                // The banner is attached to the activity reported as current, so it appears over
                // whichever screen is in front.
                Alerter.create(AppActivityManager.getInstance().currentActivity())
                        .setTitle(mobPushNotifyMessage.getTitle())
                        .setText(mobPushNotifyMessage.getContent())
                        .setIcon(R.mipmap.ic_launcher)
                        .setBackgroundColorRes(R.color.main_color)
                        .hideIcon()
                        .setOnClickListener(v -> {
                            Alerter.hide();
                            // The "pushData" extra is a JSON string parsed into PushData. Only a
                            // non-null url opens WebActivity; otherwise a tap just dismisses the
                            // banner.
                            PushData pushData = JSON.parseObject(mobPushNotifyMessage.getExtrasMap().get("pushData"), PushData.class);
                            if (pushData != null && pushData.getUrl() != null) {
                                WebActivity.openWeb(AppActivityManager.getInstance().currentActivity(), pushData.getUrl());
                            }
                        })
                        .show();
            }

            @Override
            public void onNotifyMessageOpenedReceive(Context context, MobPushNotifyMessage mobPushNotifyMessage) {
                System.out.println("MobPush onNotifyMessageOpenedReceive:" + mobPushNotifyMessage.toString());
                System.out.println("MobPush onNotifyMessageOpenedReceive:" + mobPushNotifyMessage.getExtrasMap().get("pushData"));
                // Same parsing as the banner click, but here it is for a notification the user
                // opened from the system tray.
                PushData pushData = JSON.parseObject(mobPushNotifyMessage.getExtrasMap().get("pushData"), PushData.class);
                System.out.println("MobPush onNotifyMessageOpenedReceive:" + (pushData == null ? null : pushData.getUrl()));
                if (pushData != null && pushData.getUrl() != null){
                    // 延迟打开网页
                    new Handler().postDelayed(() -> {
                        // The current activity is read only after the 2500 ms delay; if none
                        // exists by then, no page is opened.
                        Activity currentActivity = AppActivityManager.getInstance().currentActivity();
                        // 没有打开的页面时（点通知不启动主页面）不打开网页
                        if (currentActivity == null) return;
                        // Starts WebActivity on the main thread, looking up the current activity
                        // again at that moment.
                        currentActivity.runOnUiThread(() -> {
                            WebActivity.openWeb(AppActivityManager.getInstance().currentActivity(), pushData.getUrl());
                        });
                    }, 2500);
                }

            }

            @Override
            public void onTagsCallback(Context context, String[] tags, int operation, int errorCode) {
                System.out.println("MobPush onTagsCallback:" + operation + "  " + errorCode);
            }

            @Override
            public void onAliasCallback(Context context, String alias, int operation, int errorCode) {
                System.out.println("MobPush onAliasCallback:" + alias + "  " + operation + "  " + errorCode);
            }

        });
    }

    public static MyApplication getAppContext() {
        return context;
    }


    //用户信息缓存Token
    private String token;

    //用户信息缓存UserInfo
    private UserInfo userInfo;

    private MaterialDialog.Builder mMaterialDialogBuilder;

    /**
     * 是否登录
     */
    public boolean isLogin()
    {
        // Login state depends only on whether a user record can be loaded, not on the token, and
        // may query the database.
        return (getUserInfo() != null);
    }

    /**
     * 获取Token
     */
    public String getToken() {
        // An empty token counts as missing. After loginOut sets it to "", each call rereads
        // preferences, which return the "" default until a new token is stored.
        if (token == null || token.isEmpty()) {
            token = OptionsUtils.getLocalInfo(getAppContext(), GlobalContants.CONFIG_APP, GlobalContants.TOKEN, "");
        }
        return token;
    }

    /**
     * 获取 UserInfo
     */
    public UserInfo getUserInfo() {
        if (userInfo == null) {
            // The last user id is stored as a string. The default "-1" means no user.
            // Long.parseLong throws NumberFormatException if the stored text is not numeric.
            long userId = Long.parseLong(OptionsUtils.getLocalInfo(this, GlobalContants.CONFIG_APP, GlobalContants.CONFIG_KEY_LAST_USERID, "-1"));
            if (userId > -1) {
                // If no row has that id, userInfo stays null and the lookup is repeated on the
                // next call.
                userInfo = LitePal.find(UserInfo.class, userId);
            }
        }
        return userInfo;
    }

    /**
     * 保存 UserInfo
     */
    public void saveUserInfo(UserInfo info) {
        // A null info is ignored, so the cached user and the stored id stay unchanged.
        if (info == null) {
            return;
        }
        userInfo = info;
        // Matching on the server user_id keeps one row per user. For example, if user_id 42 is
        // already stored as row 7, info gets id 7 and row 7 is updated instead of a second row
        // being inserted.
        List<UserInfo> users = LitePal.where("user_id == ?", info.getUser_id()).find(UserInfo.class, true);
        if (users.size() > 0) {
            long id = users.get(0).getId();
            info.setId(id);
            info.update(id);
        } else {
            info.save();
        }
        // Stores the local row id rather than user_id, because getUserInfo passes this value to
        // LitePal.find.
        OptionsUtils.setLocalInfo(this, GlobalContants.CONFIG_APP, GlobalContants.CONFIG_KEY_LAST_USERID, info.getId() + "");
    }

    /**
     * 退出登录
     */
    public synchronized void loginOut() {
        // With no activity in front, or with the login screen already showing, the method returns
        // without clearing the session. Together with synchronized, this keeps repeated calls from
        // stacking login screens.
        if (AppActivityManager.getInstance().currentActivity() == null || AppActivityManager.getInstance().currentActivity() instanceof LoginActivity) {
            return;
        }
        // NEW_TASK is required because the intent is started from the application context, not
        // from an activity.
        Intent mIntent = new Intent(this,LoginActivity.class);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //清除栈中其他Activity
        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
        // Runs after the login screen has been started. AppActivityManager then finishes the other
        // activities it tracks.
        AppActivityManager.getInstance().finishAllActivity();
        // The token is cleared in preferences and in memory alike, and the stored user id is
        // removed. Later getToken and getUserInfo calls therefore return "" and null.
        OptionsUtils.setLocalInfo(getAppContext(), GlobalContants.CONFIG_APP, GlobalContants.TOKEN, "");
        token = "";
        OptionsUtils.removeLocalInfo(this, GlobalContants.CONFIG_APP, GlobalContants.CONFIG_KEY_LAST_USERID);
        userInfo = null;
        //发送退出登录广播
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(GlobalContants.ACTION_LOGIN_OUT));
    }

    /**
     * 获取个人信息
     */
    public void updateUserInfo(UserInfoListener userInfoListener){
        // On success the profile is saved, an EventBus event is posted, and the listener is
        // called. On an exception only the base handler runs and the listener is never called.
        HttpManager.call(GlobalContants.USERINFO)
                .get()
                .execute(new HttpCallback() {
                    @Override
                    public void onException(HttpException e, Object... objects) {
                        super.onException(e, objects);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // Reads the "info" object of the result. If it is absent, saveUserInfo
                        // ignores the null, but the event and the listener still fire with null.
                        UserInfo userInfo = result.getResultObjData("info", UserInfo.class);
                        MyApplication.getAppContext().saveUserInfo(userInfo);
                        EventBus.getDefault().post(new MessageEvent("updateUserInfo"));
                        userInfoListener.onUserInfo(userInfo);
                    }
                });
    }

    /**
     * 创建更新弹窗数据
     */
    private UIData createUIData(CheckUpdateBean checkUpdateBean){
        // The title is fixed text. The download URL and the intro come from the server bean, and
        // the intro later becomes versionBundle's content in the custom dialog.
        UIData uiData = UIData.create();
        uiData.setTitle("检测到新版本");
        uiData.setDownloadUrl(checkUpdateBean.getDownloadUrl());
        uiData.setContent(checkUpdateBean.getVersionsIntro());
        return uiData;
    }

    /**
     * 检查更新
     */
    public void checkUpdate(Activity activity, UpdateListener updateListener){
        // Exactly one listener path ends a check: onError on an HTTP exception, noUpdate when the
        // status is not 1, or onCancel when the user dismisses the download dialog.
        HttpManager.call(GlobalContants.CHECK_UPDATE)
                .get()
                .execute(new HttpCallback() {
                    @Override
                    public void onException(HttpException e, Object... objects) {
                        super.onException(e, objects);
                        updateListener.onError();
                    }

                    @Override
                    public void onSuccess(Result result) {
                        CheckUpdateBean checkUpdateBean = result.getResultObjData("data", CheckUpdateBean.class);
                        // Status 1 means an update is available. Objects.equals compares it with a
                        // boxed 1, so any other value leads to noUpdate.
                        if(Objects.equals(1, checkUpdateBean.getStatus())){
                            DownloadBuilder downloadBuilder = AllenVersionChecker.getInstance()
                                    .downloadOnly(createUIData(checkUpdateBean));
                            // Turns off the library's own download notification, so progress is
                            // not shown in the notification bar.
                            downloadBuilder.setShowNotification(false);
                            downloadBuilder.setCustomVersionDialogListener((context, versionBundle) -> {
                                // Builds the dialog from dialog_upate. The heading is "发现新版本V"
                                // followed by the version number, and the body is the intro text
                                // set in createUIData.
                                BaseDialog baseDialog = new BaseDialog(context, R.style.Theme_Dialog, R.layout.dialog_upate);
                                baseDialog.setCanceledOnTouchOutside(false);
                                TextView versionName = baseDialog.findViewById(R.id.version_name);
                                versionName.setText("发现新版本V"+checkUpdateBean.getVersionsNo());
                                TextView update_desc = baseDialog.findViewById(R.id.update_desc);
                                update_desc.setText(versionBundle.getContent());
                                if(checkUpdateBean.isIsForceUpdate()){
                                    // For a forced update the cancel button is hidden. Together
                                    // with disabling outside touches, this leaves no way to
                                    // dismiss the dialog except through the update itself.
                                    baseDialog.findViewById(R.id.versionchecklib_version_dialog_cancel).setVisibility(View.GONE);
                                }
                                return baseDialog;
                            });
                            if(checkUpdateBean.isIsForceUpdate()){
                                // For a forced update, the library's force-update callback
                                // finishes the activity that started the check.
                                downloadBuilder.setForceUpdateListener(activity::finish);
                            }
                            downloadBuilder.setOnCancelListener(updateListener::onCancel);
                            // Starts the library's check-and-download flow, bound to the given
                            // activity.
                            downloadBuilder.executeMission(activity);
                        }else{
                            updateListener.noUpdate();
                        }
                    }
                });
    }

    /**
     * 查询认证状态
     */
    public boolean checkRealName(){
        // Returns true without any query, so every caller sees the real-name status as verified.
        return true;
    }

}
