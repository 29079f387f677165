/*
 * Hands callers a CouponDataSource by asking SingletonFactory for a CouponDataSourceImpl, so
 * callers see only the interface.
 */
package com.garlanix.shop.logic.coupon;

import com.garlanix.shop.logic.coupon.impl.CouponDataSourceImpl;
import com.garlanix.shop.logic.coupon.service.CouponDataSource;
import com.garlanix.shop.util.SingletonFactory;

public class CouponLogic {

    /**
     * 获取数据源
     */
    public static CouponDataSource getDataSource() {
        return SingletonFactory.getInstance(CouponDataSourceImpl.class);
    }
}
