/*
 * Holds the injector and the maximum view count given at construction, together with a map that
 * starts empty.
 */
package com.facebook.clientsideranking.recentvpvs;

import app.selfupdate.Injector;

import java.util.HashMap;
import java.util.Map;

/**
 * The recent-views caches of the client-ranked feeds (service 8455): the injector their
 * preferences come from, the persistent cache of each cache id, and how many views a cache keeps.
 */
public final class RecentVPVsManager {
    public final Injector A00;
    public final Map A01 = new HashMap();
    public final int A02;

    public RecentVPVsManager(Injector injector, int maxViews) {
        this.A00 = injector;
        this.A02 = maxViews;
    }
}
