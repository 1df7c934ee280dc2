package com.jallazo.aijia_1.server;

/** Stand-in for the app's server: the bizs of the user's devices and the labs, named as in Api. */
public class DeviceApi extends Api {

    DeviceApi(Store db) {
        super(db);
    }
}
