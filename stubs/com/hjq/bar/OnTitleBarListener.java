// Stand-in for the hjq TitleBar library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers.
package com.hjq.bar;

public interface OnTitleBarListener {

    default void onLeftClick(TitleBar titleBar) {
    }

    default void onTitleClick(TitleBar titleBar) {
    }

    default void onRightClick(TitleBar titleBar) {
    }
}
