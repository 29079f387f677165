/*
 * Serializable record of one entry's text, image and info URLs, money figures, timestamps and
 * counters, filled through setters and read back through matching getters. No method computes or
 * cross-checks a field: percentage and percentDigit, money and totalFee, and remainDay and the
 * start and end times are all set independently, so whatever fills the object must keep them
 * consistent.
 */
package com.garlanix.shop.logic.model.bean.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written by Java serialization; every field is a
 * primitive or a String, so the whole object serializes with no further work.
 */
public class CrowdfundingTemple implements Serializable{
	private String imgUrl;
	private String infoUrl;
	private double money;
	private int percentDigit;
	private String desc;
	/**
	 * startTime, createTime, endTime and updateTime are raw long values; the class fixes no unit
	 * or epoch, and an unset one reads 0.
	 */
	private long startTime;
	private long createTime;
	private long endTime;
	private String percentage;
	private String title;
	private long updateTime;
	/**
	 * Like every int field, yn reads 0 until set, and the setters accept any value, including
	 * negatives.
	 */
	private int yn;
	private int remainDay;
	private String status;
	private int appointcount;
	private int id;
	private int topicCount;
	private String totalFee;
	private int templeid;
	public int getAppointcount() {
		return appointcount;
	}
	public long getCreateTime() {
		return createTime;
	}
	public String getDesc() {
		return desc;
	}
	public long getEndTime() {
		return endTime;
	}
	public int getId() {
		return id;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public String getInfoUrl() {
		return infoUrl;
	}
	public double getMoney() {
		return money;
	}
	public int getPercentDigit() {
		return percentDigit;
	}
	public String getPercentage() {
		return percentage;
	}
	public int getRemainDay() {
		return remainDay;
	}
	public long getStartTime() {
		return startTime;
	}
	public String getStatus() {
		return status;
	}
	public int getTempleid() {
		return templeid;
	}
	public String getTitle() {
		return title;
	}
	public int getTopicCount() {
		return topicCount;
	}
	public String getTotalFee() {
		return totalFee;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public int getYn() {
		return yn;
	}
	public void setAppointcount(int appointcount) {
		this.appointcount = appointcount;
	}
	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setInfoUrl(String infoUrl) {
		this.infoUrl = infoUrl;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setPercentDigit(int percentDigit) {
		this.percentDigit = percentDigit;
	}
	public void setPercentage(String percentage) {
		this.percentage = percentage;
	}
	public void setRemainDay(int remainDay) {
		this.remainDay = remainDay;
	}
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTempleid(int templeid) {
		this.templeid = templeid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}
	public void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public void setYn(int yn) {
		this.yn = yn;
	}
	
	
	
}
