/*
 * A ViewPager whose swiping can be switched off with setScroll; while off, it neither intercepts
 * nor handles touches, so its children still receive them.
 */
package com.peltania.merchant.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止左右滑动的 ViewPager
 */
public class NoScrollViewPager extends ViewPager {
    /**
     * Starts true, so the pager swipes normally until setScroll(false).
     */
    private boolean scroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Short-circuits before the superclass sees the event, so no drag starts.
        return scroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scroll && super.onInterceptTouchEvent(ev);
    }
}
