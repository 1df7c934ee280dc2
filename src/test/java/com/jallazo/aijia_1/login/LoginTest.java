/*
 * Tests logging in with a phone and password on NewLoginActivity against a freshly installed app
 * and a new server. It checks what a login stores: the user row in SQLite, the DataHandle user,
 * the isLogin_ preference, and the saved form with its username and empty password. It also covers
 * refusals for empty fields, a wrong password and an unknown name, and the mixed login screen's
 * options. Finally, a WeChat auth answer is delivered to WXEntryActivity, and only the open mixed
 * screen must act on it.
 */
package com.jallazo.aijia_1.login;

import static com.jallazo.aijia_1.account.Screen.tap;
import static com.jallazo.aijia_1.account.Screen.tapUntilToast;
import static com.jallazo.aijia_1.account.Screen.text;
import static com.jallazo.aijia_1.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.UserInfo;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MySharedPreferences;
import com.jallazo.aijia_1.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logging in through the login screens and the server stand-in. */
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
    public void logInStoresTheUserTheServerHoldsAndGoesToTheMainScreen() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        tapUntilToast(login, R.id.btn_login, "登录成功");
        // A login leaves the user in three places: the SQLite row, the DataHandle singleton and
        // the isLogin_ flag.
        UserInfo user = new SQLiteDataBaseManager(RuntimeEnvironment.getApplication()).getUserInfo();
        assertEquals("13800000001", user.getTel());
        assertEquals("小林", DataHandle.getIns().getUserInfo().getNickName());
        assertTrue(MySharedPreferences.getIns().getBoolean("isLogin_", false));
        assertEquals(MainTabActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoginFormRemembersTheNameButNotThePassword() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        // The saved login info keeps the name but stores the password as an empty string.
        assertEquals("", new SQLiteDataBaseManager(RuntimeEnvironment.getApplication()).getLoginInfo().get("password"));
        NewLoginActivity again = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        assertEquals("13800000001", text(again, R.id.et_username));
    }

    @Test
    public void emptyFieldsWrongPasswordAndUnknownNameAreRefused() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        // Empty fields are refused on the device, username first and then password, before any
        // request is made.
        tap(login, R.id.btn_login);
        assertEquals("用户名：", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_username, "13800000001");
        tap(login, R.id.btn_login);
        assertEquals("密码：", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "654321");
        // The wrong password is refused by the server.
        tapUntilToast(login, R.id.btn_login, "密码错误");
        // The password is left wrong, but an unknown name gets its own message.
        type(login, R.id.et_username, "13900000009");
        tapUntilToast(login, R.id.btn_login, "该账号不存在");
        // After every refusal, nothing about a login is stored.
        assertFalse(MySharedPreferences.getIns().getBoolean("isLogin_", false));
        assertNull(new SQLiteDataBaseManager(RuntimeEnvironment.getApplication()).getUserInfo());
    }

    @Test
    public void mixedLoginOffersPhoneAndRegisterAndSaysSoWithoutWeChat() {
        LoginMixActivity mix = Robolectric.buildActivity(LoginMixActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginMixActivity.class).putExtra("loginTag", "set")).setup().get();
        // WeChat is not installed under Robolectric, so the app only toasts and shows no progress
        // dialog.
        tap(mix, R.id.rl_wxlogin);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Passes when there is no dialog or when it is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tap(mix, R.id.tv_phone);
        assertEquals("set", AppDriver.follow(mix, NewLoginActivity.class).getIntent().getStringExtra("loginTag"));
        tap(mix, R.id.tv_register);
        assertTrue(AppDriver.follow(mix, RegisterActivity.class).getIntent().getBooleanExtra("isRegister", false));
        // The other login option only says the region is not available.
        tap(mix, R.id.rl_fblogin);
        assertEquals("该地区暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatsAnswerToTheLoginRequestLogsItsAccountIn() throws Exception {
        // A phone login screen created and destroyed first; the last check shows it does not react
        // to the WeChat login.
        NewLoginActivity phone = Robolectric.buildActivity(NewLoginActivity.class).setup().destroy().get();
        LoginMixActivity mix = Robolectric.buildActivity(LoginMixActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginMixActivity.class).putExtra("loginTag", "home")).setup().get();
        // A successful SendAuth answer with a code, as the WeChat SDK would deliver it to
        // WXEntryActivity.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-code-1";
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
        // The mixed screen finishes once the server has exchanged the code for an account.
        AppDriver.waitFor(() -> mix.isFinishing());
        assertTrue(MySharedPreferences.getIns().getBoolean("isLogin_", false));
        assertEquals("微信用户", DataHandle.getIns().getUserInfo().getNickName());
        assertEquals(MainTabActivity.class.getName(), shadowOf(mix).getNextStartedActivity().getComponent().getClassName());
        // Gives delayed work time to run before checking that the destroyed screen started
        // nothing.
        AppDriver.idle(500);
        assertNull(shadowOf(phone).getNextStartedActivity());
    }
}
