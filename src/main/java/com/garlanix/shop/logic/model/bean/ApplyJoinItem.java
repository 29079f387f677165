/*
 * Holds one application record: personal identity fields, two image URLs, a type number, and two
 * further fields under the 企业信息 heading. It offers three constructors: an empty one, one for the
 * personal fields, and one that also sets shortName and license. Every field is public, and each
 * has a getter and a setter with no checks. Serializable lets the object be passed as a whole.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class ApplyJoinItem implements Serializable {

    // 个人信息
    public String userID ;
    public String userName ;
    public String card ;
    public String frontUrl ; // 正面
    public String inverseUrl ; // 反面
    /**
     * Stays 0 only when the no-argument constructor is used. Both other constructors overwrite it
     * with the caller's value.
     */
    public int type= 0;

    // 企业信息
    public String shortName;
    public String license;

    /**
     * Leaves every String null and type at 0, ready to be filled through the setters or the public
     * fields.
     */
    public ApplyJoinItem(){}
    /**
     * Sets the personal fields and type. shortName and license stay null.
     */
    public ApplyJoinItem(String userID, String userName, String card, String frontUrl, String inverseUrl, int type) {
        this.userID = userID;
        this.userName = userName;
        this.card = card;
        this.frontUrl = frontUrl;
        this.inverseUrl = inverseUrl;
        this.type = type;
    }

    /**
     * Same as the six-argument constructor plus shortName and license, which come after inverseUrl
     * and before type. The first seven parameters are all Strings, so passing them in the wrong
     * order still compiles and the values are stored silently under the wrong fields.
     */
    public ApplyJoinItem(String userID, String userName, String card, String frontUrl, String inverseUrl, String shortName, String license, int type) {
        this.userID = userID;
        this.userName = userName;
        this.card = card;
        this.frontUrl = frontUrl;
        this.inverseUrl = inverseUrl;
        this.shortName = shortName;
        this.license = license;
        this.type = type;
    }

    public String getCard() {
        return card;
    }


    public String getFrontUrl() {
        return frontUrl;
    }


    public String getInverseUrl() {
        return inverseUrl;
    }


    public String getLicense() {
        return license;
    }


    public String getShortName() {
        return shortName;
    }


    public int getType() {
        return type;
    }


    public String getUserID() {
        return userID;
    }


    public String getUserName() {
        return userName;
    }


    public void setCard(String card) {
        this.card = card;
    }


    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }


    public void setInverseUrl(String inverseUrl) {
        this.inverseUrl = inverseUrl;
    }


    public void setLicense(String license) {
        this.license = license;
    }


    public void setShortName(String shortName) {
        this.shortName = shortName;
    }


    public void setType(int type) {
        this.type = type;
    }


    public void setUserID(String userID) {
        this.userID = userID;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    
}
