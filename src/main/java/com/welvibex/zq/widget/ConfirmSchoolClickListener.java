/*
 * Confirm button handler for SchoolChooseDialog. It reads the selected province, then the selected
 * entry in that province's list, and reports the entry to the dialog's listener.
 */
package com.welvibex.zq.widget;

import android.view.View;

final class ConfirmSchoolClickListener implements View.OnClickListener {
    final SchoolChooseDialog dialog;

    ConfirmSchoolClickListener(SchoolChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Any failure, such as an index past the array or a null list or listener, skips the
        // callback but still reaches dismiss.
        try {
            String province = dialog.provinces[dialog.provinceWheel.getCurrentItem()];
            String[] cities = dialog.cityMap.get(province);
            int cityIndex = dialog.cityWheel.getCurrentItem();
            String city = cities[cityIndex];
            dialog.listener.onSchoolChosen(city);
        }catch (Exception ex) {

        }
        dialog.dismiss();
    }
}
