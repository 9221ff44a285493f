// Stand-in for the RichText library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers.
package com.zzhoujay.richtext;

public class ImageHolder {

    public enum ScaleType {
        fit_center
    }
}
