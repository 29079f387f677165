/*
 * Carries a shop-background change request: the id of the shop's operating outlet and the new
 * background image URL, both set by the constructor and readable through getters.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 修改店铺背景 请求Info
 * */
public class ReqUpdateShopBackground implements Serializable {
    /**
     * userID -- 经营网点ID
     * background -- 背景URL
     * */
    public   String      userID;
    public   String      background;

    /**
     * Both values are stored as given; null is accepted.
     */
    public ReqUpdateShopBackground(String userID, String background) {
        this.userID = userID;
        this.background = background;
    }

    public String getBackground() {
        return background;
    }

    public String getUserID() {
        return userID;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
