/*
 * Drives three sharing screens under Robolectric: the recommend page reached from the mine tab,
 * WebViewActivity opened with QR-share extras, and WebViewActivity opened as a plain page with a
 * contact row. Only the first test starts the local server, so the server field stays null
 * elsewhere and tearDown checks for that before stopping it. The assertions read the last URL each
 * WebView was asked to load through its Robolectric shadow, so they check which address was
 * requested, not what a page rendered.
 */
package com.jallazo.aijia_1.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.login.LoginMixActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recommend page with its share sheet, and the web page screen with its share-QR panel and explanation page. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Null in tests that never start the server, which is why tearDown guards the stop call.
     */
    private Server server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Gives the most recent load only, so after a title-bar navigation it shows whether the screen
     * switched to the help page or went back to the first URL.
     */
    private static String loaded(WebViewActivity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void recommendPageShowsTheUsersPageAndSharesItsLink() throws Exception {
        AppDriver.freshInstall();
        server = AppDriver.startServer();
        MainTabActivity main = Mine.mineTab();
        Mine.tap(main, R.id.tv_tuijian);
        // A one-element array lets the lambda keep the intent it polls for; waitFor keeps calling
        // Mine.next until the mine tab has started an activity.
        Intent[] started = new Intent[1];
        AppDriver.waitFor(() -> (started[0] = Mine.next(main)) != null);
        // Robolectric records a started activity without launching it, so the recommend page is
        // built from the captured intent.
        AijiaTuijianActivity page = Robolectric.buildActivity(AijiaTuijianActivity.class, started[0]).setup().get();
        assertEquals("爱加推荐", Mine.text(page, R.id.title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().contains("/pages/recommend?uid=1"));
        Mine.tap(page, R.id.tv_share);
        AlertDialog sheet = (AlertDialog) AppDriver.latestDialog();
        // The share sheet holds five entries, and choosing the first one must end in the success
        // toast.
        assertEquals(5, sheet.getListView().getCount());
        shadowOf(sheet).clickOnItem(0);
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareQrPanelGoesToItsExplanationAndBack() throws Exception {
        AppDriver.freshInstall();
        // With these five extras the screen titles itself 我的分享 and shows the share-QR button, and
        // the shuoming URL is what the right-hand title button loads later.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/qr").putExtra("tags", "qrcode")
                .putExtra("shuoming", "http://127.0.0.1/qr-help").putExtra("qrcode", "http://127.0.0.1/qr.png").putExtra("stitle", "我的二维码");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("我的分享", Mine.text(web, R.id.title));
        assertEquals("http://127.0.0.1/qr", loaded(web));
        assertEquals(View.VISIBLE, web.findViewById(R.id.shareqrcode).getVisibility());
        Mine.tap(web, R.id.shareqrcode);
        assertEquals(View.VISIBLE, web.findViewById(R.id.shareLayout).getVisibility());
        // Tapping the dimmed background closes the share panel again.
        Mine.tap(web, R.id.bg);
        assertEquals(View.GONE, web.findViewById(R.id.shareLayout).getVisibility());

        // The right title button reloads the same WebView with the help URL and hides the QR
        // button; back then restores the first title, URL and button instead of closing the
        // screen.
        Mine.tap(web, R.id.right);
        assertEquals("二维码说明", Mine.text(web, R.id.title));
        assertEquals("http://127.0.0.1/qr-help", loaded(web));
        assertEquals(View.GONE, web.findViewById(R.id.shareqrcode).getVisibility());
        Mine.tap(web, R.id.back);
        assertEquals("我的分享", Mine.text(web, R.id.title));
        assertEquals("http://127.0.0.1/qr", loaded(web));
        assertEquals(View.VISIBLE, web.findViewById(R.id.shareqrcode).getVisibility());
    }

    @Test
    public void plainPageShowsItsUrlAndSendsAVisitorToLogInToConsult() throws Exception {
        AppDriver.freshInstall();
        // No one is logged in here, so tapping the contact row toasts a login request and starts
        // LoginMixActivity.
        Intent intent = new Intent().putExtra("url", "http://127.0.0.1/coupons").putExtra("showContact", true);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("详情", Mine.text(web, R.id.title));
        assertEquals("http://127.0.0.1/coupons", loaded(web));
        Mine.tap(web, R.id.ll_contact);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginMixActivity.class.getName(), Mine.next(web).getComponent().getClassName());
    }
}
