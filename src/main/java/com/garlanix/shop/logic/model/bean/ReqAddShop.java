/*
 * Request body for creating a shop, filled entirely by one constructor in declaration order.
 * Callers must pass the fourteen arguments in exactly that sequence, since most are strings and a
 * swap compiles silently. Location is sent as province, city, district and address text, plus
 * longitude and latitude kept as strings.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * 新增店铺参数 Info (字段同 ReqNoGoodsAddShop, params 为选中的商品等)
 * */
public class ReqAddShop implements Serializable {
    public String businessID;
    public String shopName;
    public String logo;
    public String background;
    public String province;
    public String city;
    public String district;
    public String address;
    public String longitude;
    public String latitude;
    public String brand;
    public String brandName;
    public String templateID;
    /**
     * Each key maps to an array, so one key can carry several selected values; the constructor
     * stores the map by reference without copying it.
     */
    public Map<String, String[]> params;

    public ReqAddShop(String businessID, String shopName
            , String logo, String background
            , String province, String city
            , String district, String address
            , String longitude, String latitude
            , String brand, String brandName
            , String templateID, Map<String, String[]> params) {
        this.businessID = businessID;
        this.shopName = shopName;
        this.logo = logo;
        this.background = background;
        this.province = province;
        this.city = city;
        this.district = district;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
        this.brand = brand;
        this.brandName = brandName;
        this.templateID = templateID;
        this.params = params;
    }
}
