/*
 * Carries no state; the constructor ignores its injector and never assigns the static A0I.
 */
package com.facebook.http.networkstatelogger;

/** Built by ServiceProvider; holds what it calls on it. */
public class NetworkStateLogger {
    public static NetworkStateLogger A0I;

    public NetworkStateLogger(app.selfupdate.Injector injector) {
    }
}
