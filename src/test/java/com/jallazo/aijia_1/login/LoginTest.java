package com.jallazo.aijia_1.login;

import static org.junit.Assert.assertEquals;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Logging in through the login screen and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logInStoresTheUserTheServerHolds() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        UserInfo user = new SQLiteDataBaseManager(RuntimeEnvironment.getApplication()).getUserInfo();
        assertEquals("13800000001", user.getTel());
    }
}
