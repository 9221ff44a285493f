// Stand-in for the XUI library (com.xuexiang.xui), which can't be had here (no registry here serves it).
// A Dialog with the given theme showing the given layout; its views can be found straight away.
package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme, int layoutId) {
        super(context, theme);
        setContentView(layoutId);
    }
}
