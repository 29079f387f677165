/*
 * Holds a JSON string and an Exception side by side; the no-arg constructor sets neither, so both
 * start null until set.
 */
package com.garlanix.shop.logic.model.bean.bean;

public class ResponseResult {
    private String json;
    private Exception e;

    public ResponseResult() {
    }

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
