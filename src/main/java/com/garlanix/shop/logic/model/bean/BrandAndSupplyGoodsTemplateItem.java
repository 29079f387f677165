/*
 * Holds seven private String fields, each read and written only through its own getter and setter.
 * Nothing is parsed or validated. Serializable allows an instance to be passed as one object.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class BrandAndSupplyGoodsTemplateItem implements Serializable {
    /**
     * All seven fields start null, and each getter returns null until its setter has run, so
     * callers that display these values should expect null.
     */
    private String background ;
    private String brandID ;
    private String brandName ;
    private String logo ;
    private String templateID ;
    private String templateImg ;
    private String templateName ;

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTemplateID() {
        return templateID;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    public String getTemplateImg() {
        return templateImg;
    }

    public void setTemplateImg(String templateImg) {
        this.templateImg = templateImg;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }
}
