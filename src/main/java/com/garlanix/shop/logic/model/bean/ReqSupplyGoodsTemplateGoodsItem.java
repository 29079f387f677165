/*
 * Pairs an integer type with a goods-info holder that carries one seller-goods id, for a template
 * goods request. The constructor sets both, and both are exposed through getters and setters.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class ReqSupplyGoodsTemplateGoodsItem implements Serializable {
    private int type;
    private GoodsInfoBean goodsInfo;

    public ReqSupplyGoodsTemplateGoodsItem (int type,GoodsInfoBean goodsInfoBean){
        this.type = type;
        this.goodsInfo = goodsInfoBean;
    }
    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public int getType() {
        return type;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static and Serializable so the outer object can be serialized together with this field; a
     * non-serializable field type would make serialization fail with NotSerializableException.
     */
    public static class GoodsInfoBean  implements  Serializable{
        private String goodssellerid;

        public  GoodsInfoBean(String goodssellerid){
            this.goodssellerid = goodssellerid;
        }
        public String getGoodssellerid() {
            return goodssellerid;
        }

        public void setGoodssellerid(String goodssellerid) {
            this.goodssellerid = goodssellerid;
        }
    }
}
