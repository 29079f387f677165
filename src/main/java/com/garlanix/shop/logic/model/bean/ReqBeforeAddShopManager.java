/*
 * Carries the fields of a shop-manager registration request as a serializable bean: the
 * constructor fills user name, phone, rasId and password, and the remaining field, account, is set
 * afterwards through the nick-name accessors.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**店长注册 请求Info*/
public class ReqBeforeAddShopManager implements Serializable {
    public  String userName;
    public String phone;
    public String rasId;
    public String passWord;
    /**
     * Not set by the constructor, so it stays null until setNickName is called or the field is
     * assigned directly.
     */
    public String account;

    public  ReqBeforeAddShopManager(String userName,String phone,String rasId,String passWord){
        this.userName  = userName;
        this.phone = phone;
        this.rasId = rasId;
        this.passWord = passWord;
    }

    /**
     * Returns the account field; this getter and setNickName are the accessor pair for it.
     */
    public String getNickName() {
        return account;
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

    public String getUserName() {
        return userName;
    }

    public void setNickName(String account) {
        this.account = account;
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

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
