/*
 * Opening the share callback screen is enough for it to finish.
 */
package com.jallazo.aijia_1.old;

import static org.junit.Assert.assertTrue;

import com.jallazo.aijia_1.WBShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screen Weibo returns to after a share. */
@RunWith(RobolectricTestRunner.class)
public class WBShareTest {

    @Test
    public void theShareCallbackScreenClosesOnceReached() {
        assertTrue(Robolectric.buildActivity(WBShareActivity.class).setup().get().isFinishing());
    }
}
