/*
 * String-typed variant of the response envelope: the success flag, data, error code and
 * description are all kept as text, and a user type is carried alongside them. The constructor
 * sets the first four, and userType stays null until setUserType is called.
 */
package com.garlanix.shop.logic.model.bean;

/**
 * Res返回Info
 *
 * isSuccess : 1
 * data : 数据信息
 * errorCode : 错误码
 * errorDesc : 错误描述
 * */

public class ResultInfo  {
    private String userType;
    private  String     data;
    private  String     errorCode;
    private  String     errorDesc;
    /**
     * Kept as text, so a success value of "1" must be checked with equals rather than by numeric
     * comparison.
     */
    private  String     isSuccess;


    public ResultInfo(String isSuccess, String data, String errorCode, String errorDesc ){
        this.isSuccess = isSuccess;
        this.data = data;
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;

    }
    public String getData() {
        return data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }


    public String getIsSuccess() {
        return isSuccess;
    }




    public void setData(String data) {
        this.data = data;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }


    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
