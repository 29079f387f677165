/*
 * Describes one style record: an id, a name, a remark, and int fields for code and type. It only
 * stores values; nothing checks that code or type fall in any range, and the strings stay null
 * until their setters run.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class StyleItem implements Serializable {

    /**
     * int fields default to 0, so an unset code or type looks the same as an explicit 0.
     */
    private int gd_styleCode;
    private String gd_styleID;
    private String gd_styleName;
    private String gd_styleRemark;
    private int gd_styleType;

    public int getGd_styleCode() {
        return gd_styleCode;
    }

    public String getGd_styleID() {
        return gd_styleID;
    }

    public String getGd_styleName() {
        return gd_styleName;
    }

    public String getGd_styleRemark() {
        return gd_styleRemark;
    }

    public int getGd_styleType() {
        return gd_styleType;
    }

    public void setGd_styleCode(int gd_styleCode) {
        this.gd_styleCode = gd_styleCode;
    }

    public void setGd_styleID(String gd_styleID) {
        this.gd_styleID = gd_styleID;
    }

    public void setGd_styleName(String gd_styleName) {
        this.gd_styleName = gd_styleName;
    }

    public void setGd_styleRemark(String gd_styleRemark) {
        this.gd_styleRemark = gd_styleRemark;
    }

    public void setGd_styleType(int gd_styleType) {
        this.gd_styleType = gd_styleType;
    }
}
