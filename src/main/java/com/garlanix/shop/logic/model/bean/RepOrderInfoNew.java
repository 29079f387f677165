/*
 * Models a paged order-list response as nested types. The top level carries the success flag and
 * error details, DataBean carries the page count and the orders, and each DataInfoBean order holds
 * its line items and verification record. Fields are private and are read through getters. A few
 * setters let callers change an order's state, some item fields and some verification fields on
 * the loaded objects in place.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单列表 (分页)
 * */
public class RepOrderInfoNew implements Serializable {
    private int isSuccess;
    private String errorCode;
    private String errorDesc;
    private DataBean data;

    public int getIsSuccess() {
        return isSuccess;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Payload of the response: the page count plus the orders on this page.
     */
    public static class DataBean implements Serializable {
        /**
         * Kept as text. For example, "3" has to be parsed, as with Integer.parseInt, before it is
         * compared with an int page number, and a non-numeric value would throw during that parse.
         */
        private String pages;
        /**
         * The orders on this page. Each one carries its own line items and verification record.
         */
        private List<DataInfoBean> dataInfo;

        public String getPages() {
            return pages;
        }

        public List<DataInfoBean> getDataInfo() {
            return dataInfo;
        }

        /**
         * 订单
         * state : 1 待付款(payType 1)/待核销(payType 2), 5 待发货, 9 已发货, 19 已核销, 30 已过期
         * addTime, codeTime : 毫秒时间戳
         */
        public static class DataInfoBean implements Serializable {
            private String orderID;
            private String orderNo;
            /**
             * addTime is a long but codeTime is a String, so only addTime can go straight into
             * date formatting. codeTime has to be parsed first.
             */
            private long addTime;
            private double orderAmount;
            private double salesAmount;
            private String userName;
            private String recomandUserId;
            /**
             * The label cannot be chosen from state alone. State 1 is read together with payType,
             * so the same value leads to different labels depending on payType.
             */
            private int state;
            private int payType;
            private String codeTime;
            private String sellerID;
            private List<OrderItemListBean> orderItemList;
            private VerifyInfoBean verifyInfo;

            public String getOrderID() {
                return orderID;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public long getAddTime() {
                return addTime;
            }

            public double getOrderAmount() {
                return orderAmount;
            }

            public double getSalesAmount() {
                return salesAmount;
            }

            public String getUserName() {
                return userName;
            }

            public String getRecomandUserId() {
                return recomandUserId;
            }

            public int getState() {
                return state;
            }

            /**
             * The only order-level setter. It lets an order's state change on the loaded object
             * without fetching the list again.
             */
            public void setState(int state) {
                this.state = state;
            }

            public int getPayType() {
                return payType;
            }

            public String getCodeTime() {
                return codeTime;
            }

            public String getSellerID() {
                return sellerID;
            }

            public List<OrderItemListBean> getOrderItemList() {
                return orderItemList;
            }

            public VerifyInfoBean getVerifyInfo() {
                return verifyInfo;
            }

            /**
             * 订单商品
             * goodsSku : JSON 串, 如 {"k":"颜色","v":"金色"}
             */
            public static class OrderItemListBean implements Serializable {
                private String giID;
                private String goodsName;
                private String goodsImg;
                private int qty;
                private double price;
                /**
                 * amount is a separate field, not computed from qty and price, and setAmount can
                 * change it on its own.
                 */
                private double amount;
                /**
                 * Kept as raw JSON text and not parsed into separate fields here.
                 */
                private String goodsSku;

                public String getGiID() {
                    return giID;
                }

                public void setGiID(String giID) {
                    this.giID = giID;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public void setGoodsName(String goodsName) {
                    this.goodsName = goodsName;
                }

                public String getGoodsImg() {
                    return goodsImg;
                }

                public void setGoodsImg(String goodsImg) {
                    this.goodsImg = goodsImg;
                }

                public int getQty() {
                    return qty;
                }

                public void setQty(int qty) {
                    this.qty = qty;
                }

                public double getPrice() {
                    return price;
                }

                public double getAmount() {
                    return amount;
                }

                public void setAmount(double amount) {
                    this.amount = amount;
                }

                public String getGoodsSku() {
                    return goodsSku;
                }
            }

            /**
             * 核销信息
             * verifiState : 2 已核销
             */
            public static class VerifyInfoBean implements Serializable {
                private String verifiCode;
                private String verifiUserName;
                /**
                 * A long, like the order's addTime, unlike the order's string codeTime.
                 */
                private long verifiTime;
                private int verifiState;

                public String getVerifiCode() {
                    return verifiCode;
                }

                public String getVerifiUserName() {
                    return verifiUserName;
                }

                /**
                 * The setters for name, time and state let the verification record be filled in or
                 * updated on the loaded object.
                 */
                public void setVerifiUserName(String verifiUserName) {
                    this.verifiUserName = verifiUserName;
                }

                public long getVerifiTime() {
                    return verifiTime;
                }

                public void setVerifiTime(long verifiTime) {
                    this.verifiTime = verifiTime;
                }

                public int getVerifiState() {
                    return verifiState;
                }

                public void setVerifiState(int verifiState) {
                    this.verifiState = verifiState;
                }
            }
        }
    }
}
