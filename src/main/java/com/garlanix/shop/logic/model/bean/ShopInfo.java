/*
 * Describes a shop: its id, names, logo and background, an address and phone, three numeric region
 * codes, sales and inventory figures, a stop flag, an owning user id and a selection flag. Each of
 * the four constructors fills a different subset of fields and leaves the rest at Java defaults
 * (null, 0, false). Every field is public, so the getters and setters are a second route to the
 * same state. getLogo/setLogo and getSso_logo/setSso_logo all read and write the one field
 * sso_logo.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class ShopInfo implements Serializable {
    public String sso_address;

    public double inventory;
    public double sales;
    public double salesTotal;

    public String sso_background;
    public long sso_city;
    public long sso_district;
    public String sso_logo;
    public String sso_name;
    public String sso_phone;
    public long sso_province;
    public String sso_shopInfoID;
    public String sso_shopName;

    /**
     * Name-only form; every other field keeps its default, so sso_shopInfoID is null and the
     * numeric figures are 0.
     */
    public ShopInfo(String sso_shopName) {
        this.sso_shopName = sso_shopName;
    }

    /**
     * The third argument is stored in sso_logo, the field that getLogo and getSso_logo both
     * return.
     */
    public ShopInfo(String sso_shopInfoID, String sso_shopName, String logo) {
        this.sso_shopInfoID = sso_shopInfoID;
        this.sso_logo = logo;
        this.sso_shopName = sso_shopName;
    }

    /**
     * The argument order differs from the field order: new ShopInfo(a, n, 3, 1, id, 7, ...) sets
     * sso_city to 3, sso_province to 1 and sso_district to 7. This form leaves sso_shopName, the
     * sales figures, sso_isStop, sso_userID and selectFlag at their defaults.
     */
    public ShopInfo(String sso_address, String sso_name, long sso_city, long sso_province, String sso_shopInfoID, long sso_district, String logo, String sso_background, String phone) {
        this.sso_address = sso_address;
        this.sso_name = sso_name;
        this.sso_city = sso_city;
        this.sso_province = sso_province;
        this.sso_shopInfoID = sso_shopInfoID;
        this.sso_district = sso_district;
        this.sso_logo = logo;
        this.sso_background = sso_background;
        this.sso_phone = phone;
    }

    /**
     * All fields keep their defaults: strings null, numbers 0, selectFlag false.
     */
    public ShopInfo() {
    }

    public double getInventory() {
        return inventory;
    }

    /**
     * Same result as getSso_logo, since both return sso_logo.
     */
    public String getLogo() {
        return sso_logo;
    }

    public double getSales() {
        return sales;
    }

    public double getSalesTotal() {
        return salesTotal;
    }

    public String getSso_address() {
        return sso_address;
    }

    public String getSso_background() {
        return sso_background;
    }

    public long getSso_city() {
        return sso_city;
    }

    public long getSso_district() {
        return sso_district;
    }

    /**
     * sso_isStop is declared near the end of the class, and Java lets methods use a field declared
     * later.
     */
    public int getSso_isStop() {
        return sso_isStop;
    }

    public String getSso_logo() {
        return sso_logo;
    }

    public String getSso_name() {
        return sso_name;
    }

    public String getSso_phone() {
        return sso_phone;
    }

    public long getSso_province() {
        return sso_province;
    }

    public String getSso_shopInfoID() {
        return sso_shopInfoID;
    }

    public String getSso_shopName() {
        return sso_shopName;
    }

    public String getSso_userID() {
        return sso_userID;
    }

    public void setInventory(double inventory) {
        this.inventory = inventory;
    }

    public void setLogo(String logo) {
        this.sso_logo = logo;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }

    public void setSalesTotal(double salesTotal) {
        this.salesTotal = salesTotal;
    }

    /**
     * selectFlag has a setter but no getter, so it is read through the public field.
     */
    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }

    public void setSso_address(String sso_address) {
        this.sso_address = sso_address;
    }

    public void setSso_background(String sso_background) {
        this.sso_background = sso_background;
    }

    public void setSso_city(long sso_city) {
        this.sso_city = sso_city;
    }

    public void setSso_district(long sso_district) {
        this.sso_district = sso_district;
    }

    public void setSso_isStop(int sso_isStop) {
        this.sso_isStop = sso_isStop;
    }

    public void setSso_logo(String sso_logo) {
        this.sso_logo = sso_logo;
    }

    public void setSso_name(String sso_name) {
        this.sso_name = sso_name;
    }

    public void setSso_phone(String sso_phone) {
        this.sso_phone = sso_phone;
    }

    public void setSso_province(long sso_province) {
        this.sso_province = sso_province;
    }

    public void setSso_shopInfoID(String sso_shopInfoID) {
        this.sso_shopInfoID = sso_shopInfoID;
    }

    public void setSso_shopName(String sso_shopName) {
        this.sso_shopName = sso_shopName;
    }

    public void setSso_userID(String sso_userID) {
        this.sso_userID = sso_userID;
    }

    /**
     * None of these three fields has an initializer, so their position after the methods has no
     * effect on their starting values (0, null, false).
     */
    public int sso_isStop;
    public String sso_userID;
    public boolean selectFlag;
}
