package com.jalvivan.aigos.remote;

import android.content.Context;

/**
 * Stand-in for the ad SDK's holder (the SDK isn't served): init sets nothing up and no ads show.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
    }
}
