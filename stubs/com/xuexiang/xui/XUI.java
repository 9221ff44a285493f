// Stand-in for the XUI library (com.xuexiang.xui), which can't be had here (no registry here serves it).
package com.xuexiang.xui;

import android.app.Application;

public class XUI {

    private static Application sContext;

    public static void init(Application context) {
        sContext = context;
    }
}
