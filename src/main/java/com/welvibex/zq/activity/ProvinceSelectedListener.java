/*
 * Spinner listener in the withdrawal screen that chains the bank city choice to the province.
 * Selecting a province stores its code and gives the city spinner a new adapter listing that
 * province's cities.
 */
package com.welvibex.zq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.welvibex.zq.adapter.CityAdapter;
import com.welvibex.zq.dto.Province;
import com.welvibex.zq.dto.model.CityModel;

final class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {

    final WithdrawalActivity activity;

    ProvinceSelectedListener(WithdrawalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Province province = (Province) parent.getItemAtPosition(position);
        // The code is stored before the city lookup, which reads it back from the activity.
        activity.bankProvinceCode = province.getProvinceCode();
        CityAdapter adapter = new CityAdapter(activity, CityModel.getLLCities(activity.bankProvinceCode));
        // A new adapter replaces the old one on each selection, so cities from an earlier province
        // never stay listed.
        activity.citySpinner.setAdapter(adapter);
    }

    /**
     * With nothing selected, the stored code and city list stay as they were.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
