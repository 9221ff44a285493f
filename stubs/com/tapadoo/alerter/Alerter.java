// Stand-in for the Alerter library (com.tapadoo.alerter), which can't be had here (no registry here serves it).
// A banner (icon, title, text) laid over the top of an activity's decor view; one shows at a time.
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Alerter {

    /** Tags of the banner view and of its title and text views (findViewWithTag on the decor view). */
    public static final String TAG_BANNER = "alerter_banner";
    public static final String TAG_TITLE = "alerter_title";
    public static final String TAG_TEXT = "alerter_text";

    private static Alerter sShowing;

    private final Activity activity;
    private final LinearLayout banner;
    private final ImageView icon;
    private final TextView title;
    private final TextView text;

    private Alerter(Activity activity) {
        this.activity = activity;
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        int statusBar = 0;
        int res = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (res != 0) {
            statusBar = activity.getResources().getDimensionPixelSize(res);
        }

        banner = new LinearLayout(activity);
        banner.setTag(TAG_BANNER);
        banner.setOrientation(LinearLayout.HORIZONTAL);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(pad, pad + statusBar, pad, pad);
        banner.setBackgroundColor(Color.DKGRAY);

        icon = new ImageView(activity);
        // The icon stays hidden in this stub until setIcon is called, unlike Alerter, which shows
        // its default icon unless hideIcon is called.
        icon.setVisibility(View.GONE);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(pad * 2, pad * 2);
        iconParams.rightMargin = pad;
        banner.addView(icon, iconParams);

        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        title.setTag(TAG_TITLE);
        title.setTextColor(Color.WHITE);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        text = new TextView(activity);
        text.setTag(TAG_TEXT);
        text.setTextColor(Color.WHITE);
        column.addView(title);
        column.addView(text);
        banner.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title.setText(title);
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text.setText(text);
        return this;
    }

    public Alerter setIcon(int iconRes) {
        icon.setImageResource(iconRes);
        icon.setVisibility(View.VISIBLE);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        banner.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return this;
    }

    public Alerter hideIcon() {
        icon.setVisibility(View.GONE);
        return this;
    }

    public Alerter setOnClickListener(View.OnClickListener listener) {
        banner.setOnClickListener(listener);
        return this;
    }

    /** Lays the banner over the top of the activity's content, in place of the one showing. */
    public Alerter show() {
        // The banner stays until hide() or the next show(). This stub adds it with no animation
        // and never removes it on a timer, unlike Alerter, which dismisses an alert by itself
        // after a default duration.
        hide();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        sShowing = this;
        return this;
    }

    /** Removes the banner showing, if any. */
    public static void hide() {
        if (sShowing != null) {
            ViewGroup parent = (ViewGroup) sShowing.banner.getParent();
            if (parent != null) {
                parent.removeView(sShowing.banner);
            }
            sShowing = null;
        }
    }
}
