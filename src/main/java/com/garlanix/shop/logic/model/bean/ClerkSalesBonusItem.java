/*
 * Holds three double amounts for one party plus a list of nested DistributionListBean entries.
 * Each entry carries an id, a name and its own apply, total and waitApply. Every accessor stores
 * or returns the value unchanged. The top-level amounts are not summed from the list, so they need
 * not match the entries' totals.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ClerkSalesBonusItem implements Serializable {

    private double apply;
    private double total;
    private double waitApply;
    /**
     * Null until setDistributionList is called. The getter returns the same list object, so caller
     * changes show here.
     */
    private ArrayList<DistributionListBean> distributionList;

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

    public ArrayList<DistributionListBean> getDistributionList() {
        return distributionList;
    }

    public void setDistributionList(ArrayList<DistributionListBean> distributionList) {
        this.distributionList = distributionList;
    }

    /**
     * Has the same three amount names as the outer class, but they are separate fields that each
     * entry holds on its own. Being static and Serializable, entries can be built and serialized
     * without an outer instance.
     */
    public static class DistributionListBean implements Serializable {

        private double apply;
        private String id;
        private String name;
        private double total;
        private double waitApply;

        public double getApply() {
            return apply;
        }

        public void setApply(double apply) {
            this.apply = apply;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
    }
}
