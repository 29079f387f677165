/*
 * Caches one instance per requested class, created by reflection on the first request.
 */
package com.garlanix.shop.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例工厂: 每个实现类只创建一个实例 (需有无参构造)
 */
public class SingletonFactory {
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    /**
     * Synchronized on the class, so two threads asking for the same class get the same object.
     */
    public static synchronized <T> T getInstance(Class<T> cls) {
        Object instance = instances.get(cls);
        if (instance == null) {
            try {
                // Needs an accessible no-argument constructor. A failure is rethrown unchecked and
                // nothing is cached, so a later call tries again.
                instance = cls.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            instances.put(cls, instance);
        }
        return cls.cast(instance);
    }
}
