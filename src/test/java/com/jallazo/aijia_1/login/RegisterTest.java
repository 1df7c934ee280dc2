/*
 * Tests RegisterActivity in both modes, chosen by the isRegister extra: registering a new phone
 * and resetting an existing password. Both use the SMS code the server issued, read back with
 * server.lastSmsCode. Each flow ends by logging in with the new credentials, which shows the
 * server stored them. Refusals are checked in the order the screen applies them: taken phone,
 * password missing or too short, code missing, code too short, and wrong code.
 */
package com.jallazo.aijia_1.login;

import static com.jallazo.aijia_1.account.Screen.tap;
import static com.jallazo.aijia_1.account.Screen.tapUntilToast;
import static com.jallazo.aijia_1.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registering and resetting the password with the SMS code the server stand-in issued. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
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

    /**
     * true opens registration, false opens the password reset.
     */
    private static RegisterActivity open(boolean isRegister) {
        return Robolectric.buildActivity(RegisterActivity.class, new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("isRegister", isRegister)).setup().get();
    }

    @Test
    public void registersWithTheIssuedCodeThenLogsIn() throws Exception {
        RegisterActivity register = open(true);
        type(register, R.id.et_phone, "13900000002");
        tapUntilToast(register, R.id.btn_getcode, "验证码短信发送成功，请注意查收");
        // Types the very code the server issued for this phone.
        type(register, R.id.et_code, server.lastSmsCode("13900000002"));
        type(register, R.id.et_password, "abc123");
        tapUntilToast(register, R.id.btn_register, "注册成功!现在就去登录吧");
        // A successful registration moves on to the login screen.
        AppDriver.follow(register, NewLoginActivity.class);
        AppDriver.logIn("13900000002", "abc123");
        assertEquals("13900000002", new SQLiteDataBaseManager(RuntimeEnvironment.getApplication()).getUserInfo().getTel());
    }

    @Test
    public void takenPhoneEmptyOrShortPasswordAndEmptyOrWrongCodeAreRefused() throws Exception {
        RegisterActivity register = open(true);
        type(register, R.id.et_phone, "13800000001");
        // A phone that already has an account is refused when a code is requested.
        tapUntilToast(register, R.id.btn_getcode, "该手机号已注册");
        type(register, R.id.et_phone, "13900000002");
        // The password is checked before the code.
        tap(register, R.id.btn_register);
        assertEquals("请输入密码哦", ShadowToast.getTextOfLatestToast());
        // Five characters are refused and six accepted, so the minimum is six.
        type(register, R.id.et_password, "abc12");
        tap(register, R.id.btn_register);
        assertEquals("密码长度至少6位哦", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_password, "abc123");
        // Once the password is valid, an empty code is refused.
        tapUntilToast(register, R.id.btn_register, "请输入验证码");
        // The button only becomes clickable once the code has five characters.
        type(register, R.id.et_code, "1234");
        assertFalse(register.findViewById(R.id.btn_register).isClickable());
        type(register, R.id.et_code, "12345");
        assertTrue(register.findViewById(R.id.btn_register).isClickable());
        // No code was issued to this phone, and the server refuses the typed one.
        tapUntilToast(register, R.id.btn_register, "验证码错误");
    }

    @Test
    public void resetsThePasswordWithTheIssuedCodeAfterAWrongOne() throws Exception {
        RegisterActivity reset = open(false);
        type(reset, R.id.et_phone, "13800000001");
        tapUntilToast(reset, R.id.btn_getcode, "验证码短信发送成功，请注意查收");
        type(reset, R.id.et_password, "newpw1");
        // A wrong code first, then the issued code, which shows the reset survives a failed try.
        type(reset, R.id.et_code, "00000");
        tapUntilToast(reset, R.id.btn_register, "验证码错误");
        type(reset, R.id.et_code, server.lastSmsCode("13800000001"));
        tapUntilToast(reset, R.id.btn_register, "密码重置成功!现在就去登录吧");
        AppDriver.follow(reset, NewLoginActivity.class);
        // Logging in with the new password shows the reset was stored.
        AppDriver.logIn("13800000001", "newpw1");
    }
}
