/*
 * Holds two totals and a list of shop entries, each linking a shop id and shop name to a user id
 * and user name. These entries carry no amount. ShopBean declares only a one-argument constructor,
 * so every entry starts from a user name.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SalesMapManagerItem implements Serializable {

    private int advisorTotal;
    private double amountTotal;
    /**
     * Null until setShop is called; the setter keeps the caller's list reference.
     */
    private ArrayList<ShopBean> shop;

    public int getAdvisorTotal() {
        return advisorTotal;
    }

    public double getAmountTotal() {
        return amountTotal;
    }

    public ArrayList<ShopBean> getShop() {
        return shop;
    }

    public void setAdvisorTotal(int advisorTotal) {
        this.advisorTotal = advisorTotal;
    }

    public void setAmountTotal(double amountTotal) {
        this.amountTotal = amountTotal;
    }

    public void setShop(ArrayList<ShopBean> shop) {
        this.shop = shop;
    }

    public static class ShopBean implements Serializable {

        /**
         * Because this is the only declared constructor, Java generates no no-argument form;
         * shopInfoID, userId and shopName stay null until their setters run.
         */
        public ShopBean(String userName) {

            this.userName = userName;
        }

        private String shopInfoID;
        private String userId;
        private String shopName;
        private String userName;

        public String getShopInfoID() {
            return shopInfoID;
        }

        public String getShopName() {
            return shopName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setShopInfoID(String shopInfoID) {
            this.shopInfoID = shopInfoID;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
