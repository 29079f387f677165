/*
 * Holds 26 public fields for one record: String identifiers and text, int region and flag values,
 * long times, and double coordinates. Each field has a getter and a setter that return and store
 * the value unchanged. Because the fields are public, code can also read and write them directly.
 * Serializable lets the whole record travel as one object.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class BrandItem implements Serializable{
    public String addUser;
    public String address;
    public String brand;
    public String brandName;
    public String businessID;
    /**
     * city, district and province are ints and read 0 when never set, which cannot be told apart
     * from an explicit value of 0.
     */
    public int city;
    /**
     * addTime, updateTime and shopTime are longs whose unit is not fixed here. Unset values read
     * 0.
     */
    public long addTime;
    public long updateTime;
    public String companyInfoID;
    public String contactPhone;
    public String contacts;
    public String introduction;
    public int district;
    /**
     * isAudit and isStop are ints rather than booleans, so any int is stored as given, not only 0
     * or 1. Unset values read 0.
     */
    public int isAudit;
    public int isStop;
    /**
     * Latitude and longitude default to 0.0, so an unset position reads as the point 0,0 rather
     * than as missing.
     */
    public double latitude;
    public double longitude;
    public int province;
    public String shopInfoID;
    public String shopName;
    public long shopTime;
    /**
     * type is a String here, and typeName is stored separately; nothing derives one from the
     * other.
     */
    public String type;
    public String typeName;
    public String updateUser;
    public String userID;
    public String logo;

    /**
     * The getters and setters mirror the public fields one to one. Logic added to an accessor does
     * not cover code that writes the field directly.
     */
    public long getAddTime() {
        return addTime;
    }

    public String getAddUser() {
        return addUser;
    }

    public String getAddress() {
        return address;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBusinessID() {
        return businessID;
    }

    public int getCity() {
        return city;
    }

    public String getCompanyInfoID() {
        return companyInfoID;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getContacts() {
        return contacts;
    }

    public int getDistrict() {
        return district;
    }


    public String getIntroduction() {
        return introduction;
    }

    public int getIsAudit() {
        return isAudit;
    }

    public int getIsStop() {
        return isStop;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getLogo() {
        return logo;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getProvince() {
        return province;
    }

    public String getShopInfoID() {
        return shopInfoID;
    }

    public String getShopName() {
        return shopName;
    }

    public long getShopTime() {
        return shopTime;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public String getUserID() {
        return userID;
    }


    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusinessID(String businessID) {
        this.businessID = businessID;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setCompanyInfoID(String companyInfoID) {
        this.companyInfoID = companyInfoID;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setDistrict(int district) {
        this.district = district;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIsAudit(int isAudit) {
        this.isAudit = isAudit;
    }

    public void setIsStop(int isStop) {
        this.isStop = isStop;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setShopInfoID(String shopInfoID) {
        this.shopInfoID = shopInfoID;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopTime(long shopTime) {
        this.shopTime = shopTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


}
