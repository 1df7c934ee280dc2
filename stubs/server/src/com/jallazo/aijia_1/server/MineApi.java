package com.jallazo.aijia_1.server;

/** Stand-in for the app's server: the bizs of the mine tab and the personal screens, named as in Api. */
public class MineApi extends Api {

    MineApi(Store db) {
        super(db);
    }
}
