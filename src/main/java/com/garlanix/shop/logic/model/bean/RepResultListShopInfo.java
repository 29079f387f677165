/*
 * Holds one page of a shop list response: a success flag and error text at the top, and a
 * DataEntity carrying the page count and the shop rows. Each ShopInfoB row carries identity,
 * manager contact, sales and inventory figures, a background image and a stop flag. Only some row
 * fields have getters; the rest are read directly as public fields.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺列表 (分页)
 * */
public class RepResultListShopInfo implements Serializable {
    public int isSuccess;
    public String errorDesc;
    public DataEntity data;

    public int getIsSuccess() {
        return isSuccess;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Page count as reported in the response; nothing here checks it against the size of
         * result.
         */
        private int pages;
        private List<ShopInfoB> result;

        public int getPages() {
            return pages;
        }

        public List<ShopInfoB> getResult() {
            return result;
        }

        /**
         * 店铺信息, 字段同 ShopInfo
         * sso_name, sso_phone : 店长姓名, 电话
         * sso_userID : 店长用户ID, 为空表示没有店长
         * sso_isStop : 1 已停用
         */
        public static class ShopInfoB implements Serializable {
            public String sso_shopInfoID;
            public String sso_logo;
            public String sso_shopName;
            public String sso_name;
            public String sso_phone;
            /**
             * sales, inventory and salesTotal are doubles, so fractional amounts are kept, and
             * none of them has a getter.
             */
            public double sales;
            public double inventory;
            public double salesTotal;
            public String sso_background;
            public String sso_userID;
            public int sso_isStop;

            public String getSso_shopInfoID() {
                return sso_shopInfoID;
            }

            public String getSso_shopName() {
                return sso_shopName;
            }

            public String getSso_background() {
                return sso_background;
            }

            public String getSso_userID() {
                return sso_userID;
            }

            public int getSso_isStop() {
                return sso_isStop;
            }
        }
    }
}
