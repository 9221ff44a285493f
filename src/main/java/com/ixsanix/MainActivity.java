/*
 * Picks the bottom menu from the stored user's client type and switches tabs on selection. The tab
 * fragments share one title bar owned by this activity. Each tab is created on first selection and
 * cached by menu item id. Leaving a tab hides it, unless its class carries @ReplaceFragment, in
 * which case it is removed and dropped from the cache, so the next visit builds it again.
 * Title-bar left clicks go out as an EventBus message, and right clicks open the notice page.
 */
package com.ixsanix;

import android.os.Bundle;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ixsanix.bean.MessageEvent;
import com.ixsanix.databinding.ActivityMainBinding;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.BaseActivity;
import com.ixsanix.ui.entry.EntryFragment;
import com.ixsanix.ui.home.HomeFragment;
import com.ixsanix.ui.mine.MineFragment;
import com.ixsanix.ui.position.PositionFragment;
import com.ixsanix.ui.recommend.RecommendFragment;
import com.ixsanix.ui.services.ServicesFragment;
import com.ixsanix.ui.webview.WebActivity;
import com.ixsanix.view.ReplaceFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 主页面：按用户类型显示底部 tab，各 tab 共用一个标题栏。
 */
public class MainActivity extends BaseActivity implements OnTitleBarListener {

    /** 未读消息数 */
    public int unreadMsg;

    /**
     * Created in onCreate before any tab exists, because tabs read the title bar through
     * getTitleBar() while they are being created.
     */
    private ActivityMainBinding binding;
    /**
     * Tab cache keyed by menu item id. An entry exists only while its fragment is added to the
     * fragment manager.
     */
    private final SparseArray<Fragment> mFragments = new SparseArray<>();
    /**
     * The tab currently shown, or null before the first showFragment call.
     */
    private Fragment mCurrentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 不恢复保存的 tab：tab 创建时就要用标题栏，这时它还没有；重建后按恢复的选中项重新显示
        super.onCreate(null);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(this);

        int menu;
        // The client type must be non-null, since a string switch on null throws
        // NullPointerException. Any value other than the three listed gets the default menu.
        switch (MyApplication.getAppContext().getUserInfo().getSysClientType()) {
            case "APP_EMP":
                menu = R.menu.bottom_nav_menu_emp;
                break;
            case "APP_FTY":
                menu = R.menu.bottom_nav_menu_fty;
                break;
            case "APP_REC":
                menu = R.menu.bottom_nav_menu_rec;
                break;
            default:
                menu = R.menu.bottom_nav_menu;
                break;
        }
        binding.navView.inflateMenu(menu);
        binding.navView.setOnItemSelectedListener(item -> {
            showFragment(item.getItemId());
            return true;
        });
        // The first item of the inflated menu is shown at start. A restored selection replaces it
        // later in onRestoreInstanceState.
        showFragment(binding.navView.getMenu().getItem(0).getItemId());
    }

    /**
     * 第一次选中时添加 tab，之后显示它并隐藏其他 tab；带 @ReplaceFragment 的 tab 离开时移除。
     */
    private void showFragment(int itemId) {
        Fragment fragment = mFragments.get(itemId);
        // Reselecting the visible tab does nothing, so no empty transaction is committed.
        if (fragment != null && fragment == mCurrentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            if (mCurrentFragment.getClass().isAnnotationPresent(ReplaceFragment.class)) {
                transaction.remove(mCurrentFragment);
                // SparseArray.indexOfValue compares by identity, so this removes exactly the
                // cached entry of the fragment being removed.
                mFragments.removeAt(mFragments.indexOfValue(mCurrentFragment));
            } else {
                transaction.hide(mCurrentFragment);
            }
        }
        // A cache miss means first visit, or a revisit after a @ReplaceFragment tab was removed.
        if (fragment == null) {
            fragment = createFragment(itemId);
            mFragments.put(itemId, fragment);
            transaction.add(R.id.nav_host_fragment_activity_main, fragment);
        } else {
            transaction.show(fragment);
        }
        mCurrentFragment = fragment;
        // commitNow runs the transaction at once, so mCurrentFragment and the cache agree with the
        // fragment manager before the next selection.
        transaction.commitNow();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate has shown the first item. For example, if the third item was
        // selected before recreation, the first tab is hidden (or removed if annotated) and the
        // third is shown.
        showFragment(binding.navView.getSelectedItemId());
    }

    /**
     * Any id not listed here, including the home item, yields a HomeFragment.
     */
    private Fragment createFragment(int itemId) {
        switch (itemId) {
            case R.id.navigation_position:
                return new PositionFragment();
            case R.id.navigation_entry:
                return new EntryFragment();
            case R.id.navigation_recommend:
                return new RecommendFragment();
            case R.id.navigation_service:
                return new ServicesFragment();
            case R.id.navigation_mine:
                return new MineFragment();
            default:
                return new HomeFragment();
        }
    }

    public TitleBar getTitleBar() {
        return binding.titleBar;
    }

    /**
     * 标题栏右侧（消息铃铛）图标，0 为不显示
     */
    public void setRightIcon(int iconRes) {
        binding.titleBar.setRightIcon(iconRes);
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // Broadcasts the click as the string "onLeftClick", so whichever subscriber is registered
        // decides what it means.
        EventBus.getDefault().post(new MessageEvent("onLeftClick"));
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // The notice page address is the H5 base returned at call time plus the notice path.
        WebActivity.openWeb(this, GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_NOTICE);
    }
}
