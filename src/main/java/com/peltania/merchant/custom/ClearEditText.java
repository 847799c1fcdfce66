/*
 * EditText that keeps a clear icon in its right compound-drawable slot only while it has focus and
 * holds text, and empties itself when a touch ends inside that icon's horizontal band. init picks
 * and sizes the icon, onFocusChanged and onTextChanged switch it on and off, and onTouchEvent
 * reacts to it.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：有内容且获得焦点时右侧显示清除图标，点击清空
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Index 2 is the right slot: a right drawable set in the layout is reused; otherwise the
        // platform's delete icon is taken.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_delete);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have zero size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are passed back unchanged; only the right slot is
        // swapped.
        setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The band lies between the right compound padding and the plain right padding: width
            // 300, paddingRight 10, totalPaddingRight 50 gives x in (250, 290); y is not checked.
            boolean touchClear = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            if (touchClear) {
                setText("");
            }
        }
        // Always passed on, so the normal cursor and focus handling still runs after a clear.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // TextView's constructor can call back before init has set clearDrawable, hence the null
        // check here and in onTextChanged.
        if (clearDrawable != null) {
            setClearIconVisible(focused && length() > 0);
        }
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(s, start, lengthBefore, lengthAfter);
        if (clearDrawable != null) {
            setClearIconVisible(hasFocus() && s.length() > 0);
        }
    }
}
