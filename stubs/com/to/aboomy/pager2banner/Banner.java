// Stand-in for the pager2banner library, which can't be had here (no registry here serves it).
// Only what this app calls, written from its callers: a ViewPager2 showing the adapter's pages
// (their item layouts must fill the pager, as ViewPager2 requires), with the IndicatorView over its
// bottom kept in step with the page count and the current page.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {

    private final ViewPager2 mPager;
    private IndicatorView mIndicator;
    private RecyclerView.Adapter<?> mAdapter;

    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateIndicator();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateIndicator();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateIndicator();
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager2(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.onPageSelected(position);
                }
            }
        });
    }

    /**
     * The indicator goes over the bottom of the pages, centred.
     */
    public Banner setIndicator(IndicatorView indicator) {
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        mIndicator = indicator;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        addView(indicator, params);
        updateIndicator();
        return this;
    }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
        }
        mAdapter = adapter;
        // Registered before the pager's own observer, so it hears of a change after the pager
        // has moved its current page.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
        mPager.setAdapter(adapter);
        updateIndicator();
        return this;
    }

    private void updateIndicator() {
        if (mIndicator != null) {
            mIndicator.setCount(mAdapter == null ? 0 : mAdapter.getItemCount(), mPager.getCurrentItem());
        }
    }
}
