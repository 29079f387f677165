/*
 * Holds one shipment record for a delivery request: the express company and tracking number plus
 * the order, seller and buyer identifiers it applies to. All six fields are private and set
 * together by the single constructor, and each has a plain getter and setter, so instances are
 * built complete and then read when the request is serialized.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 *  批量发货 请求Info
 */
public class ReqDelivery implements Serializable {
    private   String expressCompany;
    private   String  expressNumber;
    private   String orderID;
    private   String sellerID;
    private   String userID;
    private   String userName;

    /**
     * Argument order matters because every parameter is a String; swapping, for example, orderID
     * and sellerID compiles but stores each value in the other's field.
     */
    public ReqDelivery(String expressCompany, String expressNumber, String orderID, String sellerID, String userID, String userName) {
        this.expressCompany = expressCompany;
        this.expressNumber = expressNumber;
        this.orderID = orderID;
        this.sellerID = sellerID;
        this.userID = userID;
        this.userName = userName;
    }

    public String getExpressCompany() {
        return expressCompany;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getSellerID() {
        return sellerID;
    }

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setExpressCompany(String expressCompany) {
        this.expressCompany = expressCompany;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
