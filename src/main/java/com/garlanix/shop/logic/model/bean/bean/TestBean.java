/*
 * Serializable response envelope shaped like the sample below. Its data part holds four integer
 * counters (inventory, sales, salesTotal and userTotal), and errorCode, errorDesc and an isSuccess
 * flag sit beside it.
 */
package com.garlanix.shop.logic.model.bean.bean;

import java.io.Serializable;

public class TestBean implements Serializable {


    /**
     * data : {"inventory":10,"sales":0,"salesTotal":0,"userTotal":3}
     * errorCode : null
     * errorDesc : null
     * isSuccess : 0
     */

    private DataEntity data;
    /**
     * errorCode and errorDesc are typed Object because the sample only shows null for them; a
     * reader must check the runtime type before casting.
     */
    private Object errorCode;
    private Object errorDesc;
    /**
     * isSuccess is an int, so an absent value reads as 0, the same value the sample shows.
     */
    private int isSuccess;

    public DataEntity getData() {
        return data;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public Object getErrorDesc() {
        return errorDesc;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(Object errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Nested static class that also implements Serializable; without it, Java serialization of a
     * TestBean whose data is non-null would fail with NotSerializableException.
     */
    public static class DataEntity implements Serializable {
        /**
         * inventory : 10
         * sales : 0
         * salesTotal : 0
         * userTotal : 3
         */

        private int inventory;
        private int sales;
        private int salesTotal;
        private int userTotal;

        public int getInventory() {
            return inventory;
        }

        public int getSales() {
            return sales;
        }

        public int getSalesTotal() {
            return salesTotal;
        }

        public int getUserTotal() {
            return userTotal;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public void setSalesTotal(int salesTotal) {
            this.salesTotal = salesTotal;
        }

        public void setUserTotal(int userTotal) {
            this.userTotal = userTotal;
        }
    }
}
