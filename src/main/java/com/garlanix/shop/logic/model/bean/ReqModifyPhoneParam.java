/*
 * Request body for changing a phone number; the constructor takes the user ID first and the new
 * number second.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * 修改手机号参数
 * userID : 用户ID
 * phone : 新手机号
 * */
public class ReqModifyPhoneParam implements Serializable {
    public String userID;
    public String phone;

    public ReqModifyPhoneParam(String userID, String phone) {
        this.userID = userID;
        this.phone = phone;
    }
}
