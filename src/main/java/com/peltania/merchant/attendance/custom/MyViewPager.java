/*
 * ViewPager subclass with no added behaviour; its two constructors let it be built in code or
 * inflated from layout XML.
 */
package com.peltania.merchant.attendance.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
