/*
 * Two-wheel picker dialog. loadSchools reads the school.json asset, an object mapping each
 * province name to an array of names, into the provinces array and cityMap. Change events from the
 * province wheel, received in onChanged, refill the second wheel with that province's list. The
 * two button listeners read the wheel positions, provinces and cityMap directly through package
 * access.
 */
package com.welvibex.zq.widget;

import android.app.Dialog;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welvibex.zq.util.FormatUtils;
import com.welvibex.zq.widget.cityView.WheelAdapters;
import com.welvibex.zq.widget.cityView.widget.OnWheelChangedListener;
import com.welvibex.zq.widget.cityView.widget.WheelView;
import com.zhongqian.zq.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SchoolChooseDialog extends Dialog implements OnWheelChangedListener {
    private final String tag = getClass().getSimpleName();
    /**
     * Keyed by province name, and each value holds that province's names in file order.
     */
    Map<String, String[]> cityMap;
    WheelView           provinceWheel;
    WheelView           cityWheel;
    /**
     * Filled in the JsonObject's entry order, so province wheel index n maps to provinces[n].
     */
    String[]            provinces;
    JsonObject          schoolJson;
    SchoolChosenListener listener;

    public SchoolChooseDialog(Context context, SchoolChosenListener listener) {
        super(context, R.style.DialogStyleBottom);
        cityMap = new HashMap<>();
        this.listener = listener;
        setContentView(R.layout.dialog_school_choose);
        provinceWheel = (WheelView) findViewById(R.id.school_province);
        cityWheel = (WheelView) findViewById(R.id.school_name);
        // cancel
        findViewById(R.id.btn_cancel).setOnClickListener(new DismissOnClickListener(this));
        // confirm
        findViewById(R.id.btn_confirm).setOnClickListener(new ConfirmSchoolClickListener(this));
        // Only the province wheel is observed, because the second wheel's position matters only
        // when confirm reads it.
        provinceWheel.addChangingListener(this);
        // Runs last because it sets adapters on both wheels found above.
        loadSchools();
    }

    private void loadSchools() {
        try {
            // The stream is closed in finally even when parsing throws, and that failure then
            // reaches the outer catch.
            InputStream inputStream = getContext().getAssets().open("school.json");
            try {
                schoolJson = new Gson().fromJson(new InputStreamReader(inputStream), JsonObject.class);
            } finally {
                inputStream.close();
            }
            String json = schoolJson.toString();
            Set<Map.Entry<String, JsonElement>> entrySet = schoolJson.entrySet();
            Iterator<Map.Entry<String, JsonElement>> iterator = entrySet.iterator();
            // Sized to the number of keys, so each key fills exactly one slot.
            provinces = new String[entrySet.size()];
            int count = 0;
            while (iterator.hasNext()) {
                Map.Entry<String, JsonElement> next = iterator.next();
                provinces[count] = next.getKey();
                // Each value must be an array of strings. Anything else throws, which ends loading
                // before either adapter is set.
                JsonArray elements = next.getValue().getAsJsonArray();
                Iterator<JsonElement> jsonElementIterator = elements.iterator();
                String[] citiesArray = new String[elements.size()];
                int cityCount = 0;
                while (jsonElementIterator.hasNext()) {
                    citiesArray[cityCount] = jsonElementIterator.next().getAsString();
                    cityCount++;
                }
                cityMap.put(next.getKey(), citiesArray);
                count++;
            }

            provinceWheel.setViewAdapter(new WheelAdapters.ArrayWheelAdapter<>(getContext(), provinces));
            // Null selects provinces[0], so the second wheel starts with the first province's
            // list.
            updateCities(null);
        }catch (Exception ex) {
            String error = ex.getMessage();
        }

    }

    private void updateCities(String province) {
        // Null or empty input falls back to the first province. With no provinces, provinces[0]
        // throws.
        String[] schools = FormatUtils.isEmpty(province) ? cityMap.get(provinces[0]) : cityMap.get(province);
        cityWheel.setViewAdapter(new WheelAdapters.ArrayWheelAdapter<>(getContext(), schools));
    }

    @Override
    public final void onChanged(WheelView wheel, int newValue) {

        if (wheel == provinceWheel) {
            // newValue is the wheel's new index and is used directly as the index into provinces.
            String province = provinces[newValue];
            updateCities(province);
        }
    }


    public interface SchoolChosenListener {
        void onSchoolChosen(String school);
    }
}
