/*
 * Shows a bottom-anchored dialog with up to three linked NumberPicker wheels for province, city
 * and district, and reports the chosen indices through OnCityItemClickListener. Builder collects
 * the look and behaviour options, and the data setters must be called before show(). show() builds
 * the dialog once and then refills the wheels on every call. Province labels come from the list,
 * while city lists are looked up in a map by the selected province's getId() and district lists by
 * the selected city's getId(). Changing the province cascades to cities and then districts;
 * changing the city refreshes only districts.
 */
package com.user.model.utils.view.area;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.user.model.R;
import com.user.model.utils.model.area.AreaListResponseParam;
import com.user.model.utils.model.area.CityListResponseParam;
import com.user.model.utils.model.area.ProvinceResponseParam;

import java.util.List;
import java.util.Map;

/**
 * 省市区三级选择（数据来自服务器地区列表），确定时回调选中的下标 {省, 市, 区}
 */
public class MyCityPicker {

    private final Builder builder;
    private List<ProvinceResponseParam> mProvinceDatas;
    /**
     * Keyed by a province's getId(); each value lists that province's cities in wheel order, so a
     * city wheel index is a position in that list.
     */
    private Map<String, List<CityListResponseParam>> mCitisDatasMap;
    /**
     * Keyed by a city's getId(); a null map or a missing key leaves the district wheel with a
     * single blank row.
     */
    private Map<String, List<AreaListResponseParam>> mDistrictDatasMap;
    private OnCityItemClickListener listener;
    /**
     * Created on the first show() and reused afterwards, so the style, click listeners and picker
     * references are set up only once.
     */
    private Dialog dialog;
    private NumberPicker provincePicker;
    private NumberPicker cityPicker;
    private NumberPicker districtPicker;

    private MyCityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setmProvinceDatas(List<ProvinceResponseParam> mProvinceDatas) {
        this.mProvinceDatas = mProvinceDatas;
    }

    public void setmCitisDatasMap(Map<String, List<CityListResponseParam>> mCitisDatasMap) {
        this.mCitisDatasMap = mCitisDatasMap;
    }

    public void setmDistrictDatasMap(Map<String, List<AreaListResponseParam>> mDistrictDatasMap) {
        this.mDistrictDatasMap = mDistrictDatasMap;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Every call resets all three wheels to index 0 from the current data, so data set after
        // an earlier show() appears on the next one.
        if (dialog == null) {
            dialog = new Dialog(builder.context, R.style.NoTitleDialogStyle);
            dialog.setContentView(R.layout.pop_city_picker);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            }
            TextView title = (TextView) dialog.findViewById(R.id.cp_title);
            title.setText(builder.title);
            TextView cancel = (TextView) dialog.findViewById(R.id.cp_cancel);
            TextView confirm = (TextView) dialog.findViewById(R.id.cp_confirm);
            setColor(dialog.findViewById(R.id.cp_title_layout), builder.titleBackgroundColor, true);
            setColor(cancel, builder.cancelTextColor, false);
            setColor(confirm, builder.confirmTextColor, false);
            provincePicker = (NumberPicker) dialog.findViewById(R.id.cp_province);
            cityPicker = (NumberPicker) dialog.findViewById(R.id.cp_city);
            districtPicker = (NumberPicker) dialog.findViewById(R.id.cp_district);
            // In province-and-city mode the district wheel is hidden but still filled, and its
            // value is still passed to the listener.
            districtPicker.setVisibility(builder.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
            // These fire only on user scrolling; fill() uses setValue, which does not notify, so
            // after a refill the cascade is driven by the explicit updateCities and
            // updateDistricts calls.
            provincePicker.setOnValueChangedListener((p, o, n) -> updateCities());
            cityPicker.setOnValueChangedListener((p, o, n) -> updateDistricts());
            cancel.setOnClickListener(v -> dialog.dismiss());
            confirm.setOnClickListener(v -> confirm());
        }
        fill(provincePicker, names(mProvinceDatas), builder.provinceCyclic);
        // Must follow the province fill so that cities() reads the freshly reset province index 0.
        updateCities();
        dialog.show();
    }

    private void confirm() {
        dialog.dismiss();
        int p = provincePicker.getValue();
        int c = cityPicker.getValue();
        int d = districtPicker.getValue();
        // Example: a province with no entry in the city map gives null here and leaves the city
        // wheel showing one blank row, so the check below fails and nothing is reported.
        List<CityListResponseParam> cities = cities();
        List<AreaListResponseParam> districts = districts();
        // 省或市没有下级数据时不回调
        if (listener != null && cities != null && c < cities.size()
                && (builder.onlyShowProvinceAndCity || (districts != null && d < districts.size()))) {
            listener.onSelected(p, c, d);
        }
    }

    /**
     * Returns null when data is missing or the province index is past the list, which happens when
     * the wheel shows its single blank row for an empty province list.
     */
    private List<CityListResponseParam> cities() {
        if (mProvinceDatas == null || mCitisDatasMap == null || provincePicker.getValue() >= mProvinceDatas.size()) {
            return null;
        }
        return mCitisDatasMap.get(mProvinceDatas.get(provincePicker.getValue()).getId());
    }

    /**
     * Builds on cities(), so any missing province-level data also yields null here.
     */
    private List<AreaListResponseParam> districts() {
        List<CityListResponseParam> cities = cities();
        if (cities == null || mDistrictDatasMap == null || cityPicker.getValue() >= cities.size()) {
            return null;
        }
        return mDistrictDatasMap.get(cities.get(cityPicker.getValue()).getId());
    }

    private void updateCities() {
        fill(cityPicker, names(cities()), builder.cityCyclic);
        updateDistricts();
    }

    private void updateDistricts() {
        fill(districtPicker, names(districts()), builder.districtCyclic);
    }

    /**
     * Reads names only from the three area types; other element types and null names become empty
     * strings, and a null list gives an empty array.
     */
    private static String[] names(List<?> list) {
        int size = list == null ? 0 : list.size();
        String[] names = new String[size];
        for (int i = 0; i < size; i++) {
            Object o = list.get(i);
            if (o instanceof ProvinceResponseParam) {
                names[i] = ((ProvinceResponseParam) o).getName();
            } else if (o instanceof CityListResponseParam) {
                names[i] = ((CityListResponseParam) o).getName();
            } else if (o instanceof AreaListResponseParam) {
                names[i] = ((AreaListResponseParam) o).getName();
            }
            if (names[i] == null) {
                names[i] = "";
            }
        }
        return names;
    }

    private void fill(NumberPicker picker, String[] names, boolean cyclic) {
        // Clearing the labels first lets the range shrink or grow without NumberPicker checking
        // the new range against the previous, possibly shorter, label array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(Math.max(names.length - 1, 0));
        // An empty list still gets one blank row at value 0; callers tell it apart from real data
        // through the data lists, not through the wheel.
        picker.setDisplayedValues(names.length == 0 ? new String[]{""} : names);
        picker.setValue(0);
        // Wrapping needs more than two entries; with one or two entries a cyclic flag is ignored.
        picker.setWrapSelectorWheel(cyclic && names.length > 2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // NumberPicker.setTextSize takes pixels and exists only from Android 10, so the
            // builder size is scaled, e.g. 16 at scaledDensity 3.0 becomes 48 px; on older
            // versions the theme's size and colour stay.
            picker.setTextSize(builder.textSize * builder.context.getResources().getDisplayMetrics().scaledDensity);
            picker.setTextColor(builder.textColor);
        }
    }

    /**
     * A null or empty colour leaves the view unchanged, and a string that Color.parseColor rejects
     * is silently ignored; without the background flag the view must be a TextView.
     */
    private static void setColor(View view, String color, boolean background) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            if (background) {
                view.setBackgroundColor(Color.parseColor(color));
            } else {
                ((TextView) view).setTextColor(Color.parseColor(color));
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    public interface OnCityItemClickListener {
        /**
         * Receives three values in the order province, city, district, each an index into the list
         * shown in that wheel.
         */
        void onSelected(int... citySelectedIndex);
    }

    /**
     * Defaults are text size 16, black text, an empty title, no wrapping and all three wheels;
     * colour strings stay null, which keeps the layout's own colours.
     */
    public static class Builder {
        private final Context context;
        private int textSize = 16;
        private int textColor = Color.BLACK;
        private String title = "";
        private String titleBackgroundColor;
        private String confirmTextColor;
        private String cancelTextColor;
        private boolean provinceCyclic;
        private boolean cityCyclic;
        private boolean districtCyclic;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        // NumberPicker 固定显示 3 行，行数与行距不可调
        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyShowProvinceAndCity = only;
            return this;
        }

        public MyCityPicker build() {
            return new MyCityPicker(this);
        }
    }
}
