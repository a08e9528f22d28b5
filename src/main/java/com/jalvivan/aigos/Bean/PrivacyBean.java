/*
 * Holds a single url string parsed from a server reply, read through getUrl.
 */
package com.jalvivan.aigos.Bean;

/**
 * 用户协议页面的地址。
 */
public class PrivacyBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
