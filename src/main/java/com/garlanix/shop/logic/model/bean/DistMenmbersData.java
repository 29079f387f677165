/*
 * Holds one page of member entries together with the total page count. Each entry exposes a name,
 * a phone number and an amount through getters, and has no setters.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分销会员分页数据
 * */
public class DistMenmbersData implements Serializable {
    public List<DistMenmberItem> list;
    public int pages;

    public static class DistMenmberItem implements Serializable {
        private String sonName;
        private String phone;
        private double amount;

        public String getSonName() {
            return sonName;
        }

        public String getPhone() {
            return phone;
        }

        public double getAmount() {
            return amount;
        }
    }
}
