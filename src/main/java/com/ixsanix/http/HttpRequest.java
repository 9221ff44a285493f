/*
 * Builds one OkHttp request from an endpoint path, common query parameters and auth headers, then
 * runs it asynchronously and hands the outcome to a Callback. The order of use is fixed:
 * construct, add params and headers, pick one of get, post, postFile or download to build the
 * Request, then execute. execute copies HttpManager's shared client, adds a network interceptor
 * that wraps the response body for progress, and either parses the JSON body into a Result and
 * routes it by code, or for downloads streams the body to update.apk. An instance holds the url,
 * built request and callback of a single call.
 */
package com.ixsanix.http;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixsanix.MyApplication;
import com.ixsanix.global.GlobalContants;
import com.ixsanix.utils.NetworkUtils;
import com.ixsanix.utils.OptionsUtils;
import com.ixsanix.utils.TipsUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {

     public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown;charset=utf-8");

    /**
     * Turned into OkHttp Headers when the request is built, so headers added after get, post or
     * postFile are not sent.
     */
    private ArrayMap<String, String> header = new ArrayMap<>();
    /**
     * Form fields for post, text parts for postFile, and extra query parameters for get.
     */
    private ArrayMap<String, String> params = new ArrayMap<>();
    /**
     * Query parameters that buildUrl appends for every built request except download.
     */
    private ArrayMap<String, String> url_params = new ArrayMap<>();

    /**
     * Set only by download(); makes onResponse write the body to a file instead of parsing JSON.
     */
    private boolean isDownload = false;
    private String url;
    private Request request;
    private Callback callback;
    /**
     * Set by postFile; makes execute use much longer timeouts.
     */
    private boolean ispostfile;

    /**
     * The argument is an endpoint path such as GlobalContants.LOGIN; network type, app version and
     * token are read here, so they reflect construction time, not send time.
     */
    public HttpRequest(String url) {
        this.url = GlobalContants.SERVER_URL + url;
        addCommonUrlParams();
        addCommonHeader();
    }

    /**
     * Null or empty values are dropped, so the field is omitted rather than sent blank; a repeated
     * name overwrites the earlier value.
     */
    public HttpRequest addParams(String name, String value) {
        if (TextUtils.isEmpty(value)){
            return this;
        }

        params.put(name, value);
        return this;
    }

    /**
     * Same rule as addParams: empty values are skipped and a repeated name replaces the earlier
     * header.
     */
    public HttpRequest addHeader(String name, String value){
        if (TextUtils.isEmpty(value)){
            return this;
        }

        header.put(name, value);
        return this;
    }

    private void addCommonUrlParams() {
        url_params.put("os", "android");
        url_params.put("network", NetworkUtils.getNetworkType(MyApplication.getAppContext()));
        url_params.put("osv", Build.VERSION.RELEASE);
        try {
            PackageInfo packageInfo = MyApplication.getAppContext().getPackageManager().getPackageInfo(MyApplication.getAppContext().getPackageName(), 0);
            // If the package lookup fails, versionsNo is simply left out of the query.
            url_params.put("versionsNo", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void addCommonHeader(){
        // The Bearer prefix makes the value non-empty, so this header is added even when no token
        // is stored.
        addHeader("Authorization", "Bearer " + getToken());
        addHeader("user-agent", "hrsys" + OptionsUtils.getUserAgent(MyApplication.getAppContext()));
    }

    private String getToken() {
        return MyApplication.getAppContext().getToken();
    }

    /**
     * Appends ? when absent, then key=value& for each common parameter with the value
     * percent-encoded, and strips the trailing &. Example: base .../common/user/login with
     * os=android and osv=13 becomes .../common/user/login?os=android&osv=13, in the map's
     * iteration order. The result is also written back into url, which execute logs and passes to
     * progress callbacks.
     */
    private String buildUrl() {
        if (url_params.isEmpty()) {
            return url;
        }

        if (!url.contains("?")) {
            url += "?";
        }
        for (String key : url_params.keySet()) {
            url += (key + "=" + Uri.encode(url_params.get(key)) + "&");
        }
        url = url.substring(0, url.length() - 1);
        Log.i("MBMBMB", "URL::" + url);
        return url;
    }

    /**
     * Sends params as a form-encoded body while the common parameters still go in the query
     * string.
     */
    public HttpRequest post() {

        FormBody.Builder builder = new FormBody.Builder();
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        RequestBody requestBody = builder.build();
        request = new Request.Builder()
                .url(buildUrl())
                .headers(Headers.of(header))
                .post(requestBody)
                .build();
        return this;
    }

    public HttpRequest get() {
        // Merges params into the query parameters before the URL is built, so they are sent
        // encoded in the query rather than in a body.
        if (params != null && !params.isEmpty()) {
            url_params.putAll(params);
        }
        request = new Request.Builder()
                .url(buildUrl())
                .headers(Headers.of(header))
                .get()
                .build();
        return this;
    }

    /**
     * Uses the raw url without buildUrl or headers, so no query parameters and no Authorization
     * header are sent.
     */
    public HttpRequest download() {
        isDownload = true;
        request = new Request.Builder()
                .url(url)
                .get()
                .build();
        return this;
    }

    /**
     * Builds a multipart form whose file part uses the given field name and the file's own name,
     * followed by params as plain text parts.
     */
    public HttpRequest postFile(String filename, String filepath) {
        this.ispostfile = true;
        final File file = new File(filepath);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(filename, file.getName()
                        , RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        MultipartBody requestBody = builder.build();

        request = new Request.Builder()
                .url(buildUrl())
                .headers(Headers.of(header))
                .post(new ProgressRequestBody(requestBody, new HttpProgressListener() {
                    @Override
                    public void onProgress(final long bytesWritten, final long contentLength, final boolean done) {
                        // An unknown (-1) or zero length would make the percentage meaningless or
                        // divide by zero, so no progress is reported.
                        if (contentLength<=0){
                            return;
                        }
                        HttpManager.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    // Example: 512 of 2048 bytes gives 25; done forces 100 so
                                    // integer rounding cannot leave the last report below 100.
                                    int progress=(int)(bytesWritten*100/contentLength);
                                    if (done){
                                        progress=100;
                                    }
                                    Log.d("MBMBMB", "onRequestProgress,url=" + url + ",bytesWritten=" + bytesWritten + ",contentLength=" + contentLength + ",file.length()=" + file.length() + ",progress=" + progress + "%");
                                    callback.onRequestProgress(url, progress);
                                }
                            }
                        });
                    }
                }))
                .build();
        return this;
    }

    public void execute() {
        execute(null);
    }

    public void execute(final Callback callback) {
        // Stored before anything is sent because the upload progress listener reads this field
        // rather than the argument.
        this.callback = callback;
        // None of get, post, postFile or download was called, so there is nothing to send.
        if (request == null) {
            throw new IllegalArgumentException("request must build , should call get()/post() before call execute().");
        }

        // With no connection the request is not sent; EXCEPTION_NO_NET is reported on the main
        // thread instead.
        if (!NetworkUtils.isNetworkConnected(MyApplication.getAppContext())) {
            HttpManager.getInstance().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onException(HttpException.EXCEPTION_NO_NET);
                    }
                }
            });
            return;
        }

        // Not posted through the handler, so onResponeProgress runs on whichever thread reads the
        // response body.
        final HttpProgressListener progress = (bytesWritten, contentLength, done) -> {
                if (contentLength <= 0){
                    return;
                }
                if (HttpRequest.this.callback != null) {
                    int percent = (int) (bytesWritten * 100 / contentLength);
                    if (done) {
                        percent = 100;
                    }
                    HttpRequest.this.callback.onResponeProgress(HttpRequest.this.url, percent);
                }
        };

        // newBuilder keeps the shared client's settings, connection pool and dispatcher, so
        // per-call changes do not affect other requests.
        OkHttpClient.Builder newBuilder = HttpManager.getInstance().getOkHttpClient().newBuilder();

        // As a network interceptor it wraps each body received from the network, so reading that
        // body drives the progress listener.
        newBuilder.networkInterceptors().add(chain -> {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progress))
                    .build();
        });

        // Uploads get a 100 s connect timeout and 1000 s write and read timeouts instead of the
        // shared 10 s and 60 s.
        if(ispostfile){
            newBuilder.connectTimeout(100, TimeUnit.SECONDS)//设置连接超时时间
                    .writeTimeout(1000, TimeUnit.SECONDS)//设置写入超时时间
                    .readTimeout(1000, TimeUnit.SECONDS);//设置读取数据超时时间
        }
        OkHttpClient clone = newBuilder.build();

        // OkHttp calls back on a worker thread, which is why each outcome below is posted to the
        // main-thread handler.
        clone.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                Log.i("MBMBMB", "onFailure");
                Log.i("MBMBMB", "" + e.getLocalizedMessage());
                HttpManager.getInstance().getHandler().post(() -> {
                    if (callback != null) {
                        callback.onException(HttpException.EXCEPTION_SERVER_UNCONNECT);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d("MBMBMB", "onResponse,url=" + url);

                if (isDownload) {//download file

                    InputStream is = null;
                    byte[] buf = new byte[1024];
                    int len = 0;
                    FileOutputStream fos = null;
                    // 储存下载文件的目录
                    try {
                        // A non-2xx status is thrown so the catch below reports it as
                        // EXCEPTION_SERVER_DATA_ERR.
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        is = response.body().byteStream();
                        if (is!=null){
                            Log.d("SettingPresenter", "onResponse: 不为空");
                            // Writes to update.apk at the root of external storage, overwriting
                            // any earlier download.
                            File file = new File(Environment.getExternalStorageDirectory(), "update.apk");
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            // 下载完成
                            if(fos!=null){
                                fos.close();
                            }
                            // 回调的 data.path 是下载的文件
                            final Result result = new Result();
                            result.setCode(200);
                            // The Result is built locally with code 200 and data {"path": ...}, so
                            // callers read the saved file's path the same way as a JSON response.
                            result.setData(new JSONObject(Collections.singletonMap("path", file.getPath())));
                            HttpManager.getInstance().getHandler().post(() -> {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure while reading or writing, including the thrown HTTP status,
                        // is reported as EXCEPTION_SERVER_DATA_ERR.
                        HttpManager.getInstance().getHandler().post(() -> {
                            if (callback != null) {
                                callback.onException(HttpException.EXCEPTION_SERVER_DATA_ERR);
                            }
                        });
                    } finally {
                        // Both streams are closed whether or not the copy finished; errors while
                        // closing are ignored.
                        try {
                            if (is != null)
                                is.close();
                        } catch (IOException e) {
                        }
                        try {
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                        }
                    }

                } else {//other data

                    // The body is read fully on the worker thread; parsing and routing then happen
                    // on the main thread.
                    final String resStr = response.body().string();
                    HttpManager.getInstance().getHandler().post(() -> {

                        try {
                            final Result result = JSON.parseObject(resStr, Result.class);
                            Log.i("MBMBMB", resStr);
                            Log.i("MBMBMB", result.getCode() + "");
                            // Code 200 goes to onSuccess; code 1403 shows a re-login toast and
                            // logs out without calling the callback at all; any other code reaches
                            // onException with the Result as extra argument, which HttpCallback
                            // shows as a toast.
                            if (result.getCode() == 200) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            } else if (1403 == result.getCode()) {
                                //重新登录
                                TipsUtils.show(MyApplication.getAppContext(), "账号登录过期，请重新登录！");
                                MyApplication.getAppContext().loginOut();
                            } else {
                                if (callback != null) {
                                    callback.onException(HttpException.EXCEPTION_SERVER_KNOWN, result);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onException(HttpException.EXCEPTION_SERVER_DATA_ERR);
                            }
                        }
                    });
                }
            }
        });
    }
}
