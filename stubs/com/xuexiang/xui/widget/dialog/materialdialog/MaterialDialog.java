// Stand-in for the XUI library (com.xuexiang.xui), which can't be had here (no registry here serves it).
// A type only: the app holds an unused MaterialDialog.Builder field.
package com.xuexiang.xui.widget.dialog.materialdialog;

public class MaterialDialog {

    public static class Builder {
    }
}
