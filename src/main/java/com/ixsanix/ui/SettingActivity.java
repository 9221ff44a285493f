/*
 * Settings page. It shows the stored phone, mirrors the system notification setting, and shows and
 * clears the cache and temp directory sizes. It also opens the phone-change web page, asks for
 * confirmation before account deletion, and logs out. The notification switch is resynced on each
 * resume, and the cache size is recomputed after clearing.
 */
package com.ixsanix.ui;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ixsanix.MyApplication;
import com.ixsanix.R;
import com.ixsanix.databinding.ActivitySettingBinding;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.http.HttpCallback;
import com.ixsanix.http.HttpManager;
import com.ixsanix.http.Result;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.utils.OptionsUtils;
import com.ixsanix.utils.RunnableUtils;
import com.ixsanix.utils.StoregeUtils;

import java.io.File;

/**
 * 设置：手机号、通知开关、缓存、修改手机号、注销账号、退出登录。
 */
public class SettingActivity extends BaseActivity implements OnTitleBarListener {

    private ActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(getString(R.string.mine_item_setting));
        binding.titleBar.setOnTitleBarListener(this);
        // Reads the phone from the stored user, so a user must be logged in before this page
        // opens.
        binding.phoneTv.setText(MyApplication.getAppContext().getUserInfo().getPhone());
        // 通知权限只能在系统设置中修改
        binding.notifySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> OptionsUtils.skipSettingApp(this));
        showCacheSize();
        binding.cacheTv.setOnClickListener(v -> {
            StoregeUtils.clearAppCacheDir(this);
            StoregeUtils.clearAppTmpDir(this);
            // 清除在单线程中依次执行，排在其后即为清除完成
            RunnableUtils.execute(() -> runOnUiThread(this::showCacheSize));
        });
        binding.modifyPhoneView.setOnClickListener(v -> WebActivity.openWeb(this, GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_MODIFY_PHONE));
        // Deletion needs confirmation. The cancel button has no listener and just closes the
        // dialog.
        binding.logoffView.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.logoff_account)
                .setMessage("注销后账号将无法再登录，确定注销吗？")
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton("确定", (dialog, which) -> logOff())
                .show());
        // Logs out locally without any server call, unlike logOff.
        binding.loginBtn.setOnClickListener(v -> MyApplication.getAppContext().loginOut());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecked on every resume, so returning from system settings shows the new state.
        binding.notifySwitch.setCheckedNoEvent(NotificationManagerCompat.from(this).areNotificationsEnabled());
    }

    private void showCacheSize() {
        // Total bytes of both directories, passed to unitConvert as a decimal string. Example:
        // 3,145,728 bytes in cache plus 1,048,576 in tmp gives "4194304".
        long size = dirSize(new File(StoregeUtils.getAppCachedir(this))) + dirSize(new File(StoregeUtils.getAppTmpedir(this)));
        binding.cacheTv.setText(OptionsUtils.unitConvert(String.valueOf(size)));
    }

    /**
     * Recursive size in bytes. listFiles returns null for a plain file or an unreadable or missing
     * path: a file counts its length and anything else counts 0. An empty directory sums to 0.
     */
    private long dirSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += dirSize(child);
        }
        return size;
    }

    /**
     * The local logout happens only after the server accepts the deletion. Failures go to
     * HttpCallback's default handling and keep the user logged in.
     */
    private void logOff() {
        HttpManager.call(GlobalContants.LOG_OFF)
                .post()
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(Result result) {
                        MyApplication.getAppContext().loginOut();
                    }
                });
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }
}
