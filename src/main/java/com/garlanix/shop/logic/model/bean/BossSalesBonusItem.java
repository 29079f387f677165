/*
 * Holds three double amounts and a list of nested ShopListBean entries, each a shop ID and name
 * pair. Every accessor stores or returns the value as given. No relation among apply, waitApply
 * and total is enforced, and none of them is derived from shopList.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BossSalesBonusItem implements Serializable {

    /**
     * These amounts are doubles, so sums of them can carry binary rounding; for example, 0.1 + 0.2
     * yields 0.30000000000000004.
     */
    private double apply;
    private double total;
    private double waitApply;
    private ArrayList<ShopListBean> shopList;

    public double getApply() {
        return apply;
    }

    public void setApply(double apply) {
        this.apply = apply;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getWaitApply() {
        return waitApply;
    }

    public void setWaitApply(double waitApply) {
        this.waitApply = waitApply;
    }

    public ArrayList<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(ArrayList<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * Carries only an ID and a name. The amounts above are not split per shop in this type.
     */
    public static class ShopListBean implements Serializable {

        private String shopId;
        private String shopName;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
