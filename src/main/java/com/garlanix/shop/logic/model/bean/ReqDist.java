/*
 * Bundles the paging and scope parameters of a distribution query. Four constructors serve
 * different call sites, each filling a different subset of fields and leaving the rest at null or
 * zero. The public fields may also be set directly or through the setters.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class ReqDist implements Serializable {
    public String shopId;
    public String userId;
    public String recomUserId;
    public String bizId;
    public  int pageNO;
    public   int pageSize;

    /**
     * Leaves bizId and userId null.
     */
    public ReqDist(String recomUserId, String shopId, int pageNO, int pageSize) {
        this.recomUserId   = recomUserId;
        this.shopId = shopId;
        this.pageNO = pageNO;
        this.pageSize = pageSize;
    }

    public ReqDist(String recomUserId, String shopId, String bizId, int pageNO, int pageSize) {
        this.recomUserId   = recomUserId;
        this.shopId = shopId;
        this.bizId = bizId;
        this.pageNO = pageNO;
        this.pageSize = pageSize;
    }

    /**
     * No paging here, so pageNO and pageSize stay 0.
     */
    public ReqDist(String recomUserId, String shopId, String bizId) {
        this.recomUserId   = recomUserId;
        this.shopId = shopId;
        this.bizId = bizId;
    }

    /**
     * Takes userId instead of recomUserId, which stays null. The leading ints are what separate
     * this signature from the five-argument one that takes recomUserId first.
     */
    public ReqDist(int pageNO, int pageSize, String userId, String shopId, String bizId) {
        this.pageNO = pageNO;
        this.pageSize = pageSize;
        this.userId = userId;
        this.shopId = shopId;
        this.bizId = bizId;
    }

    public String getBizId() {
        return bizId;
    }

    public int getPageNO() {
        return pageNO;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getRecomUserId() {
        return recomUserId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setPageNO(int pageNO) {
        this.pageNO = pageNO;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecomUserId(String recomUserId) {
        this.recomUserId = recomUserId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
