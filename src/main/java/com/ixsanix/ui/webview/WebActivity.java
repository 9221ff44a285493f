/*
 * Loads the URL from the "url" extra into an AgentWeb view inside the layout's container, with a
 * progress indicator in the main colour and an error page when the main frame fails to load. Each
 * page title the WebView reports is copied to the title bar, and page scripts reach the token and
 * completion dialog through the "native" object. Back presses, from the key or the title bar's
 * left button, first step back through the page history and only close the screen when there is
 * none.
 */
package com.ixsanix.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.ixsanix.R;
import com.ixsanix.databinding.ActivityWebBinding;
import com.ixsanix.ui.BaseActivity;
import com.just.agentweb.AgentWeb;

/**
 * 网页：显示 H5 页面，标题栏显示网页标题，页面可通过 "native" 调用 App。
 */
public class WebActivity extends BaseActivity implements OnTitleBarListener {

    private AgentWeb mAgentWeb;

    public static void openWeb(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        // Starting an Activity from a non-Activity Context needs FLAG_ACTIVITY_NEW_TASK; an
        // Activity caller keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityWebBinding binding = ActivityWebBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.setOnTitleBarListener(this);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getResources().getColor(R.color.main_color))
                .setWebViewClient(new MyWebViewClient(this))
                .setAgentWebWebSettings(new MyAgentWebSettings(this))
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .createAgentWeb()
                .ready()
                .go(getIntent().getStringExtra("url"));
        // Set after AgentWeb is built; onReceivedTitle copies each title the page reports into the
        // title bar.
        mAgentWeb.getWebCreator().getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                binding.titleBar.setTitle(title);
            }
        });
        mAgentWeb.getJsInterfaceHolder().addJavaObject("native", new AndroidInterfaceWeb(mAgentWeb, this));
    }

    @Override
    public void onBackPressed() {
        // back() returns false when the page has no history to go back to, and only then does the
        // activity close.
        if (!mAgentWeb.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftClick(TitleBar titleBar) {
        // The left button takes the same path as the system back key.
        onBackPressed();
    }
}
