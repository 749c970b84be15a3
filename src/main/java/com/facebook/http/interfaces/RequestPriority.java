/*
 * Orders three request priorities. A03 and A04 are aliases of the first two constants, and LOW has
 * no alias.
 */
package com.facebook.http.interfaces;

/**
 * How urgently an HTTP request should be served. {@code A03} is the priority of a request the
 * user asked for (request priority 1), {@code A04} that of any other.
 */
public enum RequestPriority {
    INTERACTIVE,
    NON_INTERACTIVE,
    LOW;

    public static final RequestPriority A03 = INTERACTIVE;
    public static final RequestPriority A04 = NON_INTERACTIVE;
}
