/*
 * The constructor ignores its injector, and this class itself never assigns the static A02.
 */
package com.facebook.publisher.init;

/** Built by ServiceProvider; holds what it calls on it. */
public class PublisherInitializer {
    public static PublisherInitializer A02;

    public PublisherInitializer(app.selfupdate.Injector injector) {
    }
}
