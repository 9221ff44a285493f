/*
 * Base for the main page's tabs, which all draw into MainActivity's single title bar. Attaching
 * records the host and borrows its loading dialog. The bar is configured when the tab is created
 * and again each time it is unhidden. Subclasses supply icons, titles and a light or dark style
 * through the abstract getters.
 */
package com.ixsanix.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.hjq.bar.TitleBar;
import com.ixsanix.MainActivity;
import com.ixsanix.MyApplication;
import com.ixsanix.R;
import com.ixsanix.bean.UserInfo;
import com.ixsanix.view.LoadingDialog;

/**
 * 首页各个 tab 的基类：共用 MainActivity 的标题栏，创建时和每次显示时按 tab 设置标题栏。
 */
public abstract class BaseHomeFragment extends Fragment {

    protected MainActivity mMainActivity;
    protected LoadingDialog mLoadingDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException if attached to any other activity, so only MainActivity may
        // host these tabs.
        mMainActivity = (MainActivity) context;
        // The host created this dialog in its own onCreate, which runs before MainActivity adds
        // any tab.
        mLoadingDialog = mMainActivity.mLoadingDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after onAttach, so mMainActivity is set. It also needs the host's binding to exist
        // already, which MainActivity ensures by adding tabs only after setContentView.
        initTitleBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A cached tab comes back through show(), which calls onHiddenChanged(false) instead of
        // onCreate, so the shared bar is reapplied here.
        if (!hidden) {
            initTitleBar();
        }
    }

    public UserInfo getUserInfo() {
        return MyApplication.getAppContext().getUserInfo();
    }

    /**
     * Sets every attribute each time because the bar is shared. Any attribute left out would keep
     * the previous tab's value.
     */
    private void initTitleBar() {
        TitleBar titleBar = mMainActivity.getTitleBar();
        // Light mode uses black text on white. Otherwise white text goes on main_color.
        int textColor = lightMode() ? Color.BLACK : Color.WHITE;
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setBackgroundColor(lightMode() ? Color.WHITE : getResources().getColor(R.color.main_color));
        titleBar.setTitle(getTitle());
        titleBar.setTitleColor(textColor);
        titleBar.setLeftTitle(getLeftTitle());
        titleBar.setLeftTitleColor(textColor);
        titleBar.setLeftIcon(getLeftIcon());
        // A right icon of 0 hides it, per MainActivity.setRightIcon.
        mMainActivity.setRightIcon(getRightIcon());
    }

    protected abstract int getLeftIcon();

    protected abstract CharSequence getLeftTitle();

    protected abstract CharSequence getTitle();

    protected abstract int getRightIcon();

    protected abstract boolean lightMode();
}
