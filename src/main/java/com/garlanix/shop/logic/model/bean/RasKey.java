/*
 * Holds a response made of a DataEntity payload, an error code and description typed as Object,
 * and an int isSuccess flag. DataEntity carries three strings named rasId, modulus and exponent.
 * Every field is private behind plain accessors, and neither type is Serializable.
 */
package com.garlanix.shop.logic.model.bean;

public class RasKey {

    private DataEntity data;
    /**
     * The error fields are typed as Object, so callers must check the runtime type before casting.
     */
    private Object errorCode;
    private Object errorDesc;
    private int isSuccess;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public Object getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Object errorCode) {
        this.errorCode = errorCode;
    }

    public Object getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(Object errorDesc) {
        this.errorDesc = errorDesc;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * All three values stay as strings here, and nothing in this class parses them into numbers.
     */
    public static class DataEntity {

        private String rasId;
        private String modulus;
        private String exponent;

        public String getRasId() {
            return rasId;
        }

        public void setRasId(String rasId) {
            this.rasId = rasId;
        }

        public String getModulus() {
            return modulus;
        }

        public void setModulus(String modulus) {
            this.modulus = modulus;
        }

        public String getExponent() {
            return exponent;
        }

        public void setExponent(String exponent) {
            this.exponent = exponent;
        }
    }
}
