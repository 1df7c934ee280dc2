/*
 * Checks the shop screen against a server started fresh for each test. A logged-in user gets a web
 * page whose address carries the user id and the token the server holds for that user. Its share
 * panel opens and closes. A visitor gets a toast and is sent to log in, and the shop screen
 * finishes.
 */
package com.jallazo.aijia_1.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.olds.StoreActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The shop page: the web shop the server signs the user into. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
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
    public void loadsTheShopTheServerSignsTheUserIntoAndOffersToShareIt() throws Exception {
        AppDriver.logIn("13800000001", "123456");
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        WebView web = (WebView) store.findViewById(R.id.web);
        // The address is set only after the app's request is answered, so the test waits for it
        // rather than reading it at once.
        AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        // The expected token is read from the server's own users row, so the test never hard-codes
        // it.
        String token = Old.rows(server, "users", "usr_id", "1").get(0).get("usr_token").getAsString();
        assertEquals(server.url() + "/pages/shop?uid=1&token=" + token, shadowOf(web).getLastLoadedUrl());
        store.findViewById(R.id.right).performClick();
        assertEquals(View.VISIBLE, store.findViewById(R.id.shareLayout).getVisibility());
        // Back closes the share panel, which hides the backdrop as well.
        store.onBackPressed();
        assertEquals(View.GONE, store.findViewById(R.id.bg).getVisibility());
    }

    @Test
    public void aVisitorIsSentToLogInFirst() {
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The "store" login tag is what the login screen receives from the shop screen.
        assertEquals("store", AppDriver.follow(store, LoginMixActivity.class).getIntent().getStringExtra("loginTag"));
        assertTrue(store.isFinishing());
    }
}
