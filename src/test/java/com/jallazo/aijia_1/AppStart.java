package com.jallazo.aijia_1;

import android.support.v4.view.ViewPager;

import com.jallazo.aijia_1.device.DeviceStandIn;
import com.jallazo.aijia_1.newtab.MainTabActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start under Robolectric, its host here (README: mvn test -Dtest=AppStart): the real
 * AppApplication and FirstActivity, through the guide and the consent dialog to the main screen,
 * with the server stand-in running and the app pointed at it and the device stand-in in range, printing what each screen shows and writing target/start.png. Not a test: surefire runs it only
 * when named.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Server server = AppDriver.startServer();
        System.out.println("== server stand-in: " + server.url());
        System.out.println("== device stand-in in range: " + DeviceStandIn.install("YYL_MF", "C4:7F:51:00:12:34").mac);
        FirstActivity first = AppDriver.launch();
        System.out.println("== consent dialog:\n" + AppDriver.screenText(AppDriver.latestDialog().getWindow().getDecorView()));
        AppDriver.tap(AppDriver.latestDialog(), R.id.tv_positive);
        ((ViewPager) first.findViewById(R.id.viewpager)).setCurrentItem(4);
        first.findViewById(R.id.btnHome).performClick();
        MainTabActivity main = AppDriver.follow(first, MainTabActivity.class);
        AppDriver.idle(2000);
        System.out.println("== main screen:\n" + AppDriver.screenText(main.getWindow().getDecorView()));
        File shot = new File("target/start.png");
        AppDriver.screenshot(main, shot);
        System.out.println("== screenshot: " + shot.getAbsolutePath());
        server.stop();
    }
}
