/*
 * Keeps one process-wide OkHttpClient (10 s connect, 60 s write and read timeouts) and a Handler
 * bound to the main looper. HttpRequest copies the shared client for each call and posts its
 * success and error callbacks through this handler so they run on the UI thread; call(url) starts
 * a new request.
 */
package com.ixsanix.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpManager {

    private OkHttpClient mOkHttpClient;

    private Handler mHandler;

    private HttpManager() {
        mOkHttpClient = getOkHttpClient();
        mHandler = new Handler(Looper.getMainLooper());
    }

    private static HttpManager mInstance;

    public static HttpManager getInstance() {
        if (mInstance == null) {
            synchronized (HttpManager.class) {
                // The second check inside the lock stops a thread that waited on the lock from
                // creating another instance.
                if (mInstance == null) {
                    mInstance = new HttpManager();
                }
            }
        }
        return mInstance;
    }

    public OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return mOkHttpClient;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * The returned request is unbuilt; one of get, post, postFile or download must follow before
     * execute.
     */
    public static HttpRequest call(String url) {
        return new HttpRequest(url);
    }
}
