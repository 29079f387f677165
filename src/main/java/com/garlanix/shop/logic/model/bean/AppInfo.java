/*
 * Holds eight String fields, each with a getter and a setter that return and store the value
 * exactly as given. No parsing or checking happens, so nulls pass through unchanged. The class
 * implements Serializable, so an instance can be serialized as one object.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class AppInfo implements Serializable {

    /**
     * isForce and other are private and change only through their setters. The six public fields
     * below can also be assigned directly, bypassing the setters.
     */
    private String isForce;
    private String other;
    public String packageSize;
    public String updateDate;
    public String url;
    /**
     * version is held as a String and nothing here converts or compares it. Comparing two values
     * as Strings is lexical, so "10" sorts before "9".
     */
    public String version;
    public String versionDesc;
    public String versionName;

    public String getIsForce() {
        return this.isForce;
    }
    public String getOther() {
        return this.other;
    }
    public String getPackageSize() {
        return this.packageSize;
    }
    public String getUpdateDate() {
        return this.updateDate;
    }
    public String getUrl() {
        return this.url;
    }
    public String getVersion() {
        return this.version;
    }
    public String getVersionDesc() {
        return this.versionDesc;
    }
    public String getVersionName() {
        return this.versionName;
    }
    public void setIsForce(String isForce) {
        this.isForce = isForce;
    }
    public void setOther(String other) {
        this.other = other;
    }
    public void setPackageSize(String packageSize) {
        this.packageSize = packageSize;
    }
    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
