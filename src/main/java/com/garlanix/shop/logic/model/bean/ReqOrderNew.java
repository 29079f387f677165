/*
 * Describes a paged order-list query addressed by objID, with an optional order type, a status and
 * keyword condition, and a time window. Four constructors set different subsets. startTime and
 * endTime are never set by any constructor and come only from their setters. Wrapper Integer
 * fields let unset values stay null, while the int getters and setters unbox and box them.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 我的订单列表 请求Info
 * */
public class ReqOrderNew implements Serializable {
    private  String              objID;
    private String               condition;

    private  Integer             orderType;  //订单类型：0全部；1样机 ；2 视频 ；3 电子券
    private  Integer             status;    //订单流转状态  10：待支付；20 已支付 30：已发货；40：已收货
    // 41：待提货；42：验证通过；43：验证失败；44：支付失败；45：超时未支付；
    // 50：订单结束（交易成功）；51：退款中；52：已经退款

    private Integer              pageNum;
    private Integer              pageSize;

    /**
     * Kept as text; nothing here parses them, so their format is whatever the caller supplies.
     */
    private  String              startTime;
    private  String              endTime;

    /**
     * orderType and condition stay null.
     */
    public ReqOrderNew(String objID, Integer pageNum, Integer pageSize, Integer status) {
        this.objID = objID;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.status = status;
    }

    public ReqOrderNew(String objID,  Integer orderType, Integer pageNum, Integer pageSize,Integer status) {
        this.objID = objID;
        this.orderType = orderType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.status = status;
    }

    /**
     * Condition is given, but orderType stays null.
     */
    public ReqOrderNew(String objID,  Integer pageNum, Integer pageSize,Integer status, String condition) {
        this.objID = objID;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.status = status;
        this.condition = condition;
    }

    public ReqOrderNew( String objID,Integer orderType ,  Integer pageNum, Integer pageSize,Integer status,String condition) {
        this.objID = objID;
        this.orderType = orderType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.status = status;
        this.condition = condition;
    }

    public String getCondition() {
        return condition;
    }

    public String getEndTime() {
        return endTime;
    }

    public String            getObjID() {
        return objID;
    }

    /**
     * Unboxes pageNum, so this throws NullPointerException when null was passed to a constructor.
     */
    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Unboxes status the same way. Each constructor takes status, so it is null only if null was
     * passed.
     */
    public int getStatus() {
        return status;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setObjID(String           objID) {
        this.objID = objID;
    }



    /**
     * Takes a primitive and autoboxes it, so this setter can never clear the field back to null.
     */
    public void setPageNum(int  pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int                status) {
        this.status = status;
    }
}
