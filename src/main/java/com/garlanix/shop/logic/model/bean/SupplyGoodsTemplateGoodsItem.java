/*
 * Holds one page of goods listing results: the total and pages counts together with a list of
 * entries. Each DataBean describes one goods entry with its brand, label, seller, image, price
 * figures, sales, inventory, an edit flag and add and sold-out times. Fields are public and also
 * have getters and setters, so both routes reach the same state. The counts are stored apart from
 * the list, so keeping them consistent with it is up to whoever sets them.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

public class SupplyGoodsTemplateGoodsItem implements Serializable {

    /**
     * Set on its own; nothing here derives it from data.size() or checks the two against each
     * other.
     */
    public int total;
    public int pages;
    /**
     * Null until set; setData keeps the caller's list reference, and getData returns that same
     * reference.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static nested class, so entries can be built without an outer instance; it implements
     * Serializable so the outer object's list can be written with Java serialization.
     */
    public static class DataBean implements Serializable {

        public String scid;

        public String brandid;

        public String brandname;

        public String giid;

        public String goodsname;

        public String goodslabelid;

        public String goodslabelname;

        public String goodsimg;

        /**
         * Plain int with no constants defined here, so any value is accepted.
         */
        public int goodspricetype;

        public String goodssellerid;

        public String goodssellername;

        /**
         * Counts default to 0, so an unset sales or inventory figure looks the same as an explicit
         * zero.
         */
        public int goodssales;

        public int goodsinventory;

        /**
         * Another int flag, 0 by default.
         */
        public int ifEdit;

        /**
         * Typed as Object, so the setter accepts any value; callers must check or cast the runtime
         * type before using it.
         */
        public Object bizid;

        /**
         * Also Object, with the same need to check the type before use.
         */
        public Object bizname;

        /**
         * The price is a double while minWholePrice and highPrice are strings; comparing them
         * means parsing the strings first, and Double.parseDouble throws on null or non-numeric
         * text.
         */
        public double goodsprice;

        public String minWholePrice;

        public String highPrice;

        /**
         * Kept as text; no date parsing happens here.
         */
        public String goodsaddtime;

        /**
         * Unlike goodsaddtime, this is Object rather than String, so it holds whatever value was
         * set, including null.
         */
        public Object goodssoldouttime;

        public String getScid() {
            return scid;
        }

        public String getBrandid() {
            return brandid;
        }

        public String getBrandname() {
            return brandname;
        }

        public String getGiid() {
            return giid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodslabelid() {
            return goodslabelid;
        }

        public String getGoodslabelname() {
            return goodslabelname;
        }

        public String getGoodsimg() {
            return goodsimg;
        }

        public int getGoodspricetype() {
            return goodspricetype;
        }

        public String getGoodssellerid() {
            return goodssellerid;
        }

        public String getGoodssellername() {
            return goodssellername;
        }

        public int getGoodssales() {
            return goodssales;
        }

        public int getGoodsinventory() {
            return goodsinventory;
        }

        public int getIfEdit() {
            return ifEdit;
        }

        public Object getBizid() {
            return bizid;
        }

        public Object getBizname() {
            return bizname;
        }

        public double getGoodsprice() {
            return goodsprice;
        }

        public String getMinWholePrice() {
            return minWholePrice;
        }

        public String getHighPrice() {
            return highPrice;
        }

        public String getGoodsaddtime() {
            return goodsaddtime;
        }

        public Object getGoodssoldouttime() {
            return goodssoldouttime;
        }

        public void setScid(String scid) {
            this.scid = scid;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public void setGiid(String giid) {
            this.giid = giid;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public void setGoodslabelid(String goodslabelid) {
            this.goodslabelid = goodslabelid;
        }

        public void setGoodslabelname(String goodslabelname) {
            this.goodslabelname = goodslabelname;
        }

        public void setGoodsimg(String goodsimg) {
            this.goodsimg = goodsimg;
        }

        public void setGoodspricetype(int goodspricetype) {
            this.goodspricetype = goodspricetype;
        }

        public void setGoodssellerid(String goodssellerid) {
            this.goodssellerid = goodssellerid;
        }

        public void setGoodssellername(String goodssellername) {
            this.goodssellername = goodssellername;
        }

        public void setGoodssales(int goodssales) {
            this.goodssales = goodssales;
        }

        public void setGoodsinventory(int goodsinventory) {
            this.goodsinventory = goodsinventory;
        }

        public void setIfEdit(int ifEdit) {
            this.ifEdit = ifEdit;
        }

        public void setBizid(Object bizid) {
            this.bizid = bizid;
        }

        public void setBizname(Object bizname) {
            this.bizname = bizname;
        }

        public void setGoodsprice(double goodsprice) {
            this.goodsprice = goodsprice;
        }

        public void setMinWholePrice(String minWholePrice) {
            this.minWholePrice = minWholePrice;
        }

        public void setHighPrice(String highPrice) {
            this.highPrice = highPrice;
        }

        public void setGoodsaddtime(String goodsaddtime) {
            this.goodsaddtime = goodsaddtime;
        }

        public void setGoodssoldouttime(Object goodssoldouttime) {
            this.goodssoldouttime = goodssoldouttime;
        }
    }
}
