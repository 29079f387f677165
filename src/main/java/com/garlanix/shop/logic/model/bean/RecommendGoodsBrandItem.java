/*
 * Holds one brand record as eight private fields, a long auth time and seven strings, each with a
 * plain getter and setter. The bd_ prefix is kept in every accessor name, so bd_brandID is read
 * through getBd_brandID.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * Serializable with no serialVersionUID, so Java derives one from the member list. Only the
 * implicit no-argument constructor exists, so a new instance has null strings and a zero time
 * until the setters fill them.
 */
public class RecommendGoodsBrandItem implements Serializable {

    /**
     * As a long, the auth time reads as 0 rather than null when unset.
     */
    private long bd_authTime;
    private String bd_bdChnName;
    private String bd_brandID;
    private String bd_brandLogo;
    private String bd_operateType;
    private String bd_ownerCompanyID;
    private String bd_ownerCompanyName;
    private String bd_source;

    public long getBd_authTime() {
        return bd_authTime;
    }

    public void setBd_authTime(long bd_authTime) {
        this.bd_authTime = bd_authTime;
    }

    public String getBd_bdChnName() {
        return bd_bdChnName;
    }

    public void setBd_bdChnName(String bd_bdChnName) {
        this.bd_bdChnName = bd_bdChnName;
    }

    public String getBd_brandID() {
        return bd_brandID;
    }

    public void setBd_brandID(String bd_brandID) {
        this.bd_brandID = bd_brandID;
    }

    public String getBd_brandLogo() {
        return bd_brandLogo;
    }

    public void setBd_brandLogo(String bd_brandLogo) {
        this.bd_brandLogo = bd_brandLogo;
    }

    public String getBd_operateType() {
        return bd_operateType;
    }

    public void setBd_operateType(String bd_operateType) {
        this.bd_operateType = bd_operateType;
    }

    public String getBd_ownerCompanyID() {
        return bd_ownerCompanyID;
    }

    public void setBd_ownerCompanyID(String bd_ownerCompanyID) {
        this.bd_ownerCompanyID = bd_ownerCompanyID;
    }

    public String getBd_ownerCompanyName() {
        return bd_ownerCompanyName;
    }

    public void setBd_ownerCompanyName(String bd_ownerCompanyName) {
        this.bd_ownerCompanyName = bd_ownerCompanyName;
    }

    public String getBd_source() {
        return bd_source;
    }

    public void setBd_source(String bd_source) {
        this.bd_source = bd_source;
    }
}
