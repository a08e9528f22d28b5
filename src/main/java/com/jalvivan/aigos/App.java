/*
 * Application subclass that keeps itself in a static field for getContext(), initialises the ad
 * manager holder and the event bus configuration, then creates the GtpClient on a separate thread
 * so onCreate returns without waiting for it.
 */
package com.jalvivan.aigos;

import android.app.Application;
import android.content.Context;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.jalvivan.aigos.remote.TTAdManagerHolder;
import com.alnolin.leelazero.GtpClient;

public class App extends Application {

    private static Context sInstance;
    /**
     * Stays null until the background thread started in onCreate has returned from
     * GtpClient.getInstance, so callers must handle null.
     */
    public GtpClient gtpClient = null;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        TTAdManagerHolder.init(this);
        LiveEventBus.config();
        new Thread(new Runnable() {
            @Override
            public void run() {
                gtpClient = GtpClient.getInstance(sInstance);
            }
        }).start();
    }

    public static Context getContext() {
        return sInstance;
    }
}
