// Stand-in for the picker library's date/time picker: a dialog holding the date the app sets. The choice is
// changed with setTime (by a test or run in place of the wheels) and confirmed with returnData (or the
// confirm button); the app's listener gets the date cut to the fields the picker's type shows.
package com.bigkoo.pickerview;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimePickerView extends PickerDialog {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    private final Type type;
    private Date date = new Date();
    private OnTimeSelectListener listener;

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
        setTime(date);
    }

    public void setTime(Date date) {
        this.date = date == null ? new Date() : date;
        choiceView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(this.date));
    }

    public void setCyclic(boolean cyclic) {
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
        }
        if (type == Type.YEAR_MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (listener != null) {
            listener.onTimeSelect(c.getTime());
        }
        dismiss();
    }
}
