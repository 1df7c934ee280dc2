/*
 * Feeds JpushMessageActivity push intents and reads which activity it starts next. The open helper
 * builds a notification intent, whose title, alert and extras use JPushInterface keys, when the
 * action is show.toast_aiplus, and a custom-message intent with plain title, message and extras
 * keys otherwise. The extras JSON carries a key that selects the target screen and a value that is
 * passed on as an intent extra.
 */
package com.jallazo.aijia_1.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.JpushMessageActivity;
import com.jallazo.aijia_1.SchemeView.SchemeActivity;
import com.jallazo.aijia_1.SchemeView.SchemeDetailGroupActivity;
import com.jallazo.aijia_1.Socail.PostDetailActivity;
import com.jallazo.aijia_1.home.MyPlanDetailActivity;
import com.jallazo.aijia_1.mine.MessageCenterActivity;
import com.jallazo.aijia_1.newtab.MainTabActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

/** A push opens the message screen, which goes on to the screen its extras name. */
@RunWith(RobolectricTestRunner.class)
public class JpushMessageTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.freshInstall();
    }

    /**
     * Returns null when the message screen starts nothing, which the second test relies on.
     */
    private static Intent open(String action, String extras) {
        Intent push = new Intent().putExtra("action", action);
        if (action.equals("show.toast_aiplus")) {
            push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "提醒").putExtra(JPushInterface.EXTRA_ALERT, "该用方案了").putExtra(JPushInterface.EXTRA_EXTRA, extras);
        } else {
            push.putExtra("title", "提醒").putExtra("message", "该用方案了").putExtra("extras", extras);
        }
        return shadowOf(Robolectric.buildActivity(JpushMessageActivity.class, push).setup().get()).getNextStartedActivity();
    }

    @Test
    public void aNotificationGoesOnToTheScreenItsKeyNamesWithTheValue() {
        // Each row holds the push key, the expected screen and the extra that must carry "7", or
        // null where only the screen is checked; sle_id and tb_sun_reply_like both open
        // PostDetailActivity under sun_id, and mee_id passes its value as rpn_id.
        Object[][] routes = {{"ihe_id", MainTabActivity.class, null}, {"rcn_id", SchemeDetailGroupActivity.class, "rcn_id"},
                {"rpn_id", MyPlanDetailActivity.class, "rpn_id"}, {"sle_id", PostDetailActivity.class, "sun_id"},
                {"tb_sun_reply_like", PostDetailActivity.class, "sun_id"}, {"mee_id", MessageCenterActivity.class, "rpn_id"},
                {"sce_id", SchemeActivity.class, null}};
        for (Object[] route : routes) {
            Intent next = open("show.toast_aiplus", "{\"key\":\"" + route[0] + "\",\"value\":\"7\"}");
            assertEquals(((Class<?>) route[1]).getName(), next.getComponent().getClassName());
            if (route[2] != null) {
                assertEquals("7", next.getStringExtra((String) route[2]));
            }
        }
    }

    @Test
    public void aCustomMessageRoutesTheSameWayAndKeysWithoutAScreenOrBadExtrasStayHere() {
        // A custom message with rcn_id goes to SchemeDetailGroupActivity, like the notification
        // form.
        assertEquals(SchemeDetailGroupActivity.class.getName(), open("receive.pushmessage_aiplus", "{\"key\":\"rcn_id\",\"value\":\"2\"}").getComponent().getClassName());
        // A key with no screen, a missing value, a missing key and extras that are not JSON all
        // leave the message screen without starting anything.
        for (String extras : new String[] {"{\"key\":\"ihr_id\",\"value\":\"2\"}", "{\"key\":\"irl_id\"}", "{\"value\":\"2\"}", "not json"}) {
            assertNull(extras, open("receive.pushmessage_aiplus", extras));
        }
    }
}
