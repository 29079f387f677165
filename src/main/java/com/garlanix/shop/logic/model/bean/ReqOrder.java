/*
 * Describes one page of an order-list query. Four constructors serve different callers: one scopes
 * by bizID, the others by shopId, and one filters by state instead of ordertype and condition.
 * Fields a constructor does not take stay null, or 0 for paging, and userid is set only through
 * setUserid or direct field access.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 我的订单列表 请求Info
 * */
public class ReqOrder implements Serializable {
    public  String              bizID;
    public  String              shopId;
    public  String              userid;
    public int                  pageNO;
    public int                  pageSize;
    public String               ordertype;//视频2，样机1，电子券 3
    public String               condition;
    public String               verifiState;
    /**
     * Only the shopId-first five-argument constructor sets this.
     */
    public String               state;

    /**
     * Scoped by bizID; shopId, state and userid stay null.
     */
    public ReqOrder(String bizID,String ordertype,String condition
                    ,String verifiState,int pageNO, int pageSize) {
        this.bizID = bizID;
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.ordertype = ordertype;
        this.condition = condition;
        this.verifiState = verifiState;
    }
    /**
     * Starting with the paging ints separates this from the state-based constructor, whose shopId
     * comes first. Here condition and state stay null.
     */
    public ReqOrder(  int pageNO, int pageSize, String shopId,  String ordertype,String verifiState) {
        this.shopId = shopId;
        this.pageNO  = pageNO;
        this.pageSize = pageSize;
        this.ordertype = ordertype;
        this.verifiState = verifiState;
    }
    /**
     * Like the paging-first constructor but with condition added; bizID and state stay null.
     */
    public ReqOrder(String shopId, int pageNO, int pageSize, String ordertype, String condition, String verifiState) {
        this.shopId = shopId;
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.ordertype = ordertype;
        this.condition = condition;
        this.verifiState = verifiState;
    }
    /**
     * Filters by order state rather than ordertype, and both ordertype and condition stay null.
     * With shopId first, a call such as new ReqOrder(id, 1, 20, s, v) reaches this constructor.
     */
    public ReqOrder(String shopId, int pageNO, int pageSize, String state,  String verifiState) {
        this.shopId = shopId;
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.state = state;
        this.verifiState = verifiState;
    }

    public String getBizID() {
        return bizID;
    }

    public String getCondition() {
        return condition;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public int getPageNO() {
        return pageNO;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getShopId() {
        return shopId;
    }

    public String getState() {
        return state;
    }

    public String getUserid() {
        return userid;
    }

    public String getVerifiState() {
        return verifiState;
    }

    public void setBizID(String bizID) {
        this.bizID = bizID;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVerifiState(String verifiState) {
        this.verifiState = verifiState;
    }
}
