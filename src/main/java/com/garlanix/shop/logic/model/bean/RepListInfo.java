/*
 * Wraps a list response of any element type. The fields are public, so callers can read data
 * directly as well as through getData.
 */
package com.garlanix.shop.logic.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表返回Info
 *
 * isSuccess : 1
 * data : 数据列表
 * errorDesc : 错误描述
 * */
public class RepListInfo<T> implements Serializable {
    public List<T> data;
    public int isSuccess;
    public String errorDesc;

    public List<T> getData() {
        return data;
    }
}
