package com.jallazo.aijia_1.bean;

/**
 * Data-sync state kept in DataHandle; the app stores and passes it on but reads no field of it.
 */
public class SyncEntity {
}
