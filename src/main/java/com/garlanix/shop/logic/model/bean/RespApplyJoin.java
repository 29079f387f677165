/*
 * Holds the application data returned for an outlet join request: identity card and legal name,
 * license, short name, audit result and reason, front and back image URLs, a type and the creation
 * time. It declares no constructor, so a deserializer or caller creates an empty instance and
 * fills the public fields directly or through setters. Strings start null and creatTime starts at
 * 0.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 经营网点共同接口返回数据信息
 * */
public class RespApplyJoin implements Serializable {

    /**
     * A plain long with no unit attached here; it stays 0 until setCreatTime or a deserializer
     * sets it.
     */
    public long creatTime;
    public String idCard;
    public String legalName;
    public String license;
    public String shortName;
    public String reason;
    public String audit;
    /**
     * The front and inverse URLs are stored independently, so either can be null while the other
     * is set.
     */
    public String frontUrl;
    public String inverseUrl;
    public String type;


    public String getAudit() {
        return audit;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public String getFrontUrl() {
        return frontUrl;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getInverseUrl() {
        return inverseUrl;
    }

    public String getLegalName() {
        return legalName;
    }

    public String getLicense() {
        return license;
    }

    public String getReason() {
        return reason;
    }

    public String getShortName() {
        return shortName;
    }

    public String getType() {
        return type;
    }

    public void setAudit(String audit) {
        this.audit = audit;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }

    public void setFrontUrl(String frontUrl) {
        this.frontUrl = frontUrl;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setInverseUrl(String inverseUrl) {
        this.inverseUrl = inverseUrl;
    }

    public void setLegalName(String legalName) {
        this.legalName = legalName;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
