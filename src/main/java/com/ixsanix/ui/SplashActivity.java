/*
 * Launch screen. On first run it shows the policy dialog. Agreeing stores a flag and starts the
 * update check, and disagreeing closes the app screen without storing anything. Each update-check
 * outcome leads to goOn, which opens the main page when logged in and the login page otherwise.
 */
package com.ixsanix.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixsanix.MainActivity;
import com.ixsanix.MyApplication;
import com.ixsanix.R;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.listener.UpdateListener;
import com.ixsanix.ui.login.LoginActivity;
import com.ixsanix.utils.OptionsUtils;
import com.ixsanix.view.DialogPolicies;

/**
 * 启动页：首次启动先同意隐私政策，然后检查更新，再进入主页面或登录页。
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The flag defaults to false, so a fresh install always sees the dialog.
        if (OptionsUtils.getLocalInfo(this, GlobalContants.CONFIG_APP, GlobalContants.KEY_AGREE_POLICIES, false)) {
            checkUpdate();
            return;
        }
        new DialogPolicies(this, new DialogPolicies.OnAgressResultListener() {
            @Override
            public void onAgree() {
                // Stored before the update check, so later launches skip the dialog even if this
                // one ends early.
                OptionsUtils.setLocalInfo(SplashActivity.this, GlobalContants.CONFIG_APP, GlobalContants.KEY_AGREE_POLICIES, true);
                checkUpdate();
            }

            @Override
            public void onDisAgree() {
                // Nothing is stored, so the next launch asks again.
                finish();
            }
        }).show();
    }

    private void checkUpdate() {
        // Error, cancel and no-update all continue the same way. If the check calls none of them,
        // the splash stays open.
        MyApplication.getAppContext().checkUpdate(this, new UpdateListener() {
            @Override
            public void onError() {
                goOn();
            }

            @Override
            public void onCancel() {
                goOn();
            }

            @Override
            public void noUpdate() {
                goOn();
            }
        });
    }

    private void goOn() {
        Class<?> next = MyApplication.getAppContext().isLogin() ? MainActivity.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        // Finishing removes the splash, so back from the next page does not return here.
        finish();
    }
}
