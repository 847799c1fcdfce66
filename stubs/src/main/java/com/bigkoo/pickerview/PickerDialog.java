// Part of the stand-in for the picker library: the dialog frame both pickers share (a title, the current
// choice, and a confirm button that hands the choice to the app's listener).
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

abstract class PickerDialog extends Dialog {
    private final TextView titleView;
    protected final TextView choiceView;

    PickerDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        choiceView = new TextView(context);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });
        root.addView(titleView);
        root.addView(choiceView);
        root.addView(confirm);
        setContentView(root);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** Confirms the current choice: the listener gets it and the dialog closes. */
    public abstract void returnData();
}
