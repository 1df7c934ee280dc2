package com.jallazo.aijia_1.account;

import static com.jallazo.aijia_1.account.Screen.logIn;
import static com.jallazo.aijia_1.account.Screen.tap;
import static com.jallazo.aijia_1.account.Screen.tapUntilToast;
import static com.jallazo.aijia_1.account.Screen.text;
import static com.jallazo.aijia_1.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.mine.BindPhoneActivity;
import com.jallazo.aijia_1.mine.old.MineSetActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rebinding the phone from the settings: unbind the old number with its code, then bind a new one with its code. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        // Every test starts as the seeded user on a new server and a fresh install.
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the phone binding from the settings and rebinds the user's phone to the new number. */
    private void rebind(String newPhone) throws Exception {
        MineSetActivity set = SettingsTest.openSettings();
        tap(set, R.id.changephone);
        BindPhoneActivity bind = AppDriver.follow(set, BindPhoneActivity.class);
        assertEquals("更换绑定", text(bind, R.id.title));
        // The phone field starts filled with the current number.
        assertEquals("13800000001", text(bind, R.id.et_phone));
        tap(bind, R.id.btn_register);
        // An empty code is refused with a toast before any code is requested.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tapUntilToast(bind, R.id.btn_getcode, "验证码短信发送成功，请注意查收");
        type(bind, R.id.et_code, "000000");
        tapUntilToast(bind, R.id.btn_register, "验证码错误");
        type(bind, R.id.et_code, server.lastSmsCode("13800000001"));
        tapUntilToast(bind, R.id.btn_register, "现在绑定新手机号");

        // The button label switches once the old number has been checked.
        assertEquals("绑定新手机号", text(bind, R.id.btn_register));
        type(bind, R.id.et_phone, newPhone);
        tapUntilToast(bind, R.id.btn_getcode, "验证码短信发送成功，请注意查收");
        type(bind, R.id.et_code, server.lastSmsCode(newPhone));
        tapUntilToast(bind, R.id.btn_register, "绑定成功！");
        assertTrue(bind.isFinishing());
    }

    @Test
    public void rebindsThePhoneWhichBecomesTheLoginName() throws Exception {
        rebind("13900000003");
        // The password is unchanged, so the new number logs in with 123456.
        logIn("13900000003", "123456", "登录成功");
    }

    @Test
    public void weChatUserRebindsThePhoneOnly() throws Exception {
        MySharedPreferences.getIns().putBoolean("isWxLogin_", true);
        rebind("13900000004");
        JsonObject user = Screen.rows(server, "users", "usr_id", "1").get(0);
        assertEquals("13900000004", user.get("usr_tel").getAsString());
        // With the WeChat flag set, only usr_tel changes and the username stays the old number.
        assertEquals("13800000001", user.get("usr_username").getAsString());
    }
}
