/*
 * Request body for shop list queries; each constructor fills only what its query needs, leaving
 * the other ints at 0 and condition null.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 店铺列表请求参数
 * userID : 用户ID
 * type : 0 全部 / 1 不分页
 * pageNum, pageSize : 分页 (从1开始)
 * condition : 店铺名称关键字
 * */
public class ReqShopParam implements Serializable {
    public String userID;
    public int type;
    public int pageNum;
    public int pageSize;
    public String condition;

    public ReqShopParam(String userID, int type) {
        this.userID = userID;
        this.type = type;
    }

    /**
     * Argument order here is pageNum, pageSize, then type, unlike the other two constructors.
     */
    public ReqShopParam(String userID, int pageNum, int pageSize, int type) {
        this.userID = userID;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }

    public ReqShopParam(int type, String userID, String condition) {
        this.type = type;
        this.userID = userID;
        this.condition = condition;
    }
}
