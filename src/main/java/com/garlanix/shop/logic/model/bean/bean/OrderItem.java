/*
 * Serializable order record holding totals, order and verification identifiers, timestamps and
 * states, plus a list of nested OrderGoods entries. Every field is public, so code can bypass the
 * getters and setters, which only read and write the fields. No method derives or checks a value:
 * amount, num and the product list are set separately and may disagree.
 */
package com.garlanix.shop.logic.model.bean.bean;

import java.io.Serializable;
import java.util.List;

/**
 * When an instance is serialized, productList is written too, so the List implementation stored
 * there must also be serializable; OrderGoods itself is.
 */
public class OrderItem implements Serializable{
	public double amount;
	public int num;
	public String orderID;
	public String orderNo;
	public long orderTime;
	public int state;
	public String userName;
	public String verifiCode;
	public int verifiState;
	public long verifiTime;
	public String verifiUserID;
	public String verifiUserName;
	/**
	 * Null unless assigned; the setter keeps the caller's list reference and getProductList
	 * returns that same list, so changes made through either side show in this order.
	 */
	public List<OrderGoods> productList;

	public double getAmount() {
		return amount;
	}

	public int getNum() {
		return num;
	}

	public String getOrderID() {
		return orderID;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public long getOrderTime() {
		return orderTime;
	}

	public List<OrderGoods> getProductList() {
		return productList;
	}

	public int getState() {
		return state;
	}

	public String getUserName() {
		return userName;
	}

	public String getVerifiCode() {
		return verifiCode;
	}

	public int getVerifiState() {
		return verifiState;
	}

	public long getVerifiTime() {
		return verifiTime;
	}

	public String getVerifiUserID() {
		return verifiUserID;
	}

	public String getVerifiUserName() {
		return verifiUserName;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderTime(long orderTime) {
		this.orderTime = orderTime;
	}

	public void setProductList(List<OrderGoods> productList) {
		this.productList = productList;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setVerifiCode(String verifiCode) {
		this.verifiCode = verifiCode;
	}

	public void setVerifiState(int verifiState) {
		this.verifiState = verifiState;
	}

	public void setVerifiTime(long verifiTime) {
		this.verifiTime = verifiTime;
	}

	public void setVerifiUserID(String verifiUserID) {
		this.verifiUserID = verifiUserID;
	}

	public void setVerifiUserName(String verifiUserName) {
		this.verifiUserName = verifiUserName;
	}

	/**
	 * Static nested, so an OrderGoods can be created without an OrderItem; its fields hold one
	 * entry's ids, name, image, sku text, qty, price and amount.
	 */
	public static class OrderGoods implements Serializable{
		public String getItemID() {
			return itemID;
		}

		public String getGoodsImg() {
			return goodsImg;
		}

		public String getGoodssku() {
			return goodssku;
		}

		public String getGoodsName() {
			return goodsName;
		}

		public double getAmount() {
			return amount;
		}

		public int getQty() {
			return qty;
		}

		public String getGoodsID() {
			return goodsID;
		}

		public double getPrice() {
			return price;
		}

		public void setItemID(String itemID) {
			this.itemID = itemID;
		}

		public void setGoodsImg(String goodsImg) {
			this.goodsImg = goodsImg;
		}

		public void setGoodssku(String goodssku) {
			this.goodssku = goodssku;
		}

		public void setGoodsName(String goodsName) {
			this.goodsName = goodsName;
		}

		public void setAmount(double amount) {
			this.amount = amount;
		}

		public void setQty(int qty) {
			this.qty = qty;
		}

		public void setGoodsID(String goodsID) {
			this.goodsID = goodsID;
		}

		public void setPrice(double price) {
			this.price = price;
		}
			/**
			 * amount is stored, not computed from qty and price; for example, qty 2 at price 3.5
			 * still leaves amount at 0.0 until it is set.
			 */
			public String itemID;
		public String goodsImg;
		public String goodssku;
		public String goodsName;
		public double amount;
		public int qty;
		public String goodsID;
		public double price;
	}



}
