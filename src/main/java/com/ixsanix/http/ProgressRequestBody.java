/*
 * Wraps an OkHttp request body to report upload progress. Content type and length come from the
 * wrapped body. writeTo streams the wrapped body through a counting sink, which calls the listener
 * after each chunk with bytes written so far, the total, and whether the two are equal.
 */
package com.ixsanix.http;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 上传进度：把写出的字节数报给 HttpProgressListener。
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final HttpProgressListener listener;

    public ProgressRequestBody(RequestBody requestBody, HttpProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write. If the wrapped body reports -1 for unknown length, the done flag is
        // never true, since the byte count never equals -1.
        final long contentLength = contentLength();
        // A new counting sink is built on each writeTo, so a repeated write, such as a retry,
        // starts counting from zero again.
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            long bytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // The chunk is forwarded first, so progress counts only bytes the real sink
                // accepted. A failing write throws before the count changes.
                super.write(source, byteCount);
                bytesWritten += byteCount;
                // Example: a 1000-byte body written as 600 then 400 bytes reports (600, 1000,
                // false), then (1000, 1000, true).
                listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
            }
        });
        requestBody.writeTo(bufferedSink);
        // Pushes out bytes still held in the wrapping buffer. Without it, the tail and its final
        // progress call might never reach sink.
        bufferedSink.flush();
    }
}
