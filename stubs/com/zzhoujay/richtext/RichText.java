// Stand-in for the RichText library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: the HTML is rendered at once with Android's
// Html; images stay grey placeholders (nothing is downloaded), so the image options are taken and
// have nothing to act on; links go to the urlClick listener when clickable.
package com.zzhoujay.richtext;

import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichText {

    private final String mSource;
    private boolean mNoImage;
    private boolean mClickable;
    private OnUrlClickListener mUrlClick;

    private RichText(String source) {
        mSource = source;
    }

    public static RichText from(String html) {
        return new RichText(html);
    }

    public RichText autoFix(boolean autoFix) {
        return this;
    }

    public RichText autoPlay(boolean autoPlay) {
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        return this;
    }

    public RichText borderColor(int color) {
        return this;
    }

    public RichText borderSize(float size) {
        return this;
    }

    public RichText scaleType(ImageHolder.ScaleType scaleType) {
        return this;
    }

    public RichText size(int width, int height) {
        return this;
    }

    public RichText resetSize(boolean resetSize) {
        return this;
    }

    /**
     * true: images take no room at all.
     */
    public RichText noImage(boolean noImage) {
        mNoImage = noImage;
        return this;
    }

    /**
     * false: links show as plain text.
     */
    public RichText clickable(boolean clickable) {
        mClickable = clickable;
        return this;
    }

    public RichText urlClick(OnUrlClickListener listener) {
        mUrlClick = listener;
        return this;
    }

    public void into(TextView textView) {
        int side = mNoImage ? 0 : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                textView.getResources().getDisplayMetrics());
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(mSource == null ? "" : mSource,
                Html.FROM_HTML_MODE_LEGACY, source -> {
                    ColorDrawable placeholder = new ColorDrawable(0xFFEEEEEE);
                    placeholder.setBounds(0, 0, side, side);
                    return placeholder;
                }, null));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            if (mClickable) {
                OnUrlClickListener listener = mUrlClick;
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 监听没处理时按普通链接打开
                        if (listener == null || !listener.urlClicked(span.getURL())) {
                            span.onClick(widget);
                        }
                    }
                }, start, end, flags);
            }
        }
        textView.setText(text);
        if (mClickable) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Nothing is loaded in the background, so there is nothing tied to tag to cancel.
     */
    public static void clear(Object tag) {
    }

    /**
     * No cache or pool is kept, so there is nothing to release.
     */
    public static void recycle() {
    }
}
