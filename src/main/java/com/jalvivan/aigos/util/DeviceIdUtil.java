/*
 * Gives the app one random identifier per install, kept in a private preferences file and returned
 * unchanged by every later call.
 */
package com.jalvivan.aigos.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvivan.aigos.App;

import java.util.UUID;

public class DeviceIdUtil {
    /**
     * A random id made on first use and kept in prefs "device", so it stays the same on one device.
     */
    public static synchronized String getDeviceUUID() {
        SharedPreferences sp = App.getContext().getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = sp.getString("uuid", null);
        if (id == null) {
            // Only the first call in a fresh install gets here; apply updates the in-memory
            // preferences at once, and the class-level lock keeps two concurrent first callers
            // from making different ids.
            id = UUID.randomUUID().toString();
            sp.edit().putString("uuid", id).apply();
        }
        return id;
    }
}
