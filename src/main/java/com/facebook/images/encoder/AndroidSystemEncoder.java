/*
 * Carries no state; the constructor ignores its injector and never assigns the static A02.
 */
package com.facebook.images.encoder;

/** Built by ServiceProvider; holds what it calls on it. */
public class AndroidSystemEncoder {
    public static AndroidSystemEncoder A02;

    public AndroidSystemEncoder(app.selfupdate.Injector injector) {
    }
}
