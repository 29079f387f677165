/*
 * Pairs a token string with a long time value. Neither is validated, and time stays 0 until
 * setTime is called.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class SmsCodePrefix implements Serializable {

    private long time;
    private String token;

    public long getTime() {
        return time;
    }

    public String getToken() {
        return token;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
