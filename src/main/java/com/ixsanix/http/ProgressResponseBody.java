/*
 * Wraps an OkHttp response body to report download progress. Content type and length come from the
 * wrapped body. source() lazily wraps the wrapped body's source in a counting source that calls
 * the listener on every read with the running total, the length, and whether the end was reached.
 */
package com.ixsanix.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * 下载进度：把读到的字节数报给 HttpProgressListener。
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final HttpProgressListener listener;
    /**
     * Created on first source() call and cached, so every caller reads one stream and one running
     * count.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, HttpProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // A read of -1 marks end of stream and adds nothing. Example with length 500:
                    // reads of 300, 200, then -1 report (300, 500, false), (500, 500, false),
                    // (500, 500, true).
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Length is asked again on each read, and is -1 when the wrapped body does not
                    // know it.
                    listener.onProgress(totalBytesRead, contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return bufferedSource;
    }
}
