/*
 * Receives a request's result, its error kind, and upload or download progress as percentages.
 */
package com.ixsanix.http;

public interface Callback {
    void onSuccess(Result result);

    void onException(HttpException exception, Object... params);

    void onRequestProgress(String url, int progress);

    void onResponeProgress(String url, int progress);
}
