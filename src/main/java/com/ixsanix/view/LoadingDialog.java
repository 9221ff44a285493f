/*
 * Builds a dialog in code: a centred vertical layout with a spinner above a white line of text on
 * a translucent black background. setLoadingText returns the dialog so calls can be chained, and
 * close does nothing when the dialog is not showing.
 */
package com.ixsanix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixsanix.R;
import com.ixsanix.utils.DensityUtil;

/**
 * 加载中弹窗：转圈和一行文字。
 */
public class LoadingDialog extends Dialog {

    private final TextView mTextView;

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        // 20 dp of padding on every side, converted to pixels for this screen.
        int padding = DensityUtil.dip2px(context, 20);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        // 0xCC alpha makes the black background about 80% opaque.
        layout.setBackgroundColor(0xCC000000);
        layout.addView(new ProgressBar(context));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.WHITE);
        layout.addView(mTextView);
        setContentView(layout);
        // Neither the back key nor a touch outside dismisses it; only close or dismiss does.
        setCancelable(false);
    }

    public LoadingDialog setLoadingText(String text) {
        mTextView.setText(text);
        return this;
    }

    public void close() {
        if (isShowing()) {
            dismiss();
        }
    }
}
