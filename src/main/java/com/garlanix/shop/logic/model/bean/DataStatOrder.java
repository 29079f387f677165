/*
 * Holds order and member counts plus one double amount as public fields with plain getters and
 * setters. The only constructor sets six of the eight fields. No other constructor exists, so
 * every instance needs those six values up front.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class DataStatOrder implements Serializable {
    public int alreadyVerify ; // 已核销订单数
    public int buyMemberQty; // 下单会员数
    public double goodsAmount ; // 下单总金额
    public int goodsQty ;// 下单商品数
    public int memberQty ; // 会员数
    public int orderTotal ; // 订单总数
    public int todoVerify ; // 待核销
    /**
     * Not set by the constructor, so it stays 0 until setVisitorQty is called or the field is
     * written. memberQty behaves the same way.
     */
    public int visitorQty ;

    public DataStatOrder(int todoVerify, int alreadyVerify, int orderTotal, int goodsQty, double goodsAmount, int buyMemberQty) {
        this.todoVerify = todoVerify;
        this.alreadyVerify = alreadyVerify;
        this.orderTotal = orderTotal;
        this.goodsQty = goodsQty;
        this.goodsAmount = goodsAmount;
        this.buyMemberQty = buyMemberQty;
    }

    public int getAlreadyVerify() {
        return alreadyVerify;
    }

    public int getBuyMemberQty() {
        return buyMemberQty;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public int getGoodsQty() {
        return goodsQty;
    }

    public int getMemberQty() {
        return memberQty;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public int getTodoVerify() {
        return todoVerify;
    }

    public int getVisitorQty() {
        return visitorQty;
    }

    public void setAlreadyVerify(int alreadyVerify) {
        this.alreadyVerify = alreadyVerify;
    }

    public void setBuyMemberQty(int buyMemberQty) {
        this.buyMemberQty = buyMemberQty;
    }

    public void setGoodsAmount(double goodsAmount) {
        this.goodsAmount = goodsAmount;
    }

    public void setGoodsQty(int goodsQty) {
        this.goodsQty = goodsQty;
    }

    public void setMemberQty(int memberQty) {
        this.memberQty = memberQty;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setTodoVerify(int todoVerify) {
        this.todoVerify = todoVerify;
    }

    public void setVisitorQty(int visitorQty) {
        this.visitorQty = visitorQty;
    }
}
