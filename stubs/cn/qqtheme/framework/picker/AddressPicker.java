// Stand-in for AndroidPicker's AddressPicker (cn.qqtheme.framework.picker), which no registry
// serves: linked province / city / county wheels over the given provinces (the province or the
// county wheel can be hidden); Submit reports the chosen areas.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class AddressPicker extends WheelPicker {

    public static class Area {
        private String areaId;
        private String areaName;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        @Override
        public String toString() {
            return areaName;
        }
    }

    public static class Province extends Area {
        private ArrayList<City> cities = new ArrayList<>();

        public ArrayList<City> getCities() {
            return cities;
        }

        public void setCities(ArrayList<City> cities) {
            this.cities = cities;
        }
    }

    public static class City extends Area {
        private ArrayList<County> counties = new ArrayList<>();

        public ArrayList<County> getCounties() {
            return counties;
        }

        public void setCounties(ArrayList<County> counties) {
            this.counties = counties;
        }
    }

    public static class County extends Area {
    }

    public interface OnAddressPickListener {
        void onAddressPicked(Province province, City city, County county);
    }

    private final ArrayList<Province> provinces;
    private boolean hideProvince;
    private boolean hideCounty;
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedCounty = "";
    private OnAddressPickListener listener;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces == null ? new ArrayList<Province>() : provinces;
    }

    public void setHideProvince(boolean hide) {
        hideProvince = hide;
    }

    public void setHideCounty(boolean hide) {
        hideCounty = hide;
    }

    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(OnAddressPickListener listener) {
        this.listener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        provinceWheel = newWheel();
        cityWheel = newWheel();
        countyWheel = newWheel();
        layout.addView(provinceWheel, weighted());
        layout.addView(cityWheel, weighted());
        layout.addView(countyWheel, weighted());
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);

        provinceWheel.setItems(names(provinces), Math.max(0, indexOf(provinces, selectedProvince)));
        fillCities();
        provinceWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                fillCities();
            }
        });
        cityWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(boolean isUserScroll, int selectedIndex, String item) {
                fillCounties();
            }
        });
        return layout;
    }

    private Province province() {
        int i = provinceWheel.getSelectedIndex();
        return i < provinces.size() ? provinces.get(i) : null;
    }

    private City city() {
        Province p = province();
        int i = cityWheel.getSelectedIndex();
        return p != null && i < p.getCities().size() ? p.getCities().get(i) : null;
    }

    private County county() {
        City c = city();
        int i = countyWheel.getSelectedIndex();
        return c != null && i < c.getCounties().size() ? c.getCounties().get(i) : null;
    }

    private void fillCities() {
        Province p = province();
        List<City> cities = p == null ? new ArrayList<City>() : p.getCities();
        cityWheel.setItems(names(cities), Math.max(0, indexOf(cities, selectedCity)));
        fillCounties();
    }

    private void fillCounties() {
        City c = city();
        List<County> counties = c == null ? new ArrayList<County>() : c.getCounties();
        countyWheel.setItems(names(counties), Math.max(0, indexOf(counties, selectedCounty)));
    }

    private static ArrayList<String> names(List<? extends Area> areas) {
        ArrayList<String> names = new ArrayList<>();
        for (Area a : areas) {
            names.add(a.getAreaName());
        }
        return names;
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).getAreaName() != null && areas.get(i).getAreaName().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onAddressPicked(province(), city(), county());
        }
    }
}
