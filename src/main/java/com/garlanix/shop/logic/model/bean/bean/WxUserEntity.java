package com.garlanix.shop.logic.model.bean.bean;

import java.io.Serializable;

/**
 * 微信用户信息, WxUserRequest 的 params (字段见 WxUserRequest 中的示例)
 */
public class WxUserEntity implements Serializable {
}
