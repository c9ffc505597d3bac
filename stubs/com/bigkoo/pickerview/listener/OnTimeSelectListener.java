// Replacement for Android-PickerView's OnTimeSelectListener (not served here): gets the confirmed
// time and the view that TimePickerView.show was given.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
