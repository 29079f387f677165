/*
 * Stores a user's account details as private strings: user id, name, nickname, phone, image, and a
 * legal-representative field. They are reached only through getters and setters, and each stays
 * null until its setter is called.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class UserAccount implements Serializable {
    private String sso_name;
    private String sso_nickName;
    private String sso_phone;
    private String sso_userID;

    public String getSso_img() {
        return sso_img;
    }

    public String getSso_legalRepresentative() {
        return sso_legalRepresentative;
    }

    public String getSso_name() {
        return sso_name;
    }

    public String getSso_nickName() {
        return sso_nickName;
    }

    public String getSso_phone() {
        return sso_phone;
    }

    public String getSso_userID() {
        return sso_userID;
    }

    public void setSso_img(String sso_img) {
        this.sso_img = sso_img;
    }

    public void setSso_legalRepresentative(String sso_legalRepresentative) {
        this.sso_legalRepresentative = sso_legalRepresentative;
    }

    public void setSso_name(String sso_name) {
        this.sso_name = sso_name;
    }

    public void setSso_nickName(String sso_nickName) {
        this.sso_nickName = sso_nickName;
    }

    public void setSso_phone(String sso_phone) {
        this.sso_phone = sso_phone;
    }

    public void setSso_userID(String sso_userID) {
        this.sso_userID = sso_userID;
    }

    /**
     * Declared after the accessors that use them; Java resolves a field no matter where it is
     * declared in the class.
     */
    private String sso_img;
    private String sso_legalRepresentative;
}
