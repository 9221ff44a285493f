// Stand-in for the pager2banner library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: one dot per page, the selected one in the
// selected colour and stretched by the selected ratio; the gap between dots is the spacing times
// the dot radius. Banner tells it the page count and the selected page.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mRadius;
    private int mColor = 0x88FFFFFF;
    private int mSelectedColor = 0xFFFFFFFF;
    private float mSelectedRatio = 1f;
    private float mSpacing = 2f;
    private int mCount;
    private int mSelected;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
    }

    public IndicatorView setIndicatorColor(int color) {
        mColor = color;
        invalidate();
        return this;
    }

    public IndicatorView setIndicatorSelectorColor(int color) {
        mSelectedColor = color;
        invalidate();
        return this;
    }

    /**
     * The selected dot is this many times as wide as the others.
     */
    public IndicatorView setIndicatorSelectedRatio(float ratio) {
        mSelectedRatio = ratio;
        requestLayout();
        invalidate();
        return this;
    }

    /**
     * The gap between dots, in dot radii.
     */
    public IndicatorView setIndicatorSpacing(float spacing) {
        mSpacing = spacing;
        requestLayout();
        invalidate();
        return this;
    }

    void setCount(int count, int selected) {
        mCount = count;
        mSelected = Math.max(0, Math.min(selected, count - 1));
        requestLayout();
        invalidate();
    }

    void onPageSelected(int position) {
        mSelected = position;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float diameter = mRadius * 2;
        float width = mCount == 0 ? 0 : (mCount - 1) * (diameter + mSpacing * mRadius) + diameter * mSelectedRatio;
        setMeasuredDimension(
                resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(diameter) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float diameter = mRadius * 2;
        float x = getPaddingLeft();
        float top = getPaddingTop();
        for (int i = 0; i < mCount; i++) {
            float width = i == mSelected ? diameter * mSelectedRatio : diameter;
            mPaint.setColor(i == mSelected ? mSelectedColor : mColor);
            mRect.set(x, top, x + width, top + diameter);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
            x += width + mSpacing * mRadius;
        }
    }
}
