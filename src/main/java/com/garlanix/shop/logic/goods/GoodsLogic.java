/*
 * Hands out the shared GoodsRepository, obtained from SingletonFactory as a GoodsRepositoryImpl,
 * so callers see only the interface.
 */
package com.garlanix.shop.logic.goods;

import com.garlanix.shop.logic.goods.impl.GoodsRepositoryImpl;
import com.garlanix.shop.logic.goods.repository.GoodsRepository;
import com.garlanix.shop.util.SingletonFactory;

public class GoodsLogic {
    public static GoodsRepository getRepository() {
        return SingletonFactory.getInstance(GoodsRepositoryImpl.class);
    }
}
