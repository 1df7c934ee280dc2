package com.jallazo.aijia_1.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started service the launch screens and every finishing BaseActivity start. It does no work of
 * its own, is not restarted after the process dies and offers no binding.
 */
public class MessageService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
