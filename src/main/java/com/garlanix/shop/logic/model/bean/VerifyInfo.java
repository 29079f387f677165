/*
 * Groups a user id, a user name, an order id and a verification code, all set by its single
 * constructor; the fields are public and non-final, so holders can reassign them after
 * construction.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class VerifyInfo implements Serializable {
    public String userId;
    public String userName;
    public String orderid;
    public String verificode;

    public VerifyInfo(String userId, String userName, String orderid, String verificode) {
        this.userId = userId;
        this.userName = userName;
        this.orderid = orderid;
        this.verificode = verificode;
    }
}
