/*
 * Request body for a user's coupon list, carrying only the user ID.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 优惠券列表请求参数
 * */
public class ReqCoupon implements Serializable {
    public String userId;

    public ReqCoupon(String userId) {
        this.userId = userId;
    }
}
