// Stand-in for Banner 1.4 (com.youth.banner), not served by any registry: the style and indicator
// position values Banner accepts (the app also passes them as the plain numbers 4 and 7).
package com.youth.banner;

public class BannerConfig {
    /** Circle indicator plus the page title. */
    public static final int CIRCLE_INDICATOR_TITLE = 4;
    /** Indicator at the right end of the bar. */
    public static final int RIGHT = 7;
}
