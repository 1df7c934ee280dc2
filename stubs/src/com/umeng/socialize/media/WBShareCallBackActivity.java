// Stand-in for the UMeng share SDK (com.umeng.socialize), not served by any registry: the screen
// Weibo returns to after a share; with no real sharing there is nothing to receive, so it closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
