/*
 * Gives callers the ShopRepository backed by the ShopRepositoryImpl instance held by
 * SingletonFactory, hiding the implementation behind the interface.
 */
package com.garlanix.shop.logic.shop;

import com.garlanix.shop.logic.shop.impl.ShopRepositoryImpl;
import com.garlanix.shop.logic.shop.repository.ShopRepository;
import com.garlanix.shop.util.SingletonFactory;

public class ShopFactory {
    public static ShopRepository getRepository(){
        return SingletonFactory.getInstance(ShopRepositoryImpl.class);
    }
}
