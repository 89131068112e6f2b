/*
 * Builds the province, city and county tree for the address picker in the background and shows the
 * picker once that is done. The arguments given to execute are the preselected province and city
 * names. doInBackground stores them in fields and returns the tree, which onPostExecute hands to a
 * new AddressPicker on the main thread. The picked values reach the caller only through the
 * listener from setListener, which can be set any time before the user picks.
 */
package com.obsaro.jwrablive.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.obsaro.jwrablive.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Loads the provinces, cities and counties of the address asset (city_en.json when the chosen
 * language is English, else city.json) off the main thread, then shows the address picker on the
 * province and city given to execute (the county wheel hidden when hideCounty). With mode
 * MODE_NO_LIMIT the list starts with a "no limit" province holding a "no limit" city.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<AddressPicker.Province>> {
    /**
     * Any other mode value gives the asset's list with no extra entry.
     */
    public static final int MODE_NO_LIMIT = 1;

    public interface AddressPickListener {
        void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county);
    }

    private final Activity activity;
    private final boolean hideCounty;
    private final int mode;
    /**
     * These stay empty until doInBackground reads the execute arguments. AsyncTask makes those
     * background writes visible to onPostExecute, which passes them to setSelectedItem.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private AddressPickListener listener;

    public AddressPickTask(Activity activity, boolean hideCounty, int mode) {
        this.activity = activity;
        this.hideCounty = hideCounty;
        this.mode = mode;
    }

    public void setListener(AddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<AddressPicker.Province> doInBackground(String... selected) {
        // Both arguments are optional: execute() preselects nothing, execute(p) only the province,
        // and execute(p, c) both.
        if (selected != null && selected.length > 0) {
            selectedProvince = selected[0];
        }
        if (selected != null && selected.length > 1) {
            selectedCity = selected[1];
        }
        ArrayList<AddressPicker.Province> provinces = new ArrayList<>();
        if (mode == MODE_NO_LIMIT) {
            String any = activity.getString(R.string.txt_job_no_limit);
            // The no-limit entry uses id "0" and holds exactly one city with no counties.
            AddressPicker.Province province = area(new AddressPicker.Province(), "0", any);
            province.getCities().add(area(new AddressPicker.City(), "0", any));
            provinces.add(province);
        }
        // Any saved language other than "en", including none at all, reads the Chinese asset.
        String asset = "en".equals(PrefsUtil.getString(activity, "key_switch_language", "")) ? "city_en.json" : "city.json";
        try {
            JSONArray array = new JSONArray(StringUtils3.readAsset(asset, activity));
            for (int i = 0; i < array.length(); i++) {
                JSONObject p = array.getJSONObject(i);
                // optString gives "" for a missing id or name, so an incomplete entry still
                // becomes an area instead of throwing.
                AddressPicker.Province province = area(new AddressPicker.Province(), p.optString("areaId"), p.optString("areaName"));
                JSONArray cities = p.optJSONArray("cities");
                // A province without a cities array, or a city without a counties array, just
                // keeps an empty list.
                for (int j = 0; cities != null && j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    AddressPicker.City city = area(new AddressPicker.City(), c.optString("areaId"), c.optString("areaName"));
                    JSONArray counties = c.optJSONArray("counties");
                    for (int k = 0; counties != null && k < counties.length(); k++) {
                        JSONObject t = counties.getJSONObject(k);
                        city.getCounties().add(area(new AddressPicker.County(), t.optString("areaId"), t.optString("areaName")));
                    }
                    province.getCities().add(city);
                }
                provinces.add(province);
            }
        } catch (JSONException e) {
            LogUtil.log("AddressPickTask: " + e.getMessage());
        }
        return provinces;
    }

    /**
     * Sets the id and name and returns the same object, so each area is created and filled in one
     * expression.
     */
    private static <T extends AddressPicker.Area> T area(T area, String id, String name) {
        area.setAreaId(id);
        area.setAreaName(name);
        return area;
    }

    @Override
    protected void onPostExecute(ArrayList<AddressPicker.Province> provinces) {
        // Skips the picker when the screen is closing or nothing was loaded. In no-limit mode the
        // list always holds the extra entry, so only a closing screen stops it.
        if (activity.isFinishing() || provinces.isEmpty()) {
            return;
        }
        AddressPicker picker = new AddressPicker(activity, provinces);
        picker.setHideCounty(hideCounty);
        picker.setSelectedItem(selectedProvince, selectedCity, "");
        picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
            @Override
            public void onAddressPicked(AddressPicker.Province province, AddressPicker.City city, AddressPicker.County county) {
                // A pick made while no listener is set is dropped.
                if (listener != null) {
                    listener.onAddressPicked(province, city, county);
                }
            }
        });
        picker.show();
    }
}
