/*
 * Holds a parsed server reply; of its three fields only result is exposed through a getter.
 */
package com.jalvivan.aigos.Bean;

/**
 * 服务器的通用回复：code、msg 和 result（登录时为 token）。
 */
public class BaseBean {
    private int code;
    private String msg;
    private String result;

    public String getResult() {
        return result;
    }
}
