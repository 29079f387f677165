/*
 * Holds an unpaged shop list response: a success flag and a DataEntity whose result list carries
 * only each shop's ID and name. It nests the same type names as the paged list but has no page
 * count, error text or per-shop figures.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺列表 (不分页)
 * */
public class RepResultListShopInfoNoPage implements Serializable {
    public int isSuccess;
    public DataEntity data;

    public int getIsSuccess() {
        return isSuccess;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        private List<ShopInfoB> result;

        public List<ShopInfoB> getResult() {
            return result;
        }

        public static class ShopInfoB implements Serializable {
            public String sso_shopInfoID;
            public String sso_shopName;

            public String getSso_shopInfoID() {
                return sso_shopInfoID;
            }

            public String getSso_shopName() {
                return sso_shopName;
            }
        }
    }
}
