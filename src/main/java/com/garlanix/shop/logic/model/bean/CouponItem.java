/*
 * Holds six private String fields with a getter and setter each that pass values through
 * unchanged. Times and the cp_expensive value are kept as text, and nothing here parses or
 * validates them.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class CouponItem implements Serializable {

    private String cp_couponInfoID ;
    private String cp_couponName ;
    /**
     * Both times are Strings, so nothing checks their format or that cp_startTime comes before
     * cp_endTime.
     */
    private String cp_endTime ;
    private String cp_expensive ;
    private String cp_random ;
    private String cp_startTime ;


    public String getCp_couponInfoID() {
        return cp_couponInfoID;
    }
    public String getCp_couponName() {
        return cp_couponName;
    }
    public String getCp_endTime() {
        return cp_endTime;
    }
    public String getCp_expensive() {
        return cp_expensive;
    }
    public String getCp_random() {
        return cp_random;
    }

    public String getCp_startTime() {
        return cp_startTime;
    }
    public void setCp_couponInfoID(String cp_couponInfoID) {
        this.cp_couponInfoID = cp_couponInfoID;
    }

    public void setCp_couponName(String cp_couponName) {
        this.cp_couponName = cp_couponName;
    }
    public void setCp_endTime(String cp_endTime) {
        this.cp_endTime = cp_endTime;
    }

    public void setCp_expensive(String cp_expensive) {
        this.cp_expensive = cp_expensive;
    }

    public void setCp_random(String cp_random) {
        this.cp_random = cp_random;
    }

    public void setCp_startTime(String cp_startTime) {
        this.cp_startTime = cp_startTime;
    }

}
