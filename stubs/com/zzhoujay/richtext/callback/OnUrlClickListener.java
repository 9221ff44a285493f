// Stand-in for the RichText library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    /**
     * @return true when the click is handled; false lets the link open as a plain link would
     */
    boolean urlClicked(String url);
}
