/*
 * Request body that puts a user into a shop in a given role; the single constructor fills all
 * three fields at once.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 店铺添加人员参数
 * userID : 用户ID
 * shopInfoID : 店铺ID
 * shopUserType : 1 店长 / 2 店员
 * */
public class ReqAddClerk implements Serializable {
    public String userID;
    public String shopInfoID;
    public int shopUserType;

    public ReqAddClerk(String userID, String shopInfoID, int shopUserType) {
        this.userID = userID;
        this.shopInfoID = shopInfoID;
        this.shopUserType = shopUserType;
    }
}
