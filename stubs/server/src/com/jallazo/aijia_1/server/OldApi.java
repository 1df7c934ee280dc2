package com.jallazo.aijia_1.server;

/** Stand-in for the app's server: the bizs only the older entries send, named as in Api. */
public class OldApi extends Api {

    OldApi(Store db) {
        super(db);
    }
}
