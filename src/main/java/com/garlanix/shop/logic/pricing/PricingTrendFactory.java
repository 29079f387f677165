/*
 * Hands out the pricing-trend repository as the PricingTrendImpl instance that SingletonFactory
 * keeps, so callers depend only on the PricingTrendRepository interface.
 */
package com.garlanix.shop.logic.pricing;

import com.garlanix.shop.logic.pricing.impl.PricingTrendRepositoryImpl;
import com.garlanix.shop.logic.pricing.repository.PricingTrendRepository;
import com.garlanix.shop.util.SingletonFactory;

public class PricingTrendFactory {

    public static PricingTrendRepository getRepository() {
        return SingletonFactory.getInstance(PricingTrendRepositoryImpl.class);
    }

}
