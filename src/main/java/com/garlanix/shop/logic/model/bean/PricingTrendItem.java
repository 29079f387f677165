/*
 * Holds a single price string and two string lists, each private behind plain accessors. Nothing
 * here keeps the two lists the same length, and the class is not Serializable.
 */
package com.garlanix.shop.logic.model.bean;

import java.util.List;

public class PricingTrendItem {

    private String todayPrice;
    private List<String> dateList;
    private List<String> priceList;

    public String getTodayPrice() {
        return todayPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }

    public List<String> getDateList() {
        return dateList;
    }

    public void setDateList(List<String> dateList) {
        this.dateList = dateList;
    }

    public List<String> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<String> priceList) {
        this.priceList = priceList;
    }
}
