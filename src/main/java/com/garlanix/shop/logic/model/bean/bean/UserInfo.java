/*
 * Serializable user profile with public fields, also exposed through getters and setters. It holds
 * identity, nickname and image, phone and password, company and legal-name details, a single shop,
 * and arrays of shop names and ids. userID can be read and written under two spellings,
 * getUserID/getUserId and setUserID/setUserId, and all four touch the same field.
 */
package com.garlanix.shop.logic.model.bean.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    public String nickName;

    public String img;
    /**
     * userName : demo
     * userID : 00000000000000000000000000000000
     */

    public String userName;
    public String userID;
    /**
     * userType and applyType are ints, so an unset value reads as 0; the other user beans here
     * carry userType as a String.
     */
    public int userType;

    public String phone;
    public int applyType;
    public String shopId;
    public String legalName;//法人
    public String companyName;
    public String businessId;
    /**
     * pwd is a public String, so any code holding this object can read or change it without going
     * through the setter.
     */
    public String pwd;
    public String shopName;
    public String shopLogo;//店铺Logo
    /**
     * The array fields are stored and returned by reference, so a caller that edits the array from
     * getShopNamesArr or getShopIdsArr also changes this object's contents.
     */
    public String[] shopNamesArr;
    public String[] shopIdsArr;

    public UserInfo() {
    }

    /**
     * Sets only userID and img; every other field stays null or 0.
     */
    public UserInfo(String userId, String img) {
        this.userID = userId;
        this.img = img;
    }

    /**
     * Sets userID, nickName and userType; user_type goes straight into userType.
     */
    public UserInfo(String userId, String nickName, int user_type) {
        this.userID = userId;
        this.nickName = nickName;
        this.userType = user_type;
    }


    public int getApplyType() {
        return applyType;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getImg() {
        return img;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPwd() {
        return pwd;
    }

    public String getShopId() {
        return shopId;
    }

    public String[] getShopIdsArr() {
        return shopIdsArr;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopName() {
        return shopName;
    }

    public String[] getShopNamesArr() {
        return shopNamesArr;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Reads the same field as getUserID.
     */
    public String getUserId() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserType() {
        return userType;
    }

    public void setApplyType(int applyType) {
        this.applyType = applyType;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopIdsArr(String[] shopIdsArr) {
        this.shopIdsArr = shopIdsArr;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopNamesArr(String[] shopNamesArr) {
        this.shopNamesArr = shopNamesArr;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Writes userID, exactly like setUserID.
     */
    public void setUserId(String userId) {
        this.userID = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
