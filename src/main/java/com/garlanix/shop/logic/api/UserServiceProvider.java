/*
 * Hands out a UserService by asking SingletonFactory for the UserRepository class instance, typed
 * as the service interface.
 */
package com.garlanix.shop.logic.api;

import com.garlanix.shop.logic.api.service.UserService;
import com.garlanix.shop.logic.user.UserRepository;
import com.garlanix.shop.util.SingletonFactory;

public class UserServiceProvider {

    public static UserService getUserService(){
        return SingletonFactory.getInstance(UserRepository.class);
    }
}
