/*
 * Carries the id, code, hash, type and shopID strings of a login response, shaped like the sample
 * below. Every field is public and also has a getter and setter, so a direct field write and a
 * setter call change the same state.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class ResponseParamLogin {

    /**
     * id : 00000000000000000000000000000000
     * code : 0
     * hash : 0000000000000000000000000000000000000000
     * type :
     * shopID : 00000000000000000000000000000000
     */

    public String id;
    /**
     * code is text, so the sample value 0 must be tested as the string "0", not as a number.
     */
    public String code;
    public String hash;
    public String type;
    public String shopID;

    public String getCode() {
        return code;
    }

    public String getHash() {
        return hash;
    }

    public String getId() {
        return id;
    }

    public String getShopID() {
        return shopID;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShopID(String shopID) {
        this.shopID = shopID;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes, so a null field prints as 'null', the same as
        // the literal text null.
        return "ResponseParamLogin{" +
                "id='" + id + '\'' +
                ", code='" + code + '\'' +
                ", hash='" + hash + '\'' +
                ", type='" + type + '\'' +
                ", shopID='" + shopID + '\'' +
                '}';
    }
}
