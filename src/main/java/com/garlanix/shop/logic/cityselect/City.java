/*
 * Carries a chosen province, city and district, each as an id and a name, and is Parcelable so it
 * can travel as an Intent extra. writeToParcel and the Parcel constructor must keep the same order
 * of six strings, because the parcel is read back by position. Adding a field therefore means
 * changing both methods.
 */
package com.garlanix.shop.logic.cityselect;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的省/市/区 (id 与名称), 由CitySelect1Activity以"city"返回
 */
public class City implements Parcelable {
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String districtId;
    private String districtName;

    public City(String provinceId, String provinceName, String cityId, String cityName,
                String districtId, String districtName) {
        this.provinceId = provinceId;
        this.provinceName = provinceName;
        this.cityId = cityId;
        this.cityName = cityName;
        this.districtId = districtId;
        this.districtName = districtName;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them. If the orders differ,
     * values silently land in the wrong fields.
     */
    protected City(Parcel in) {
        provinceId = in.readString();
        provinceName = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        districtId = in.readString();
        districtName = in.readString();
    }

    /**
     * Parcelable requires this factory so the system can rebuild instances from an Intent extra,
     * and arrays of them when needed.
     */
    public static final Creator<City> CREATOR = new Creator<City>() {
        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written and read back as null, so a missing id or name comes through the
     * round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(districtId);
        dest.writeString(districtName);
    }
}
