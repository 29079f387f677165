/*
 * Gathers everything needed to create a shop without its own goods source: business id, name, logo
 * and background images, a province-city-district address, coordinates, industry and brand, a
 * template id and a params string. The single constructor sets all fourteen fields at once, and
 * the public fields can be changed afterwards through setters. Coordinates and params are kept as
 * plain strings, so any number format or list encoding is left to whoever builds and reads the
 * request.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 新增无货源参数 Info
 * */
public class ReqNoGoodsAddShop implements Serializable {
//    businessID : 业务ID
//    shopName : 店铺名称
//    logo : 店铺标志
//    background : 店铺背景图
//    province : 省份
//    city : 城市
//    district : 区
//    address : 详细地址
//    longitude : 经度
//    latitude : 纬度
//    brand : 所属行业
//    brandName : 品牌
//    templateID : 模版ID
//    params:名称,url组，
    public String      businessID;
    public String      shopName;
    public String      logo;
    public String      background;
    public String      province;
    public String      city;
    public String      district;
    public String      address;
    /**
     * Longitude and latitude are strings, so no numeric or range check happens here.
     */
    public String      longitude;
    public String      latitude;
    public String      brand;
    public String      brandName;
    public String      templateID;
    /**
     * One string rather than a collection, so the caller must encode the names and the url group
     * into it in the form the receiver parses.
     */
    public String      params;

    /**
     * Parameters arrive in pairs in the same order as the fields. Since all fourteen are String, a
     * swapped pair such as longitude and latitude compiles silently and lands in the wrong fields.
     */
    public  ReqNoGoodsAddShop(String businessID,String shopName
            ,String logo,String background
            , String province,String city
            ,String district,String address
            , String longitude,String latitude
            , String brand,String brandName
            , String templateID,String params ){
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

    public String getAddress() {
        return address;
    }

    public String getBackground() {
        return background;
    }

    public String getBusinessID() {
        return businessID;
    }

    /**
     * Alias of getBusinessID; both read the same field, so either spelling returns the same value.
     */
    public String getBusinessId() {
        return businessID;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getParams() {
        return params;
    }

    public String getProvince() {
        return province;
    }

    public String getShopName() {
        return shopName;
    }

    public String getTemplateID() {
        return templateID;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    /**
     * Alias of setBusinessID, writing the same field, so whichever of the two setters runs last
     * wins.
     */
    public void setBusinessId(String businessID) {
        this.businessID = businessID;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }


    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }
}
