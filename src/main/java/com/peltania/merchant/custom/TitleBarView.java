/*
 * LinearLayout that inflates view_title_bar into itself, keeps the left image button, the title
 * text and the right text button, and passes clicks on both buttons to one listener, which tells
 * them apart by the view it receives. showTitleBar sets the title and shows or hides each button
 * by whether its resource is 0.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltania.merchant.R;

/**
 * 标题栏：左侧返回按钮、标题、右侧按钮
 */
public class TitleBarView extends LinearLayout implements View.OnClickListener {
    private ImageButton leftButton;
    private TextView titleText;
    private TextView rightButton;
    private OnTitleBarListener listener;

    public TitleBarView(Context context) {
        super(context);
        init(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot true adds the inflated views as children of this bar.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        leftButton = (ImageButton) findViewById(R.id.titlebar_left);
        titleText = (TextView) findViewById(R.id.titlebar_title);
        rightButton = (TextView) findViewById(R.id.titlebar_right);
        leftButton.setOnClickListener(this);
        // The title gets no click listener.
        rightButton.setOnClickListener(this);
    }

    /**
     * @param title    标题
     * @param leftRes  左侧图标，0 表示不显示
     * @param rightRes 右侧图标，0 表示不显示
     */
    public void showTitleBar(String title, int leftRes, int rightRes) {
        titleText.setText(title);
        if (leftRes != 0) {
            leftButton.setImageResource(leftRes);
            leftButton.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            leftButton.setVisibility(View.INVISIBLE);
        }
        if (rightRes != 0) {
            // The right button is a TextView, so the resource becomes its background and its text
            // is left as it was.
            rightButton.setBackgroundResource(rightRes);
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitleBarListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored.
        if (listener != null) {
            listener.onTitleBarListener(v);
        }
    }

    public interface OnTitleBarListener {
        void onTitleBarListener(View v);
    }
}
