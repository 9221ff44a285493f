/*
 * Shows this app's version name from the package manager, prefixed with V, under a titled bar
 * whose left button closes the page.
 */
package com.ixsanix.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ixsanix.R;
import com.ixsanix.databinding.ActivityAboutBinding;

/**
 * 关于：显示版本号。
 */
public class AboutActivity extends BaseActivity implements OnTitleBarListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityAboutBinding binding = ActivityAboutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setTitle(getString(R.string.mine_item_about));
        binding.titleBar.setOnTitleBarListener(this);
        // The lookup declares a checked exception. If it is thrown, the trace is printed and the
        // version text stays as the layout sets it.
        try {
            // Example: versionName 1.2.0 displays as V1.2.0.
            binding.versionTv.setText("V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        finish();
    }
}
