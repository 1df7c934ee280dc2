package com.jallazo.aijia_1.server;

/** Stand-in for the app's server: the bizs of the scheme tab and its screens, named as in Api. */
public class SchemeApi extends Api {

    SchemeApi(Store db) {
        super(db);
    }
}
