package com.welvibex.zq.widget.cityView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvibex.zq.activity.StringTripleCallback;
import com.welvibex.zq.dto.City;
import com.welvibex.zq.dto.Province;
import com.welvibex.zq.dto.model.CityModel;
import com.welvibex.zq.widget.cityView.widget.OnWheelChangedListener;
import com.welvibex.zq.widget.cityView.widget.WheelView;
import com.zhongqian.zq.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with a province wheel and a city wheel filled from CityModel. Confirm reports the
 * province code, the province name and the city name to the callback; cancel reports nothing.
 */
public final class AreaPickerDialog extends Dialog implements OnWheelChangedListener {
    private final StringTripleCallback callback;
    private final List<Province> provinces;
    private List<City> cities = new ArrayList<>();
    private WheelView provinceWheel;
    private WheelView cityWheel;

    public AreaPickerDialog(Context context, StringTripleCallback callback) {
        super(context, R.style.DialogStyleBottom);
        this.callback = callback;
        this.provinces = CityModel.getProvinces();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = barButton("确定");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(confirm);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = new WheelView(context);
        cityWheel = new WheelView(context);
        wheels.addView(provinceWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        provinceWheel.setViewAdapter(new WheelAdapters.ArrayWheelAdapter<>(context, names));
        provinceWheel.addChangingListener(this);
        updateCities(0);
    }

    private TextView barButton(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        int padding = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private void updateCities(int provinceIndex) {
        cities = provinceIndex < provinces.size() ? provinces.get(provinceIndex).getCityList() : new ArrayList<City>();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        cityWheel.setViewAdapter(new WheelAdapters.ArrayWheelAdapter<>(getContext(), names));
    }

    @Override
    public void onChanged(WheelView wheel, int newValue) {
        if (wheel == provinceWheel) {
            updateCities(newValue);
        }
    }

    private void confirm() {
        int provinceIndex = provinceWheel.getCurrentItem();
        if (provinceIndex < provinces.size()) {
            Province province = provinces.get(provinceIndex);
            int cityIndex = cityWheel.getCurrentItem();
            String cityName = cityIndex < cities.size() ? cities.get(cityIndex).getName() : "";
            if (callback != null) {
                callback.onResult(province.getProvinceCode(), province.getName(), cityName);
            }
        }
        dismiss();
    }
}
