/*
 * Holds the fields of a registration or password request: a user name or an account and phone, a
 * password, an rasId, an optional old password, an expireDate and a sysType. Four constructors
 * each fill a different subset of these fields. Whatever a constructor leaves out stays null, or 0
 * for expireDate, until the matching setter is called.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class RegisterReqEntity {
    /* "params": {
        "userName": "",
        "passWord": "",
        "rasId": "",
        "expireDate": ""
    }*/
    private String userName;
    private String passWord;
    private String rasId;
    private String oldPassWord;
    /**
     * expireDate is a primitive int, so a request built without it carries 0 rather than an absent
     * value.
     */
    private int expireDate;

    private String phone;
    private String account;
    private String sysType;
    public RegisterReqEntity(String userName, String passWord, String rasId, int expireDate) {
        this.userName = userName;
        this.passWord = passWord;
        this.rasId = rasId;
        this.expireDate = expireDate;
    }
    /**
     * Sets userName, passWord, rasId and oldPassWord; expireDate stays 0 and account, phone and
     * sysType stay null.
     */
    public RegisterReqEntity(String userName, String passWord, String rasId, String oldPassWord) {
        this.userName = userName;
        this.passWord = passWord;
        this.rasId = rasId;
        this.oldPassWord = oldPassWord;
    }
    /**
     * Sets account, phone, passWord and rasId; userName, oldPassWord and sysType stay null.
     */
    public RegisterReqEntity(String account, String phone, String passWord, String rasId, int expireDate) {
        this.account = account;
        this.phone = phone;
        this.passWord = passWord;
        this.rasId = rasId;
    }
    /**
     * Fills the same fields as the five-argument form and also records sysType.
     */
    public RegisterReqEntity(String sysType,String account, String phone, String passWord, String rasId, int expireDate) {
        this.sysType = sysType;
        this.account = account;
        this.phone = phone;
        this.passWord = passWord;
        this.rasId = rasId;
    }

    public String getAccount() {
        return account;
    }

    public int getExpireDate() {
        return expireDate;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getPhone() {
        return phone;
    }

    public String getRasId() {
        return rasId;
    }

    public String getSysType() {
        return sysType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setExpireDate(int expireDate) {
        this.expireDate = expireDate;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRasId(String rasId) {
        this.rasId = rasId;
    }

    public void setSysType(String sysType) {
        this.sysType = sysType;
    }
}
