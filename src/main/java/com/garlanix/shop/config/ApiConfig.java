package com.garlanix.shop.config;

/**
 * 服务器地址
 */
public class ApiConfig {
    /** 主接口地址, 以 "/" 结尾 */
    public static final String BASE_URL = "http://api.shop.example/";
    /** 分销二维码内容的前缀, 后面接 "$key=value" 参数 */
    public static final String DISTRIBUTION_URL = "http://m.shop.example/fic_web/distribution.html?";
}
