/*
 * Reports a request outcome either as a result plus a second value, or as a failure code and
 * message.
 */
package com.garlanix.shop.logic.callback;

/**
 * 带两个结果的回调, 例如分页列表和总页数
 */
public interface DataCallback<T, E> {
    void onSuccess(T data, E extra);

    void onFailure(int code, String msg);
}
