/*
 * Holds a total count and a list of nested BusinessBean entries, each carrying a member count, a
 * shop ID and a shop name. All accessors pass values straight through. total is stored on its own
 * and is not computed from the list, so it need not equal business.size() or the sum of memberNum.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BossMenmberManageItem implements Serializable {

    private int total;
    /**
     * Null until setBusiness is called. getBusiness returns the same list object, so changes a
     * caller makes to it show here.
     */
    private ArrayList<BusinessBean> business;
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<BusinessBean> getBusiness() {
        return business;
    }

    public void setBusiness(ArrayList<BusinessBean> business) {
        this.business = business;
    }

    /**
     * Static nested, so it can be created without an outer instance. It implements Serializable
     * itself, and it must, because serializing the outer list serializes each element.
     */
    public static class BusinessBean implements Serializable {

        private int memberNum;
        private String shopID;
        private String shopName;

        public int getMemberNum() {
            return memberNum;
        }

        public void setMemberNum(int memberNum) {
            this.memberNum = memberNum;
        }

        public String getShopID() {
            return shopID;
        }

        public void setShopID(String shopID) {
            this.shopID = shopID;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }
    }
}
