package com.ixsanix;

import java.io.IOException;
import java.io.UncheckedIOException;

import hrserver.HrServer;

/**
 * 测试用：启动一次 API 服务端的替身，并把它的地址设成 hr.server.url。
 * 要在 GlobalContants 第一次加载之前调用（测试类的 @Before 或静态块里）。
 */
public final class TestServer {

    private static HrServer server;

    public static synchronized HrServer get() {
        if (server == null) {
            try {
                // Port 0 lets the system pick a free port.
                server = HrServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("hr.server.url", server.url());
        }
        return server;
    }
}
