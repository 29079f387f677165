/*
 * Holds one page of results: int pages and totals beside a list of DataInfoBean entries. Each
 * entry describes one goods item with ids, names, an int price type, string prices and inventory,
 * an image string and a boolean isSelect flag. Fields are public as well as reachable through
 * plain accessors. Both types are Serializable, so a page can be serialized together with its
 * entries.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendGoodsItem implements Serializable {

    public int pages;
    public int totals;
    /**
     * This list is null until set, and the setter keeps the caller's list while the getter hands
     * it back unchanged, so every holder shares one list.
     */
    public List<DataInfoBean> dataInfo;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotals() {
        return totals;
    }

    public void setTotals(int totals) {
        this.totals = totals;
    }

    public List<DataInfoBean> getDataInfo() {
        return dataInfo;
    }

    public void setDataInfo(List<DataInfoBean> dataInfo) {
        this.dataInfo = dataInfo;
    }

    public static class DataInfoBean implements Serializable {

        public String giid;
        /**
         * clazzID is typed as Object, so the value keeps whatever runtime type it was given, and
         * callers must check before casting.
         */
        public Object clazzID;
        public String clazzName;
        public String bizID;
        public String bizName;
        public String brandName;
        public int goodsPriceType;
        public String goodsName;
        /**
         * goodsInventory, minPrice and minWholePrice are strings, so comparing or adding them
         * needs parsing first; as strings, "10" sorts before "9".
         */
        public String goodsInventory;
        public String minPrice;
        public String minWholePrice;
        public String ifGood;
        public String goodsImg;
        /**
         * This flag starts false in each new entry, and its accessors are named isSelect and
         * setSelect rather than following the field name.
         */
        public boolean isSelect;

        public String getGiid() {
            return giid;
        }

        public void setGiid(String giid) {
            this.giid = giid;
        }

        public Object getClazzID() {
            return clazzID;
        }

        public void setClazzID(Object clazzID) {
            this.clazzID = clazzID;
        }

        public String getClazzName() {
            return clazzName;
        }

        public void setClazzName(String clazzName) {
            this.clazzName = clazzName;
        }

        public String getBizID() {
            return bizID;
        }

        public void setBizID(String bizID) {
            this.bizID = bizID;
        }

        public String getBizName() {
            return bizName;
        }

        public void setBizName(String bizName) {
            this.bizName = bizName;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public int getGoodsPriceType() {
            return goodsPriceType;
        }

        public void setGoodsPriceType(int goodsPriceType) {
            this.goodsPriceType = goodsPriceType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsInventory() {
            return goodsInventory;
        }

        public void setGoodsInventory(String goodsInventory) {
            this.goodsInventory = goodsInventory;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMinWholePrice() {
            return minWholePrice;
        }

        public void setMinWholePrice(String minWholePrice) {
            this.minWholePrice = minWholePrice;
        }

        public String getIfGood() {
            return ifGood;
        }

        public void setIfGood(String ifGood) {
            this.ifGood = ifGood;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * Writes the public field directly, so setSelect(true) and assigning isSelect = true have
         * the same effect.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
