/*
 * Pairs an int with a double amount, each kept in a public field with plain accessors.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class DistInfo implements Serializable {
    public double amount;
    public int data;

    /**
     * The int comes first here, so a call like new DistInfo(3, 5) compiles, with 5 widened to 5.0
     * as the amount.
     */
    public DistInfo(int data, double amount) {
        this.data = data;
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
