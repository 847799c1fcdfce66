/*
 * RadioGroup that keeps its normal layout until setSingleColumn(false) with a positive
 * columnNumber switches it to a grid. In grid mode onMeasure gives each visible child an exact
 * cell of equal width and columnHeight pixels and sizes the group to the rows needed; onLayout
 * places the children in the same row-major order. Each setter requests a new layout.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * 可多列排列的 RadioGroup：setSingleColumn(false) 后按 columnNumber 列、每行 columnHeight 像素排列
 */
public class MyRadioGroup extends RadioGroup {
    private boolean singleColumn = true;
    private int columnNumber = 1;
    /**
     * Defaults to 0, which gives zero-height rows, so grid mode needs it set to show anything.
     */
    private int columnHeight;

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleColumn(boolean singleColumn) {
        this.singleColumn = singleColumn;
        requestLayout();
    }

    public void setColumnNumber(int columnNumber) {
        this.columnNumber = columnNumber;
        requestLayout();
    }

    public void setColumnHeight(int columnHeight) {
        this.columnHeight = columnHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (singleColumn || columnNumber <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division leaves the remainder unused on the right: 1000 px, no padding and 3
        // columns give cells of 333 px.
        int cellWidth = (width - getPaddingLeft() - getPaddingRight()) / columnNumber;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(columnHeight, MeasureSpec.EXACTLY));
                count++;
            }
        }
        // Rounds up: 7 visible children in 3 columns need 3 rows.
        int rows = (count + columnNumber - 1) / columnNumber;
        setMeasuredDimension(width, rows * columnHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (singleColumn || columnNumber <= 0) {
            super.onLayout(changed, l, t, r, b);
            return;
        }
        int cellWidth = (r - l - getPaddingLeft() - getPaddingRight()) / columnNumber;
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                // index counts only visible children, so GONE ones leave no gap: the fifth visible
                // child (index 4) in 3 columns goes to column 1, row 1.
                int left = getPaddingLeft() + (index % columnNumber) * cellWidth;
                int top = getPaddingTop() + (index / columnNumber) * columnHeight;
                child.layout(left, top, left + cellWidth, top + columnHeight);
                index++;
            }
        }
    }
}
