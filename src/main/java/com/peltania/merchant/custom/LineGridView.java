/*
 * GridView that, after its cells are drawn, paints grey lines on the right edge of every cell
 * outside the last column and along the bottom of every cell that has another cell below it. The
 * paint keeps the default stroke width of 0, which draws hairlines.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 格子之间带分割线的 GridView
 */
public class LineGridView extends GridView {
    private Paint linePaint;

    public LineGridView(Context context) {
        super(context);
        init();
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int column = getNumColumns();
        int childCount = getChildCount();
        // A non-positive column count, as before columns are resolved, or no cells means nothing
        // to draw.
        if (column <= 0 || childCount == 0) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            View cell = getChildAt(i);
            // With 3 columns, indices 2, 5, 8 are the last in their rows and get no right line.
            if ((i + 1) % column != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            // With 7 cells and 3 columns, cells 0 to 3 have a cell below them and get a bottom
            // line; cells 4 to 6 do not.
            if (i + column < childCount) {
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
