/*
 * Holds seven public fields, six Strings and one int, all named with an sso_ prefix. Each has a
 * getter and a setter that return and store the value unchanged. The fields can also be written
 * directly, and Serializable allows an instance to be passed as one object.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class Clerk implements Serializable {
    public String sso_img;
    public String sso_name;
    public String sso_phone;
    public String sso_shopInfoID;
    /**
     * The only int field. It reads 0 when never set, and any int is stored as given with no check
     * of allowed values.
     */
    public int sso_shopUserType;
    public String sso_shopuserID;
    public String sso_userID;

    public String getSso_img() {
        return sso_img;
    }
    public String getSso_name() {
        return sso_name;
    }
    public String getSso_phone() {
        return sso_phone;
    }
    public String getSso_shopInfoID() {
        return sso_shopInfoID;
    }
    public int getSso_shopUserType() {
        return sso_shopUserType;
    }
    public String getSso_shopuserID() {
        return sso_shopuserID;
    }
    public String getSso_userID() {
        return sso_userID;
    }
    public void setSso_img(String sso_img) {
        this.sso_img = sso_img;
    }
    public void setSso_name(String sso_name) {
        this.sso_name = sso_name;
    }
    public void setSso_phone(String sso_phone) {
        this.sso_phone = sso_phone;
    }
    public void setSso_shopInfoID(String sso_shopInfoID) {
        this.sso_shopInfoID = sso_shopInfoID;
    }
    public void setSso_shopUserType(int sso_shopUserType) {
        this.sso_shopUserType = sso_shopUserType;
    }
    public void setSso_shopuserID(String sso_shopuserID) {
        this.sso_shopuserID = sso_shopuserID;
    }
    public void setSso_userID(String sso_userID) {
        this.sso_userID = sso_userID;
    }
    
}
