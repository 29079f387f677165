/*
 * Request body for one page of a template's goods; the constructor takes the template ID, then
 * page size, then page number.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 品牌模板商品请求参数
 * */
public class ReqBrandTemplateGoodsItem implements Serializable {
    public String templateID;
    public int pageSize;
    public int pageNum;

    public ReqBrandTemplateGoodsItem(String templateID, int pageSize, int pageNum) {
        this.templateID = templateID;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
    }
}
