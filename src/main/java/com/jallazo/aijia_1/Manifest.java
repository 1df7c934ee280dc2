/*
 * Exposes the app's custom JPush message permission name as a constant.
 */
package com.jallazo.aijia_1;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jallazo.aijia_1.permission.JPUSH_MESSAGE";
    }
}
