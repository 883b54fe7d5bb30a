// Replacement for the project's vendored copy of a picker-view library (no registry serves it):
// a dialog with one NumberPicker per shown column (year, month, day, hour, minute, second). Its
// confirm button hands the picked date to the OnTimeSelectListener; cancel calls the cancel listener.
package com.pelnono.thirdlib.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.pelnono.thirdlib.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

/**
 * Shows the picker as an AlertDialog holding one platform NumberPicker per column that the
 * builder's type enables, each filled from the builder's date or the current time. Confirm
 * rebuilds a Calendar from the columns, clamps the day to the picked month's length, and passes it
 * to the select listener. Cancel calls the cancel listener if one is set.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder builder;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final LinearLayout content;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        for (int i = 0; i < 6; i++) {
            if (builder.type == null || i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            NumberPicker picker = new NumberPicker(builder.context);
            int min;
            int max;
            if (i == 0) {
                min = builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900;
                max = 2100;
            } else {
                min = date.getActualMinimum(FIELDS[i]);
                max = date.getActualMaximum(FIELDS[i]);
                if (i == 1) {
                    min += 1;
                    max += 1;
                }
            }
            picker.setMinValue(min);
            picker.setMaxValue(max);
            int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            picker.setValue(Math.max(min, Math.min(max, value)));
            pickers[i] = picker;
            content.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The date the columns show; columns that are hidden keep the starting date's value. */
    private Calendar getSelectedDate() {
        Calendar result = (Calendar) (builder.date != null ? builder.date.clone() : Calendar.getInstance());
        result.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null && i != 2) {
                result.set(FIELDS[i], pickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = pickers[2] != null ? pickers[2].getValue()
                : (builder.date != null ? builder.date.get(Calendar.DAY_OF_MONTH) : 1);
        result.set(Calendar.DAY_OF_MONTH, Math.min(day, result.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return result;
    }

    public void show() {
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(content)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        builder.listener.onTimeSelect(getSelectedDate().getTime(), content);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (builder.cancelListener != null) {
                            builder.cancelListener.onClick(content);
                        }
                    }
                })
                .show();
    }
}
