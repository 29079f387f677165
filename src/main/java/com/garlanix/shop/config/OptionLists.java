package com.garlanix.shop.config;

/**
 * 各页面标签的标题
 */
public class OptionLists {
    /** 订单管理: 全部(0) 待付款(1) 待发货(5) 已发货(9) 待核销(2) 已核销(19) 已过期(30) */
    public static final String[] COUPON_STATUS_TITLES = {"全部", "待付款", "待发货", "已发货", "待核销", "已核销", "已过期"};
    /** 分销订单: 待发货(5) 已发货(9) 待核销(2) 已核销(19) */
    public static final String[] CODE_STATUS_TITLES = {"待发货", "已发货", "待核销", "已核销"};
    /** 开店铺货方式 */
    public static final String[] DELIVERY_TYPES = {"自由铺货", "套餐铺货"};
    /** 入驻类型 */
    public static final String[] ENTRY_TYPES = {"企业入驻", "个人入驻"};
    /** 首页分页 */
    public static final String[] FIRST_SECOND_OPTIONS = {"第一页", "第二页"};
    public static final String[] FIRST_SECOND_OPTIONS_ALT = {"第一页", "第二页"};
    public static final String[] FIRST_SECOND_THIRD_OPTIONS = {"第一页", "第二页", "第三页"};
    /** 点价系统 */
    public static final String[] GOLD_PRICE_TABS = {"金价走势", "点价介绍"};
    /** 金生钱 */
    public static final String[] INTRO_TABS = {"介绍", "数据统计"};
    /** 销售排行 */
    public static final String[] RANKING_TABS = {"商品排行", "店铺排行"};
}
