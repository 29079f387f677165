/*
 * Returns the result code of an operator registration together with the new operator's user id,
 * both set by the constructor.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/** -- 注册操作员Res返回Info
 *
 * result : 操作结果
 *
 * userId : userId
 *
 *
 * **/
public class RespBeforeAddClerk implements Serializable {
    public int result;
    public String userId;

    /**
     * No no-argument constructor is declared, so any code that creates one in Java must pass both
     * values.
     */
    public  RespBeforeAddClerk(int result,String userId){
        this.result = result;
        this.userId = userId;
    }

    public int getResult() {
        return result;
    }

    public String getUserId() {
        return userId;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
