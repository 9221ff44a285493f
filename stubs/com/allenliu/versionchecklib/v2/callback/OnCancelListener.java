// Stand-in for the version-check library (com.allenliu.versionchecklib), which can't be had here
// (no registry here serves it).
package com.allenliu.versionchecklib.v2.callback;

public interface OnCancelListener {
    void onCancel();
}
