package com.jallazo.aijia_1.server;

/** Stand-in for the app's server: the bizs of the find tab, posts and cases, named as in Api. */
public class FindApi extends Api {

    FindApi(Store db) {
        super(db);
    }
}
