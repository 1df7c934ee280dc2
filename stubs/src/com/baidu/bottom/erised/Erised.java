// Stand-in for the Baidu Erised SDK (com.baidu.bottom.erised), not served by any registry: its
// start-up call, which has nothing to set up here.
package com.baidu.bottom.erised;

import android.content.Context;

public class Erised {

    public static void init(Context context, String tag) {
    }
}
