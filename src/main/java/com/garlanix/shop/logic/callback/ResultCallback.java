package com.garlanix.shop.logic.callback;

/**
 * 请求结果回调
 */
public interface ResultCallback<T> {
    void onSuccess(T data);

    /**
     * @param code 错误码
     * @param msg  错误信息
     */
    void onFailure(int code, String msg);
}
