/*
 * Builds several screens directly, with only a fresh install and no server, and checks the title
 * and field each one sets when created. ExchangeActivity shows its count extra as given, and
 * UseShareActivity is reached from the right title button of MyCenterActivity, where its step text
 * starts empty.
 */
package com.jallazo.aijia_1.mine;

import com.jallazo.aijia_1.AppDriver;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.mine.nouse.ExchangeActivity;
import com.jallazo.aijia_1.mine.nouse.GetMoreActivity;
import com.jallazo.aijia_1.mine.nouse.SetActivity;
import com.jallazo.aijia_1.mine.nouse.UseShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens nothing opens any more, and the notice centre: each shows what its code sets when opened. */
@RunWith(RobolectricTestRunner.class)
public class UnusedScreensTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
    }

    @Test
    public void eachOpensWithWhatItsCodeSets() {
        // The count is passed as a string extra and must show in tv_count unchanged.
        ExchangeActivity exchange = Robolectric.buildActivity(ExchangeActivity.class, new Intent().putExtra("count", "120")).setup().get();
        assertEquals("积分兑换", Mine.text(exchange, R.id.title));
        assertEquals("120", Mine.text(exchange, R.id.tv_count));
        assertEquals("任务列表", Mine.text(Robolectric.buildActivity(GetMoreActivity.class).setup().get(), R.id.title));
        assertEquals("设置", Mine.text(Robolectric.buildActivity(SetActivity.class).setup().get(), R.id.title));
        assertEquals("通知中心", Mine.text(Robolectric.buildActivity(NoticeCenterActivity.class).setup().get(), R.id.title));
        MyCenterActivity center = Robolectric.buildActivity(MyCenterActivity.class).setup().get();
        UseShareActivity share = Mine.open(center, R.id.right_title, UseShareActivity.class);
        assertEquals("爱加运动", Mine.text(share, R.id.title));
        // The step text is empty right after opening.
        assertEquals("", Mine.text(share, R.id.tv_step));
    }
}
