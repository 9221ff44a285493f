/*
 * Default Callback that shows a toast for each error kind and does nothing on success or progress,
 * so a subclass overrides only the methods it needs.
 */
package com.ixsanix.http;

import com.ixsanix.MyApplication;
import com.ixsanix.utils.TipsUtils;

public class HttpCallback implements Callback {
    @Override
    public void onSuccess(Result result) {

    }

    @Override
    public void onException(HttpException exception, Object... params) {
        if (exception == HttpException.EXCEPTION_NO_NET) {
            TipsUtils.show(MyApplication.getAppContext(), "检查一下网络");
        } else if (exception == HttpException.EXCEPTION_SERVER_UNCONNECT) {
            TipsUtils.show(MyApplication.getAppContext(), "服务器连接失败");
        } else if (exception == HttpException.EXCEPTION_SERVER_DATA_ERR) {
            TipsUtils.show(MyApplication.getAppContext(), "服务器君出问题啦");
        } else if (exception == HttpException.EXCEPTION_SERVER_KNOWN && params != null) {
            Object p = params[0];
            if (p instanceof Result) {
                Result result = (Result) p;
                TipsUtils.show(MyApplication.getAppContext(), result.getMessage());
            }
        }
    }

    @Override
    public void onRequestProgress(String url, int progress) {

    }

    @Override
    public void onResponeProgress(String url, int progress) {

    }
}
