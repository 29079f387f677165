/*
 * Groups three double amounts with a list of ShopAssistantListBean entries, each holding an id and
 * a name. Fields are private with plain accessors, and no method derives total from apply and
 * waitApply, so each value is stored as given.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ManagerSalesBonusItem implements Serializable {

    private double apply;
    private double waitApply;
    private double total;
    /**
     * This list is null until set, and the setter stores the caller's list reference.
     */
    private ArrayList<ShopAssistantListBean> shopAssistantList;

    public double getApply() {
        return apply;
    }

    public void setApply(double apply) {
        this.apply = apply;
    }

    public double getWaitApply() {
        return waitApply;
    }

    public void setWaitApply(double waitApply) {
        this.waitApply = waitApply;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public ArrayList<ShopAssistantListBean> getShopAssistantList() {
        return shopAssistantList;
    }

    public void setShopAssistantList(ArrayList<ShopAssistantListBean> shopAssistantList) {
        this.shopAssistantList = shopAssistantList;
    }

    /**
     * The only constructor takes the name, so there is no no-argument form, and id stays null
     * until setId is called.
     */
    public static class ShopAssistantListBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String name;

        public ShopAssistantListBean(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
