/*
 * Holds seven private fields with getters and setters that pass values through unchanged. The only
 * constructor takes clazzname, so new CategoryItem() with no arguments does not compile, and every
 * instance starts with a name set.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    private int clazzcode ;
    private String clazzid ;
    private String clazzname ;
    /**
     * Holds an id as a String. Nothing here looks it up or checks that it matches another item's
     * clazzid.
     */
    private String clazzparentid ;
    private String clazzremark ;
    private int clazztype ;
    private int isstop ;

    /**
     * clazzcode, clazztype and isstop start at 0, and the other Strings start at null until their
     * setters run.
     */
    public CategoryItem(String clazzname) {
        this.clazzname = clazzname;
    }

    public int getClazzcode() {
        return clazzcode;
    }

    public void setClazzcode(int clazzcode) {
        this.clazzcode = clazzcode;
    }

    public String getClazzid() {
        return clazzid;
    }

    public void setClazzid(String clazzid) {
        this.clazzid = clazzid;
    }

    public String getClazzname() {
        return clazzname;
    }

    public void setClazzname(String clazzname) {
        this.clazzname = clazzname;
    }

    public String getClazzparentid() {
        return clazzparentid;
    }

    public void setClazzparentid(String clazzparentid) {
        this.clazzparentid = clazzparentid;
    }

    public String getClazzremark() {
        return clazzremark;
    }

    public void setClazzremark(String clazzremark) {
        this.clazzremark = clazzremark;
    }

    public int getClazztype() {
        return clazztype;
    }

    public void setClazztype(int clazztype) {
        this.clazztype = clazztype;
    }

    public int getIsstop() {
        return isstop;
    }

    public void setIsstop(int isstop) {
        this.isstop = isstop;
    }
}
