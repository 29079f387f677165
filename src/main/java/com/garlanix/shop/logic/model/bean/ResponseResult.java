/*
 * Pairs the raw JSON text of a response with an Exception. Nothing sets them at construction, so
 * both stay null until their setters run.
 */
package com.garlanix.shop.logic.model.bean;

public class ResponseResult {
    /**
     * json : json返回数据
     * e:异常
     */
    private String json;
    private Exception e;

    public Exception getE() {
        return e;
    }

    public String getJson() {
        return json;
    }

    public void setE(Exception e) {
        this.e = e;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
