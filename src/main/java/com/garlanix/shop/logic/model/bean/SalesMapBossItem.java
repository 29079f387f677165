/*
 * Holds running totals for a sales map plus a list of per-shop entries, each entry carrying a shop
 * id, a shop name and an amount. The totals are set on their own, and nothing here derives them
 * from the list or checks them against it. Both classes implement Serializable, so every element
 * of the list must be serializable too.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesMapBossItem implements Serializable {

    private int advisorTotal;
    private double amountTotal;
    private int assistantTotal;
    private int shopTotal;
    /**
     * Null until setSales is called; the setter keeps the caller's list itself, so later changes
     * to that list show through getSales.
     */
    private ArrayList<SalesBean> sales;

    public int getAdvisorTotal() {
        return advisorTotal;
    }

    public double getAmountTotal() {
        return amountTotal;
    }

    public int getAssistantTotal() {
        return assistantTotal;
    }

    public ArrayList<SalesBean> getSales() {
        return sales;
    }

    public int getShopTotal() {
        return shopTotal;
    }

    public void setAdvisorTotal(int advisorTotal) {
        this.advisorTotal = advisorTotal;
    }

    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setAssistantTotal(int assistantTotal) {
        this.assistantTotal = assistantTotal;
    }

    public void setSales(ArrayList<SalesBean> sales) {
        this.sales = sales;
    }

    public void setShopTotal(int shopTotal) {
        this.shopTotal = shopTotal;
    }

    /**
     * Static nested class, so an entry can be created without an outer instance; amount is a
     * double, so adding up many entries can pick up floating-point rounding.
     */
    public static class SalesBean implements Serializable {

        private String shopId;
        private double amount;
        private String shopName;

        public double getAmount() {
            return amount;
        }

        public String getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
