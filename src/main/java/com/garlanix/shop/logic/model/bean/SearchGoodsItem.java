/*
 * Read-only goods search result: fields are private and have only getters, so a filled row cannot
 * be changed by callers.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 商品搜索结果
 * price : 价格, "-1" 表示无价格
 * */
public class SearchGoodsItem implements Serializable {
    private String goodsId;
    private String goodsName;
    private String goodsUrl;
    /**
     * Kept as a string, so compare it with "-1" before treating it as an amount.
     */
    private String price;
    private int inventory;
    private int sales;
    private String shopId;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public String getPrice() {
        return price;
    }

    public int getInventory() {
        return inventory;
    }

    public int getSales() {
        return sales;
    }

    public String getShopId() {
        return shopId;
    }
}
