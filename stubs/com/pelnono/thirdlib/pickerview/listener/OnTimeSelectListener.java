// Replacement for the project's vendored copy of a picker-view library (no registry serves it):
// called with the date the user confirmed in a TimePickerView.
package com.pelnono.thirdlib.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
