/*
 * Generic response envelope: a payload of type T plus a success flag and an error code and
 * description, all set by the one constructor. The type parameter lets the same envelope carry any
 * payload type.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * Res返回Info
 *
 * isSuccess : 1
 * data : 数据信息
 * errorCode : 错误码
 * errorDesc : 错误描述
 * */
public class RespTInfo<T> implements Serializable {


    /**
     * Declared as T, so serializing the envelope succeeds only when the actual payload object is
     * itself serializable.
     */
    public T data;
    public int isSuccess;
    public String errorCode;
    public String errorDesc;

    public RespTInfo(int isSuccess,T data,String errorCode,String errorDesc ){
        this.isSuccess = isSuccess;
        this.data = data;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;

    }
    public T getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }


    public int getIsSuccess() {
        return isSuccess;
    }
    public void setData(T data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }
}
