package com.garlanix.shop.logic.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garlanix.shop.StandInTest;
import com.garlanix.shop.app.GCNShopApp;
import com.garlanix.shop.logic.api.UserServiceProvider;

import org.junit.Test;

public class UserRepositoryTest extends StandInTest {

    @Test
    public void loginWithTheRightPasswordBringsBackTheUserAndItsType() {
        Answer<Object> answer = new Answer<>();
        UserServiceProvider.getUserService().login("13800000002", "mgr12345", answer);

        assertEquals(1, answer.await().data);
        assertEquals(1, GCNShopApp.mUserInfo.getUserType());
        assertEquals("u1002", GCNShopApp.mUserInfo.getUserId());
        assertEquals("s2001", GCNShopApp.mUserInfo.getShopId());
    }

    @Test
    public void aBossLogsInByAccountNameAndIsItsOwnBusiness() {
        Answer<Object> answer = new Answer<>();
        UserServiceProvider.getUserService().login("goldboss", "boss1234", answer);

        assertEquals(1, answer.await().data);
        assertEquals(0, GCNShopApp.mUserInfo.getUserType());
        assertEquals("u1001", GCNShopApp.mUserInfo.getBusinessId());
    }

    @Test
    public void aWrongPasswordOrAnUnregisteredPhoneFails() {
        Answer<Object> wrong = new Answer<>();
        UserServiceProvider.getUserService().login("13800000002", "mgr99999", wrong);
        wrong.await();
        assertNull(wrong.data);
        assertEquals(2, wrong.code);

        Answer<Object> unknown = new Answer<>();
        UserServiceProvider.getUserService().login("13900000000", "mgr12345", unknown);
        unknown.await();
        assertNull(unknown.data);
        assertEquals(1, unknown.code);
        assertFalse(unknown.msg.isEmpty());
    }
}
