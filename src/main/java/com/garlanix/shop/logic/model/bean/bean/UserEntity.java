/*
 * Flat record of a user and the shop attached to them: user id, name and image, shop id, type,
 * description and logo, an open state, and a set of qty_ counters. All nineteen fields are
 * Strings, the numeric-looking ones included, so callers parse values such as qty_flow or userType
 * themselves. Instances come from the no-arg constructor plus setters, or from one positional
 * constructor, and toString prints every field.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class UserEntity {
    /**
     * qty_toCountDay : 0
     * qty_toCart : 0
     * qty_toPay : 0
     * qty_toSend : 0
     * userType : 2
     * isOpen : 1
     * shopType : 1
     * shopID : 00000000000000000000000000000000
     * qty_flow : 0.0
     * userId : 00000000000000000000000000000000
     * qty_toBack : 0
     * businessmanType : 2
     * shopDesc : 漂亮的商店
     * userName : demo001
     * qty_toAccept : 0
     * shortName : 你们
     * userImg : http://images.example/data/user.jpeg
     * qty_toSumDay : 0
     * shopLogo : http://images.example/data/logo.jpg
     */

    private String qty_toCountDay;
    /**
     * The qty_ counters are text such as "0"; Integer.parseInt turns them into numbers and throws
     * NumberFormatException on null or non-integer text.
     */
    private String qty_toCart;
    private String qty_toPay;
    private String qty_toSend;
    /**
     * userType, isOpen, shopType and businessmanType hold digit strings in the sample, such as "2"
     * or "1", so comparisons must use String.equals, not ==.
     */
    private String userType;
    private String isOpen;
    private String shopType;
    /**
     * shopID and userId are opaque identifier strings; the sample shows each as 32 characters.
     */
    private String shopID;
    /**
     * qty_flow carries a decimal such as "0.0", so Integer.parseInt would throw on it;
     * Double.parseDouble reads it as 0.0.
     */
    private String qty_flow;
    private String userId;
    private String qty_toBack;
    private String businessmanType;
    /**
     * shopDesc and shortName are free text and may hold non-ASCII characters, as the sample does.
     */
    private String shopDesc;
    private String userName;
    private String qty_toAccept;
    private String shortName;
    /**
     * userImg and shopLogo hold image URLs as plain strings; nothing here checks their format.
     */
    private String userImg;
    private String qty_toSumDay;
    private String shopLogo;

    /**
     * Leaves all nineteen fields null until the setters run.
     */
    public UserEntity() {
    }

    /**
     * Parameters follow the field declaration order. All of them are String, so the compiler
     * cannot catch two swapped arguments, such as shopID and userId passed the other way round.
     */
    public UserEntity(String qty_toCountDay, String qty_toCart, String qty_toPay, String qty_toSend, String userType, String isOpen, String shopType, String shopID, String qty_flow, String userId, String qty_toBack, String businessmanType, String shopDesc, String userName, String qty_toAccept, String shortName, String userImg, String qty_toSumDay, String shopLogo) {
        this.qty_toCountDay = qty_toCountDay;
        this.qty_toCart = qty_toCart;
        this.qty_toPay = qty_toPay;
        this.qty_toSend = qty_toSend;
        this.userType = userType;
        this.isOpen = isOpen;
        this.shopType = shopType;
        this.shopID = shopID;
        this.qty_flow = qty_flow;
        this.userId = userId;
        this.qty_toBack = qty_toBack;
        this.businessmanType = businessmanType;
        this.shopDesc = shopDesc;
        this.userName = userName;
        this.qty_toAccept = qty_toAccept;
        this.shortName = shortName;
        this.userImg = userImg;
        this.qty_toSumDay = qty_toSumDay;
        this.shopLogo = shopLogo;
    }

    /**
     * Getters return the stored strings as they are, with no parsing or defaults; an unset field
     * comes back null.
     */
    public String getBusinessmanType() {
        return businessmanType;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getQty_flow() {
        return qty_flow;
    }

    public String getQty_toAccept() {
        return qty_toAccept;
    }

    public String getQty_toBack() {
        return qty_toBack;
    }

    public String getQty_toCart() {
        return qty_toCart;
    }

    public String getQty_toCountDay() {
        return qty_toCountDay;
    }

    public String getQty_toPay() {
        return qty_toPay;
    }

    public String getQty_toSend() {
        return qty_toSend;
    }

    public String getQty_toSumDay() {
        return qty_toSumDay;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getShopID() {
        return shopID;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopType() {
        return shopType;
    }

    public String getShortName() {
        return shortName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Setters store the given value as is, null included; nothing checks its format or range.
     */
    public void setBusinessmanType(String businessmanType) {
        this.businessmanType = businessmanType;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setQty_flow(String qty_flow) {
        this.qty_flow = qty_flow;
    }

    public void setQty_toAccept(String qty_toAccept) {
        this.qty_toAccept = qty_toAccept;
    }

    public void setQty_toBack(String qty_toBack) {
        this.qty_toBack = qty_toBack;
    }

    public void setQty_toCart(String qty_toCart) {
        this.qty_toCart = qty_toCart;
    }

    public void setQty_toCountDay(String qty_toCountDay) {
        this.qty_toCountDay = qty_toCountDay;
    }

    public void setQty_toPay(String qty_toPay) {
        this.qty_toPay = qty_toPay;
    }

    public void setQty_toSend(String qty_toSend) {
        this.qty_toSend = qty_toSend;
    }

    public void setQty_toSumDay(String qty_toSumDay) {
        this.qty_toSumDay = qty_toSumDay;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    /**
     * Prints every field in declaration order, each in single quotes, so a null field appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "UserEntity{" +
                "qty_toCountDay='" + qty_toCountDay + '\'' +
                ", qty_toCart='" + qty_toCart + '\'' +
                ", qty_toPay='" + qty_toPay + '\'' +
                ", qty_toSend='" + qty_toSend + '\'' +
                ", userType='" + userType + '\'' +
                ", isOpen='" + isOpen + '\'' +
                ", shopType='" + shopType + '\'' +
                ", shopID='" + shopID + '\'' +
                ", qty_flow='" + qty_flow + '\'' +
                ", userId='" + userId + '\'' +
                ", qty_toBack='" + qty_toBack + '\'' +
                ", businessmanType='" + businessmanType + '\'' +
                ", shopDesc='" + shopDesc + '\'' +
                ", userName='" + userName + '\'' +
                ", qty_toAccept='" + qty_toAccept + '\'' +
                ", shortName='" + shortName + '\'' +
                ", userImg='" + userImg + '\'' +
                ", qty_toSumDay='" + qty_toSumDay + '\'' +
                ", shopLogo='" + shopLogo + '\'' +
                '}';
    }
}
