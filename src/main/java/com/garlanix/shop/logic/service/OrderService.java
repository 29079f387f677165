package com.garlanix.shop.logic.service;

import com.garlanix.shop.logic.sales.api.SalesDataApi;
import com.garlanix.shop.logic.sales.impl.SalesDataApiImpl;
import com.garlanix.shop.util.SingletonFactory;

public class OrderService {
    /**
     * Orders, sales maps, bonuses and rankings: the SalesDataApi implementation, one instance from
     * SingletonFactory like the other repositories.
     */
    public static SalesDataApi getInstance() {
        return SingletonFactory.getInstance(SalesDataApiImpl.class);
    }
}
