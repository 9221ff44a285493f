// Stand-in for the CommonTitleBar library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: a bar at least 48dp high whose first child
// (the view the layout puts in it) is its centre custom view, centred unless the layout says
// otherwise. It reads no custom attributes.
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class CommonTitleBar extends FrameLayout {

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View center = getCenterCustomView();
        if (center != null && ((LayoutParams) center.getLayoutParams()).gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            ((LayoutParams) center.getLayoutParams()).gravity = Gravity.CENTER;
        }
    }

    /**
     * The view the layout put in the bar (its first child), or null when it has none.
     */
    public View getCenterCustomView() {
        return getChildAt(0);
    }
}
