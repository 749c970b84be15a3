/*
 * Holds a single cookie string, which is null until first set. It is volatile, so a value set on
 * one thread is read by the others.
 */
package com.facebook.reactivesocket;

/**
 * The routing cookie the gateway hands out, sent back on reconnection so the same host serves.
 */
public class RoutingCookieStore {
    private volatile String cookie;

    public String getRoutingCookie() {
        return cookie;
    }

    public void setRoutingCookie(String cookie) {
        this.cookie = cookie;
    }
}
