package com.jallazo.aijia_1.server;

/** Stand-in for the app's server: the bizs of the control tab, devices and labs, named as in Api. */
public class ControlApi extends Api {

    ControlApi(Store db) {
        super(db);
    }
}
