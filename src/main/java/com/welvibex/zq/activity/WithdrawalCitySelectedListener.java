/*
 * Stores the city code of the chosen City in the activity's bankCityCode; when the selection
 * clears, the last code stays in place.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.dto.City;

final class WithdrawalCitySelectedListener implements AdapterView.OnItemSelectedListener {
    WithdrawalCitySelectedListener(WithdrawalActivity withdrawalActivity) {
        activity = withdrawalActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The cast needs City items in the spinner's adapter.
        activity.bankCityCode = ((City) adapterView.getItemAtPosition(position)).getCityCode();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    final WithdrawalActivity activity;
}
