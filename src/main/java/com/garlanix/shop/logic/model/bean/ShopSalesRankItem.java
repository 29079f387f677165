/*
 * Holds one seller's entry for a sales ranking: seller id, seller name and amount. No ordering or
 * comparison is defined here.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class ShopSalesRankItem implements Serializable {

    /**
     * Defaults to 0.0 until setAmount is called.
     */
    private double amount;
    private String od_sellerID;
    private String od_sellerName;

    public double getAmount() {
        return amount;
    }

    public String getOd_sellerID() {
        return od_sellerID;
    }

    public String getOd_sellerName() {
        return od_sellerName;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setOd_sellerID(String od_sellerID) {
        this.od_sellerID = od_sellerID;
    }

    public void setOd_sellerName(String od_sellerName) {
        this.od_sellerName = od_sellerName;
    }
}
