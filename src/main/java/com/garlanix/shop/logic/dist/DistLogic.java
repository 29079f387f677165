/*
 * Hands callers a DistDataSource by asking SingletonFactory for a DistDataSourceImpl, keeping
 * callers bound only to the interface.
 */
package com.garlanix.shop.logic.dist;

import com.garlanix.shop.logic.dist.impl.DistDataSourceImpl;
import com.garlanix.shop.logic.dist.service.DistDataSource;
import com.garlanix.shop.util.SingletonFactory;

public class DistLogic {

    /**
     * 获取数据源
     */
    public static DistDataSource getDataSource() {
        return SingletonFactory.getInstance(DistDataSourceImpl.class);
    }
}
