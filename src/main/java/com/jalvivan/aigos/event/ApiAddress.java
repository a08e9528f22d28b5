/*
 * Builds the local-host server base URL once, at class load, from the system property
 * aigos.api.port, or 18089 when the property is unset or not a number.
 */
package com.jalvivan.aigos.event;

/**
 * The server's address: this machine, on the port of the "aigos.api.port" setting.
 */
public class ApiAddress {
    public static int port() {
        return Integer.getInteger("aigos.api.port", 18089);
    }

    public static final String BASE_URL = "http://127.0.0.1:" + port() + "/";
}
