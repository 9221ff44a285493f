// Stand-in for the hjq TitleBar library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: a 48dp bar with a left view (a back arrow
// until setLeftIcon changes it, and a title), a centred title and a right view; taps on them go to
// the OnTitleBarListener. Of the custom attributes it reads app:title only (android: ones work
// through the framework).
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));

        mLeftView = addText(context, 15, 0xFF666666, Gravity.START | Gravity.CENTER_VERTICAL, 0);
        mTitleView = addText(context, 18, 0xFF222222, Gravity.CENTER, dp(56));
        mRightView = addText(context, 15, 0xFF666666, Gravity.END | Gravity.CENTER_VERTICAL, 0);
        setIcon(mLeftView, new BackArrow());
        // app:title, the attribute found by name in the app's resources
        TypedArray array = context.obtainStyledAttributes(attrs,
                new int[]{getResources().getIdentifier("title", "attr", context.getPackageName())});
        mTitleView.setText(array.getText(0));
        array.recycle();

        mLeftView.setOnClickListener(v -> {
            if (mListener != null) mListener.onLeftClick(this);
        });
        mTitleView.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleClick(this);
        });
        mRightView.setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick(this);
        });
    }

    private TextView addText(Context context, float sp, int color, int gravity, int margin) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setCompoundDrawablePadding(dp(4));
        if (margin == 0) {
            view.setPadding(dp(12), 0, dp(12), 0);
        }
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity);
        params.leftMargin = margin;
        params.rightMargin = margin;
        addView(view, params);
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    public TitleBar setTitle(CharSequence title) {
        mTitleView.setText(title);
        return this;
    }

    public TitleBar setLeftTitle(CharSequence title) {
        mLeftView.setText(title);
        return this;
    }

    /**
     * The left view's only drawable becomes this icon; 0 = none.
     */
    public TitleBar setLeftIcon(int id) {
        setIcon(mLeftView, id == 0 ? null : getContext().getDrawable(id));
        return this;
    }

    /**
     * The right view's only drawable becomes this icon; 0 = none.
     */
    public TitleBar setRightIcon(int id) {
        setIcon(mRightView, id == 0 ? null : getContext().getDrawable(id));
        return this;
    }

    private void setIcon(TextView view, Drawable icon) {
        view.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public TitleBar setTitleColor(int color) {
        mTitleView.setTextColor(color);
        return this;
    }

    public TitleBar setLeftTitleColor(int color) {
        mLeftView.setTextColor(color);
        return this;
    }

    public TextView getLeftView() {
        return mLeftView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getRightView() {
        return mRightView;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 默认的返回箭头, drawn in the left view's text colour.
     */
    private final class BackArrow extends Drawable {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();
        private int mAlpha = 255;

        BackArrow() {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(2));
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            mPath.reset();
            mPath.moveTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.2f);
            mPath.lineTo(getBounds().left + w * 0.3f, getBounds().top + h * 0.5f);
            mPath.lineTo(getBounds().left + w * 0.65f, getBounds().top + h * 0.8f);
            int color = mLeftView.getCurrentTextColor();
            mPaint.setColor(color);
            mPaint.setAlpha(Color.alpha(color) * mAlpha / 255);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public int getIntrinsicWidth() {
            return dp(20);
        }

        @Override
        public int getIntrinsicHeight() {
            return dp(20);
        }

        @Override
        public void setAlpha(int alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
