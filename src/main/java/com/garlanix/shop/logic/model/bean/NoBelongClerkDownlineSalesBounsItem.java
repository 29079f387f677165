/*
 * Holds four double amounts for a whole set plus a list of DistributionListBean entries that
 * repeat the same four amounts alongside an id and a name. Nothing here adds the entries' amounts
 * into the outer ones; each value is stored exactly as set. All fields are private behind plain
 * getters and setters, and both types are Serializable.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class NoBelongClerkDownlineSalesBounsItem implements Serializable {

    private double apply;
    private double waitApply;
    private double total;
    private double verifiAmount;
    /**
     * This list is null until setList runs, and the setter keeps the caller's list, so edits made
     * to it through either reference show in both.
     */
    private ArrayList<DistributionListBean> list;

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

    public double getVerifiAmount() {
        return verifiAmount;
    }

    public void setVerifiAmount(double verifiAmount) {
        this.verifiAmount = verifiAmount;
    }

    public ArrayList<DistributionListBean> getList() {
        return list;
    }

    public void setList(ArrayList<DistributionListBean> list) {
        this.list = list;
    }

    /**
     * The entry is static, so it needs no outer instance, and its implicit no-argument constructor
     * leaves both strings null and every amount at 0.0.
     */
    public static class DistributionListBean implements Serializable {

        private String id;
        private String name;
        private double apply;
        private double waitApply;
        private double total;
        private double verifiAmount;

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

        public double getVerifiAmount() {
            return verifiAmount;
        }

        public void setVerifiAmount(double verifiAmount) {
            this.verifiAmount = verifiAmount;
        }
    }
}
