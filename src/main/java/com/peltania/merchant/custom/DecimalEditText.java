/*
 * EditText whose two constructors both set a number input type with the decimal flag, so the soft
 * keyboard offers digits and a decimal point.
 */
package com.peltania.merchant.custom;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 数字输入框：只能输入数字和小数点
 */
public class DecimalEditText extends EditText {

    public DecimalEditText(Context context) {
        super(context);
        init();
    }

    public DecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Runs after super, so it replaces any inputType given in the layout.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }
}
