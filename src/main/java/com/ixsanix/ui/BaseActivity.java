/*
 * Base for the app's activities. On create it registers with AppActivityManager and makes a
 * LoadingDialog. On destroy it closes the dialog and unregisters, both before the framework
 * teardown. It also forwards permission results to LocationUtils.
 */
package com.ixsanix.ui;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixsanix.utils.AppActivityManager;
import com.ixsanix.utils.LocationUtils;
import com.ixsanix.view.LoadingDialog;

/**
 * 所有页面的基类：登记到 AppActivityManager，带加载弹窗。
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Public so BaseHomeFragment can share the host's dialog. It is set in onCreate, so subclasses
     * can use it only after super.onCreate.
     */
    public LoadingDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppActivityManager.getInstance().addActivity(this);
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onDestroy() {
        // Closed while the activity is still alive, before unregistering and before the framework
        // destroys the window.
        mLoadingDialog.close();
        AppActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every request code is passed on, not only location ones, after the framework's own
        // handling.
        LocationUtils.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
