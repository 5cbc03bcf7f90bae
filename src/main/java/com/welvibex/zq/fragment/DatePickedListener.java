/*
 * Turns the year, month and day picked in the date dialog into the fragment's formatted in-school
 * date. It writes that value to both the edit data and the visible text.
 */
package com.welvibex.zq.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    final HLSchoolDataFragment fragment;

    DatePickedListener(HLSchoolDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
        String tag = fragment.tag;
        String.format("Year:%d Month:%d day:%d", year, month, day);
        Date date = new Date();
        // start from the first of the month so that setYear/setMonth cannot roll over
        date.setDate(1);
        // Date stores years as an offset from 1900, so 1900 becomes 0 and later years count up
        // from there.
        date.setYear(year - 1900);
        // The month is zero-based in both DatePicker and Date, so it is passed through unchanged.
        date.setMonth(month);
        date.setDate(day);
        // The one shared formatter produces the string that goes to both the model and the view,
        // so the two always match.
        String dateValue = HLSchoolDataFragment.dateFormat.format(date);
        fragment.editData.setInSchoolDate(dateValue);
        fragment.mTextInSchoolDate.setText(dateValue);
    }
}
