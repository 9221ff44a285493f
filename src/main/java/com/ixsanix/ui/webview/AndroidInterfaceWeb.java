/*
 * Exposes two methods to page JavaScript: one returns the login token held by the application, the
 * other shows the completion dialog.
 */
package com.ixsanix.ui.webview;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ixsanix.MyApplication;
import com.ixsanix.view.DialogCompleteInfo;
import com.just.agentweb.AgentWeb;

/**
 * 网页中的 native 对象：取登录 token，弹出完善信息提示。
 */
public class AndroidInterfaceWeb {

    private final Activity mActivity;

    public AndroidInterfaceWeb(AgentWeb agentWeb, Activity activity) {
        mActivity = activity;
    }

    @JavascriptInterface
    public String getToken() {
        return MyApplication.getAppContext().getToken();
    }

    /**
     * @param type 1 完善信息；2 绑定银行卡
     */
    @JavascriptInterface
    public void showCompleteInfo(int type) {
        // JavaScript interface methods are not called on the main thread, so the dialog is built
        // and shown through runOnUiThread.
        mActivity.runOnUiThread(() -> new DialogCompleteInfo(mActivity, type).show());
    }
}
