// Stand-in for the image picker library's screen-size helper.
package com.pizidea.imagepicker;

import android.content.Context;

public class Util {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
