/*
 * Reports bytes moved so far, total length and completion for a body in transit.
 */
package com.ixsanix.http;

public interface HttpProgressListener {
    public void onProgress(long bytesWritten, long contentLength, boolean done);
}
