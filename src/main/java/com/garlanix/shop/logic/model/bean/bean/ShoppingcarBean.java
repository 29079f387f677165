/*
 * Holds one shopping-cart line: an image, a goods name, a unit price and a quantity, set through
 * the constructor or the setters.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class ShoppingcarBean {
    /* "goodsImage": "",
    "goodsName": "西瓜",
    "price": "12",
    "count": "2"*/
    private String goodsImage;
    private String goodsName;
    /**
     * price is a double while the sample above shows "12" as text, so mapping needs a numeric
     * conversion. A binary double cannot hold every decimal price exactly, for example 0.1.
     */
    private double price;
    /**
     * count is an int, so an object built with the no-arg constructor starts at 0.
     */
    private int count;

    public ShoppingcarBean() {
    }

    public ShoppingcarBean(String goodsImage, String goodsName, double price, int count) {
        this.goodsImage = goodsImage;
        this.goodsName = goodsName;
        this.price = price;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getPrice() {
        return price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
