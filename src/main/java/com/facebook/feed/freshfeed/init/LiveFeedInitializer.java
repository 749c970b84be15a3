/*
 * A01 is volatile, so a loader set through A00 on one thread is seen by readers on other threads.
 */
package com.facebook.feed.freshfeed.init;

/** Holds the news feed loader the live feed starts on (service 8215); null after teardown. */
public class LiveFeedInitializer {
    public volatile Object A01;

    public void A00(Object loader) {
        this.A01 = loader;
    }
}
