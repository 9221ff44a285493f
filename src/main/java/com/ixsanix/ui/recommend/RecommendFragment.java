/*
 * Shows pages of a web app inside the fragment through AgentWeb, under the fragment's own title
 * bar in place of the activity's. The activity's title bar is hidden on create and again each time
 * the fragment is shown. A radio group in the title bar switches the web view between three
 * push-list pages, all built on the H5 base URL. Page scripts get a native bridge object, and the
 * web view is destroyed along with the fragment's view.
 */
package com.ixsanix.ui.recommend;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ixsanix.R;
import com.ixsanix.databinding.FragmentRecommendBinding;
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

public class RecommendFragment extends BaseHomeFragment {

    private FragmentRecommendBinding binding;
    private AgentWeb mAgentWeb;
    public LinearLayout mLinearLayout;
    public CommonTitleBar mTitleBar;
    private RadioGroup mRadioGroup;

    /**
     * Both are built when the fragment object is made, from the mMainActivity value at that time,
     * before onCreateView runs.
     */
    private final WebViewClient mWebViewClient = new MyWebViewClient(mMainActivity);
    private final MyAgentWebSettings mAgentWebSettings = new MyAgentWebSettings(mMainActivity);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentRecommendBinding.inflate(inflater, container, false);
        mLinearLayout = binding.container;
        mTitleBar = binding.titlebar;
        // Hides the activity's shared title bar because this layout brings its own;
        // onHiddenChanged hides it again each time the fragment is shown.
        mMainActivity.getTitleBar().setVisibility(View.GONE);

        // Builds the web view inside mLinearLayout at full size and loads the new-push page first,
        // matching btn_new, which is checked below.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent( mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(0)
                .setWebViewClient(mWebViewClient)
                .setAgentWebWebSettings(mAgentWebSettings)
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .createAgentWeb()
                .ready()
                .go(GlobalContants.GET_URL_H5_BASE()+ GlobalContants.URL_NEW_PUSH);
        // Web debugging only in a debuggable build
        if ((mMainActivity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) AgentWebConfig.debug();

        // btn_new is made visible and checked before the listener is set, so this first check does
        // not reload the page.
        mRadioGroup = mTitleBar.getCenterCustomView().findViewById(R.id.radio_group);
        mRadioGroup.findViewById(R.id.btn_new).setVisibility(View.VISIBLE);
        mRadioGroup.check(R.id.btn_new);
        mRadioGroup.setOnCheckedChangeListener((group,checkId)->{
            // Each choice stops the current load before loading its page; btn_all and btn_today
            // share the push-record path and differ only in currentQueryType.
            switch (checkId){
                case R.id.btn_all:
                    mAgentWeb.getUrlLoader().stopLoading();
                    mAgentWeb.getUrlLoader().loadUrl(GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_PUSH_RECORD+"?currentQueryType=allPush");
                    break;
                case R.id.btn_today:
                    mAgentWeb.getUrlLoader().stopLoading();
                    mAgentWeb.getUrlLoader().loadUrl(GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_PUSH_RECORD+"?currentQueryType=toDayPush");
                    break;
                case R.id.btn_new:
                    mAgentWeb.getUrlLoader().stopLoading();
                    mAgentWeb.getUrlLoader().loadUrl(GlobalContants.GET_URL_H5_BASE()+GlobalContants.URL_NEW_PUSH);
                    break;
                default:
                    break;
            }
        });

        // Page scripts reach the AndroidInterfaceWeb object under the name native.
        mAgentWeb.getJsInterfaceHolder().addJavaObject("native",new AndroidInterfaceWeb(mAgentWeb,mMainActivity));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The web view goes with the fragment's view.
        mAgentWeb.getWebCreator().getWebView().destroy();
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            mMainActivity.getTitleBar().setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLeftIcon() {
        return 0;
    }

    @Override
    protected CharSequence getLeftTitle() {
        return null;
    }

    @Override
    protected int getRightIcon() {
        return 0;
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
