/*
 * Holds one page of commission records together with the total page count. Each record has a time
 * and an amount, which are read through getters only.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 佣金明细分页数据
 * */
public class DistCommissionData implements Serializable {
    public List<DistCommissionItem> list;
    public int pages;

    public static class DistCommissionItem implements Serializable {
        /** 毫秒时间戳 */
        private String addTime;
        private double account;

        public String getAddTime() {
            return addTime;
        }

        public double getAccount() {
            return account;
        }
    }
}
