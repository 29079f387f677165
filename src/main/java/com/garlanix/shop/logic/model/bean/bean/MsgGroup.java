/*
 * Holds one group entry's id, msgtype and unread counter as ints, and its name, description, logo
 * and add-time text as strings, each read and written through a getter and a setter that store
 * values unchanged.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class MsgGroup {
	/**
	 * addTime is kept as a String, so callers parse or format it themselves; an unset value is
	 * null.
	 */
	private String addTime;
	private String appName;
	private String description;
	private int id;
	private String logoName;
	private String logoUrl;
	private int msgtype;
	private int unread;
	public String getAddTime() {
		return addTime;
	}
	public String getAppName() {
		return appName;
	}
	public String getDescription() {
		return description;
	}
	public int getId() {
		return id;
	}
	public String getLogoName() {
		return logoName;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public int getMsgtype() {
		return msgtype;
	}
	public int getUnread() {
		return unread;
	}
	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public void setMsgtype(int msgtype) {
		this.msgtype = msgtype;
	}
	public void setUnread(int unread) {
		this.unread = unread;
	}
	
	
}
