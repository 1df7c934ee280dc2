package com.jallazo.aijia_1.account;

import static com.jallazo.aijia_1.account.Screen.logIn;
import static com.jallazo.aijia_1.account.Screen.tap;
import static com.jallazo.aijia_1.account.Screen.tapUntilToast;
import static com.jallazo.aijia_1.account.Screen.text;
import static com.jallazo.aijia_1.account.Screen.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.data.DataHandle;
import com.jallazo.aijia_1.data.FDataHandle;
import com.jallazo.aijia_1.db.SQLiteDataBaseManager;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.login.NewLoginActivity;
import com.jallazo.aijia_1.mine.TuisongActivity;
import com.jallazo.aijia_1.mine.old.MineSetActivity;
import com.jallazo.aijia_1.server.Server;
import com.jallazo.aijia_1.util.MySharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen of a logged-in user: log out, change the password, push settings, contact and version. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        // Logging in through the real login screen gives the server a session and the app a cached
        // user.
        AppDriver.logIn("13800000001", "123456");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the settings as the mine tab does, once the contact details from about.read are shown. */
    static MineSetActivity openSettings() throws Exception {
        MineSetActivity set = Robolectric.buildActivity(MineSetActivity.class).setup().get();
        // The seeded phone number appearing shows that the about.read reply has reached the
        // screen.
        AppDriver.waitFor(() -> "400-000-0000".equals(text(set, R.id.tv_tell)));
        return set;
    }

    @Test
    public void logsOutThenLogsInAgain() throws Exception {
        MineSetActivity set = openSettings();
        tap(set, R.id.btnExit);
        // Logout clears all three places the user is kept: the login flag, the local database and
        // DataHandle's cache.
        assertFalse(MySharedPreferences.getIns().getBoolean("isLogin_", true));
        assertNull(new SQLiteDataBaseManager(RuntimeEnvironment.getApplication()).getUserInfo());
        assertNull(DataHandle.getIns().getUserInfo());
        LoginMixActivity mix = AppDriver.follow(set, LoginMixActivity.class);
        // Settings opened while logged out hide the exit button.
        assertEquals(View.GONE, openSettings().findViewById(R.id.btnExit).getVisibility());

        // tv_phone picks login by phone number from the mixed login screen.
        tap(mix, R.id.tv_phone);
        NewLoginActivity login = AppDriver.follow(mix, NewLoginActivity.class);
        type(login, R.id.et_username, "13800000001");
        type(login, R.id.et_password, "123456");
        tapUntilToast(login, R.id.btn_login, "登录成功");
        assertTrue(MySharedPreferences.getIns().getBoolean("isLogin_", false));
        assertEquals(View.VISIBLE, openSettings().findViewById(R.id.btnExit).getVisibility());
    }

    @Test
    public void changesThePasswordAfterRefusingAWrongOldOne() throws Exception {
        MineSetActivity set = openSettings();
        assertEquals(View.GONE, set.findViewById(R.id.changepwdView).getVisibility());
        tap(set, R.id.changePwdView);
        assertEquals(View.VISIBLE, set.findViewById(R.id.changepwdView).getVisibility());
        type(set, R.id.etPwd1, "000000");
        type(set, R.id.etPwd2, "abcdef");
        // While the confirmation is empty the button is not clickable; once it matches the new
        // password it becomes clickable.
        assertFalse(set.findViewById(R.id.btnChangePwd).isClickable());
        type(set, R.id.etPwd3, "abcdef");
        assertTrue(set.findViewById(R.id.btnChangePwd).isClickable());
        // The old password 000000 is wrong, so the server refuses the change.
        tapUntilToast(set, R.id.btnChangePwd, "原密码错误");
        type(set, R.id.etPwd1, "123456");
        tapUntilToast(set, R.id.btnChangePwd, "密码修改成功");
        // The panel closes after a short delay, which these 400 ms let run.
        AppDriver.idle(400);
        assertEquals(View.GONE, set.findViewById(R.id.changepwdView).getVisibility());
        assertEquals("设置", text(set, R.id.title));
        tap(set, R.id.back);
        assertTrue(set.isFinishing());

        // After the change the old password is refused and the new one is accepted.
        logIn("13800000001", "123456", "密码错误");
        logIn("13800000001", "abcdef", "登录成功");
    }

    @Test
    public void pushSettingsAreSavedAndReadBack() throws Exception {
        MineSetActivity set = openSettings();
        tap(set, R.id.pushView);
        TuisongActivity push = AppDriver.follow(set, TuisongActivity.class);
        CheckBox article = (CheckBox) push.findViewById(R.id.cb_article);
        // Both boxes start checked from the seeded user.
        assertTrue(article.isChecked() && ((CheckBox) push.findViewById(R.id.cb_plan)).isChecked());
        article.setChecked(false);
        tapUntilToast(push, R.id.right, "成功");
        assertTrue(push.isFinishing());
        // The saved flags reach FDataHandle's user asynchronously after the screen finishes.
        AppDriver.waitFor(() -> "0".equals(FDataHandle.getIns().getUserInfo().getIsPushArticle()));

        push = Robolectric.buildActivity(TuisongActivity.class).setup().get();
        // A new screen reads its boxes from the cached user, so the unchecked article box
        // persists.
        assertFalse(((CheckBox) push.findViewById(R.id.cb_article)).isChecked());
        assertTrue(((CheckBox) push.findViewById(R.id.cb_scheme)).isChecked());
    }

    @Test
    public void thePlanSwitchShowsAndChangesOnlyThePlanFlag() throws Exception {
        MineSetActivity set = openSettings();
        Switch plan = (Switch) set.findViewById(R.id.splitbutton2_4);
        // The switch starts unchecked until the server's plan flag of 1 has been applied.
        AppDriver.waitFor(plan::isChecked);
        tap(set, R.id.splitbutton2_4);
        // The tap sends only the plan flag; the server row is polled until it reads 0.
        AppDriver.waitFor(() -> "0".equals(Screen.rows(server, "users", "usr_id", "1").get(0).get("usr_is_push_plan").getAsString()));
        JsonObject user = Screen.rows(server, "users", "usr_id", "1").get(0);
        // The scheme and article flags remain 1, so the plan switch left them untouched.
        assertEquals("1", user.get("usr_is_push_scheme").getAsString());
        assertEquals("1", user.get("usr_is_push_article").getAsString());
    }

    @Test
    public void showsTheContactDetailsAndSaysTheVersionIsTheLatest() throws Exception {
        MineSetActivity set = openSettings();
        // The WeChat account and email come from the seeded about data.
        assertEquals("service_account", text(set, R.id.tv_weixin));
        assertEquals("service@app.example", text(set, R.id.tv_email));
        tap(set, R.id.rl_connect);
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_contact).getVisibility());
        assertEquals("当前版本：1.0", text(set, R.id.txtVersion));
        // The seeded latest version equals the app's 1.0, so the check reports it is already the
        // latest.
        tapUntilToast(set, R.id.checkverView, "已是最新版本");
    }
}
