/*
 * One ranking row: a product name and its amount, both read through getters.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 商品销售排行
 * */
public class GoodsSalesRankItem implements Serializable {
    private String goodsName;
    private double amount;

    public String getGoodsName() {
        return goodsName;
    }

    public double getAmount() {
        return amount;
    }
}
