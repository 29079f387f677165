/*
 * Generic payment response wrapper that holds a transaction code, a status number and a message of
 * any type T, all filled by the single constructor.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

/**
 * Code : 交易Id
 * status : 交易状态 0：待支付；1：已支付；2：支付成功；3：关闭；4：支付失败 5：待退款 6:退款中 7:已退款
 * msg :提示信息
 * **/
public class RespTInfoWX<T> implements Serializable {
    public String code;
    /**
     * Typed as T rather than String, so the message can be a structured payload as well as text.
     */
    public T msg;
    public int status;

    public RespTInfoWX(int status,T msg,String code){
        this.status = status;
        this.msg = msg;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public T getMsg() {
        return msg;
    }

    public int getStatus() {
        return status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(T msg) {
        this.msg = msg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
