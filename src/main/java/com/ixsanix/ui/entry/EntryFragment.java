/*
 * Hosts a web page in a home tab. onCreateView inflates the layout, hides the activity's title bar
 * in favour of the fragment's own, and loads the H5 base URL plus the induction path into an
 * AgentWeb container built with a custom client and custom settings. The page gets a JavaScript
 * object named "native". A radio group in the fragment's title bar calls the page's
 * changeQueryType with "toDayInterview" or "allInterview". onDestroyView destroys the WebView
 * before the base teardown, and onHiddenChanged hides the activity title bar again whenever the
 * tab reappears.
 */
package com.ixsanix.ui.entry;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ixsanix.R;
import com.ixsanix.databinding.FragmentEntryBinding;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.ui.BaseHomeFragment;
import com.ixsanix.ui.webview.AndroidInterfaceWeb;
import com.ixsanix.ui.webview.MyAgentWebSettings;
import com.ixsanix.ui.webview.MyWebViewClient;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebViewClient;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EntryFragment extends BaseHomeFragment {

    public CommonTitleBar mTitleBar;
    public LinearLayout mLinearLayout;

    private AgentWeb mAgentWeb;
    private RadioGroup mRadioGroup;
    private FragmentEntryBinding binding;

    /**
     * Field initializers run when the fragment is constructed, so the client and settings are made
     * once per instance and handed to every AgentWeb that onCreateView builds.
     */
    private final WebViewClient mWebViewClient = new MyWebViewClient(mMainActivity);

    private final MyAgentWebSettings mAgentWebSettings = new MyAgentWebSettings(mMainActivity);

    public EntryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentEntryBinding.inflate(inflater, container, false);
        mLinearLayout = binding.container;
        mTitleBar = binding.titlebar;
        // The layout carries its own title bar, so the activity's shared one is hidden here and
        // again in onHiddenChanged.
        mMainActivity.getTitleBar().setVisibility(View.GONE);
        //1.显示 AgentWeb
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0)
                .setWebViewClient(mWebViewClient)
                .setAgentWebWebSettings(mAgentWebSettings)
                .interceptUnkownUrl() //拦截找不到相关页面的Url
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .createAgentWeb()
                .ready()
                .go(GlobalContants.GET_URL_H5_BASE() + GlobalContants.URL_INDUCTION);

        // Web debugging only in a debuggable build
        if ((mMainActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) AgentWebConfig.debug();

        //3.初始化 JSBridge 方法
        mAgentWeb.getJsInterfaceHolder().addJavaObject("native", new AndroidInterfaceWeb(mAgentWeb, mMainActivity));

        // The radio group is looked up inside the center custom view of the fragment's own title
        // bar, not under the binding root.
        mRadioGroup = mTitleBar.getCenterCustomView().findViewById(R.id.radio_group);

        // Each checked change passes one string to the page's changeQueryType. Ids other than the
        // two buttons fall through, so the page keeps its current query type.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.btn_today:
                    mAgentWeb.getJsAccessEntrace().quickCallJs("changeQueryType", "toDayInterview");
                    break;

                case R.id.btn_all:
                    mAgentWeb.getJsAccessEntrace().quickCallJs("changeQueryType", "allInterview");
                    break;
            }
        });

        return binding.getRoot();
    }



    @Override
    public void onDestroyView() {
        // The web view goes with the fragment's view.
        mAgentWeb.getWebCreator().getWebView().destroy();
        // The WebView is destroyed before super.onDestroyView, while mAgentWeb still refers to the
        // view created in onCreateView.
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Only the shown case acts; nothing is restored on the activity title bar when this tab is
        // hidden.
        if (!hidden) {
            mMainActivity.getTitleBar().setVisibility(View.GONE);
        }
    }

    /**
     * This and the following overrides give the base fragment its title-bar values: no icons (0),
     * no left title, an empty title and light mode.
     */
    @Override
    protected int getLeftIcon() {
        return 0;
    }

    @Override
    protected int getRightIcon() {
        return 0;
    }

    @Override
    protected CharSequence getLeftTitle() {
        return null;
    }

    @Override
    protected CharSequence getTitle() {
        return "";
    }

    @Override
    protected boolean lightMode() {
        return true;
    }
}
