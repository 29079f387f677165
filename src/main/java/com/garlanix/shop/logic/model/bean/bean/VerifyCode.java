/*
 * Verification code send result; isSuccess is a string, so compare it with "1" as text.
 */
package com.garlanix.shop.logic.model.bean.bean;

import java.io.Serializable;

/**
 * 发送验证码的结果
 * isSuccess : "1" 已发送
 * */
public class VerifyCode implements Serializable {
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
