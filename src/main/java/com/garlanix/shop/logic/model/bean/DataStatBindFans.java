/*
 * Holds four count values with plain getters and setters: three Strings and one int.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;

public class DataStatBindFans implements Serializable{
    private String add_num;
    private String cancel_num;
    /**
     * jing_num is the only int. The other three are Strings, so doing arithmetic across them
     * requires parsing each one first.
     */
    private int jing_num ;
    private String total_num ;


    public String getAdd_num() {
        return add_num;
    }

    public String getCancel_num() {
        return cancel_num;
    }
    public int getJing_num() {
        return jing_num;
    }
    public String getTotal_num() {
        return total_num;
    }

    public void setAdd_num(String add_num) {
        this.add_num = add_num;
    }

    public void setCancel_num(String cancel_num) {
        this.cancel_num = cancel_num;
    }
    public void setJing_num(int jing_num) {
        this.jing_num = jing_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }
}
