/*
 * HorizontalScrollView that passes every change of its own scroll position on to one partner view
 * set through setScrollView.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 与另一个 MyHorizontalScrollView 同步横向滚动
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private MyHorizontalScrollView scrollView;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollView != null) {
            // Linking two views to each other does not loop: scrollTo reports a change only when
            // the position actually moves, and the partner clamps the position to its own range.
            scrollView.scrollTo(l, t);
        }
    }
}
