package com.jallazo.aijia_1.server;

/** Stand-in for the app's server: the bizs of the home tab and its screens, named as in Api. */
public class HomeApi extends Api {

    HomeApi(Store db) {
        super(db);
    }
}
