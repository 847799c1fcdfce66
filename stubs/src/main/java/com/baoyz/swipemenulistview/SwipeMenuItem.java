// Stand-in for the swipe-menu list library's menu button: its look as the app sets it.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
    private String title;
    private int titleSize;
    private int titleColor;
    private int width;
    private Drawable background;

    public SwipeMenuItem(Context context) {
    }

    public void setTitle(String title) { this.title = title; }
    public String getTitle() { return title; }
    public void setTitleSize(int titleSize) { this.titleSize = titleSize; }
    public void setTitleColor(int titleColor) { this.titleColor = titleColor; }
    public void setWidth(int width) { this.width = width; }
    public void setBackground(Drawable background) { this.background = background; }
}
