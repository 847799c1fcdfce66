/*
 * ExpandableListView that ignores the height it is offered and measures against a very large
 * AT_MOST height, so it takes the full height of all its rows, as inside a scrolling parent.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 嵌套在 ScrollView 中时显示全部内容的 ExpandableListView
 */
public class MyExpandableListView extends ExpandableListView {

    public MyExpandableListView(Context context) {
        super(context);
    }

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its size in the low 30 bits, so MAX_VALUE >> 2 is the largest size
        // that leaves the mode bits intact.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
