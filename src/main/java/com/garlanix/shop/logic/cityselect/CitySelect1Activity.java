/*
 * Lets the user pick a city and then one of its districts from a bundled JSON asset, and returns
 * the choice as a City extra. loadCities flattens the asset into two parallel lists, so index i
 * holds a city and the province it belongs to. One list view and one names list serve both levels.
 * selectedCity decides which level is showing: null means the city list, and a set value means
 * that city's districts. Picking a district builds a City, sets it as the result and finishes the
 * page, while back from the district list returns to the cities.
 */
package com.garlanix.shop.logic.cityselect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garlanix.shop.R;
import com.garlanix.shop.app.base.BaseActivity;
import com.garlanix.shop.util.zLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 城市选择: 先选城市, 再选区县; 选中后以"city"(City)返回, 结果码8
 * 数据来自assets/cities.json
 */
public class CitySelect1Activity extends BaseActivity {

    private Context context;
    private String tag = "CitySelect1Activity";

    private ListView lv_city;
    private ArrayAdapter<String> adapter;
    /**
     * Backing list of the adapter. Both show methods clear it, refill it and then notify the
     * adapter.
     */
    private List<String> names = new ArrayList<>();

    //所有城市(带省份)
    private List<JSONObject> cities = new ArrayList<>();
    /**
     * Runs parallel to cities: provinces.get(i) is the province of cities.get(i), so each province
     * appears once for every city it has.
     */
    private List<JSONObject> provinces = new ArrayList<>();
    //当前选中的城市, 为null时显示城市列表
    private JSONObject selectedCity;
    private JSONObject selectedProvince;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        context = this;

        manageTitleBar(true, 0, this);
        lv_city = (ListView) findViewById(R.id.lv_city);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names);
        lv_city.setAdapter(adapter);
        // The click position indexes whichever list is showing. At the city level it maps straight
        // into the parallel lists, because showCities adds exactly one row per entry, in order.
        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedCity == null) {
                    selectedCity = cities.get(position);
                    selectedProvince = provinces.get(position);
                    showDistricts();
                } else {
                    selectDistrict(position);
                }
            }
        });

        // Loading must come before showCities, which reads the filled lists. If reading fails,
        // both lists stay empty and the page shows no rows.
        loadCities();
        showCities();
    }

    //读取assets/cities.json: [{id,name,cities:[{id,name,districts:[{id,name}]}]}]
    void loadCities() {
        try {
            InputStream in = getAssets().open("cities.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            // For example, a province with three cities adds three entries to each list, and all
            // three province entries point to the same object.
            JSONArray provinceArray = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject province = provinceArray.getJSONObject(i);
                JSONArray cityArray = province.getJSONArray("cities");
                for (int j = 0; j < cityArray.length(); j++) {
                    provinces.add(province);
                    cities.add(cityArray.getJSONObject(j));
                }
            }
        } catch (IOException | JSONException e) {
            zLog.e(tag, "读取城市数据失败: " + e.getMessage());
        }
    }

    void showCities() {
        updateTitle("选择城市");
        names.clear();
        for (int i = 0; i < cities.size(); i++) {
            // For example, province A with city B gives the row "A B", while a city named the same
            // as its province gives a single name.
            String provinceName = provinces.get(i).optString("name");
            String cityName = cities.get(i).optString("name");
            // 直辖市只显示一次名称
            names.add(provinceName.equals(cityName) ? cityName : provinceName + " " + cityName);
        }
        adapter.notifyDataSetChanged();
        lv_city.setSelection(0);
    }

    void showDistricts() {
        updateTitle(selectedCity.optString("name"));
        names.clear();
        JSONArray districts = selectedCity.optJSONArray("districts");
        // A city with no districts array shows an empty list instead of failing.
        for (int i = 0; districts != null && i < districts.length(); i++) {
            names.add(districts.optJSONObject(i).optString("name"));
        }
        adapter.notifyDataSetChanged();
        lv_city.setSelection(0);
    }

    void selectDistrict(int position) {
        // Reads the same array that showDistricts listed, so position matches the row that was
        // tapped.
        JSONObject district = selectedCity.optJSONArray("districts").optJSONObject(position);
        City city = new City(selectedProvince.optString("id"), selectedProvince.optString("name"),
                selectedCity.optString("id"), selectedCity.optString("name"),
                district.optString("id"), district.optString("name"));
        Intent data = new Intent();
        data.putExtra("city", city);
        // Callers reading the city extra need to check for result code 8.
        setResult(8, data);
        finish();
    }

    //在区县列表时返回城市列表
    @Override
    public void onBackPressed() {
        if (selectedCity != null) {
            selectedCity = null;
            selectedProvince = null;
            showCities();
        } else {
            super.onBackPressed();
        }
    }
}
