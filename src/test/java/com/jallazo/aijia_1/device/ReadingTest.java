/*
 * Robolectric test of the recommended-reading list, built with only the scheme id the control
 * screens pass. It waits for the server's four readings, checks the first and last titles, and
 * follows a tap to the web screen with the article id.
 */
package com.jallazo.aijia_1.device;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.jallazo.aijia_1.AppDriver;
import com.jallazo.aijia_1.R;
import com.jallazo.aijia_1.bean.FArtilceBean;
import com.jallazo.aijia_1.control.RecommedReadingActivity;
import com.jallazo.aijia_1.home.ShowWebActivity;
import com.jallazo.aijia_1.server.Server;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recommended reading of the scheme in use, as the control screens open it. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Steps.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theSchemesReadingsAreListedAndOpen() throws Exception {
        // Only rcn_id is passed; the list is loaded from the server by it.
        Intent fromControl = new Intent(RuntimeEnvironment.getApplication(), RecommedReadingActivity.class).putExtra("rcn_id", "1");
        RecommedReadingActivity reading = Robolectric.buildActivity(RecommedReadingActivity.class, fromControl).setup().get();
        ListView lv = (ListView) reading.findViewById(R.id.xlistview);
        // Four readings, plus whatever header and footer views the list adds.
        AppDriver.waitFor(() -> lv.getAdapter().getCount() == 4 + lv.getHeaderViewsCount() + lv.getFooterViewsCount());
        // Position 1 holds the first reading and position 4 the last, so the single header takes
        // position 0.
        assertEquals("艾灸改善失眠的临床观察", ((FArtilceBean) lv.getItemAtPosition(1)).getIhe_title());
        assertEquals("颈椎不适的艾灸调理", ((FArtilceBean) lv.getItemAtPosition(4)).getIhe_title());
        lv.performItemClick(null, 1, 0);
        // Tapping the first reading opens the web screen with that reading's id, "3".
        assertEquals("3", AppDriver.follow(reading, ShowWebActivity.class).getIntent().getStringExtra("ihe_id"));
    }
}
