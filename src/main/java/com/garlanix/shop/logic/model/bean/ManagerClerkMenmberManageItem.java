/*
 * Holds an int total next to a list of ShopBean entries, each carrying a user id, phone, nick name
 * and a double spending, all private behind plain accessors; both types are Serializable.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerClerkMenmberManageItem implements Serializable {

    /**
     * The total is kept apart from the list, so nothing here ties it to shop.size(), and the two
     * can differ.
     */
    private int total;
    /**
     * This list is null until setShop runs, and the setter keeps the given list without copying
     * it.
     */
    private ArrayList<ShopBean> shop;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<ShopBean> getShop() {
        return shop;
    }

    public void setShop(ArrayList<ShopBean> shop) {
        this.shop = shop;
    }

    public static class ShopBean implements Serializable {

        private String userID;
        private String phone;
        private String nickName;
        /**
         * Spending is a double, so sums carry binary floating-point rounding; for example, 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double spending;

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public double getSpending() {
            return spending;
        }

        public void setSpending(double spending) {
            this.spending = spending;
        }
    }
}
