package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class ShopSalesInfo implements Serializable {

    public String name;
    public int todoVerify;
    public long userTotal;
    public double monthVolume;
    public double salesTotal;
    public double inventory;
    public double sales;
    public String shopName;

    /**
     * As the only declared constructor, it means no no-argument form exists, so the four figures
     * must be supplied up front.
     */
    public ShopSalesInfo(long userTotal, double salesTotal, double inventory, double sales) {
        this.userTotal = userTotal;
        this.salesTotal = salesTotal;
        this.inventory = inventory;
        this.sales = sales;
    }

    public double getInventory() {
        return inventory;
    }

    public double getMonthVolume() {
        return monthVolume;
    }

    public String getName() {
        return name;
    }

    public double getSales() {
        return sales;
    }

    public double getSalesTotal() {
        return salesTotal;
    }

    public String getShopName() {
        return shopName;
    }

    public int getTodoVerify() {
        return todoVerify;
    }

    public long getUserTotal() {
        return userTotal;
    }

    public void setInventory(double inventory) {
        this.inventory = inventory;
    }

    /**
     * A long overload next to the double one. A call with an int, such as setInventory(5), picks
     * this one because long is the closer widening, and stores 5.0. Long values above 2^53 can
     * lose precision when widened to double.
     */
    public void setInventory(long inventory) {
        this.inventory = inventory;
    }

    public void setMonthVolume(double monthVolume) {
        this.monthVolume = monthVolume;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }

    public void setSalesTotal(double salesTotal) {
        this.salesTotal = salesTotal;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTodoVerify(int todoVerify) {
        this.todoVerify = todoVerify;
    }

    public void setUserTotal(long userTotal) {
        this.userTotal = userTotal;
    }

}
