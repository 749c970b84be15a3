/*
 * Extends the dummy listener with a list shared across threads.
 */
package com.facebook.video.heroplayer.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The listener of a warmed-up player: the callbacks that HeroServicePlayerDummyListener queues for
 * it are kept in arrival order in its pending calls.
 */
public final class WarmUpPlayerListener extends HeroServicePlayerDummyListener {
    /**
     * Each single call on the list is synchronized, but iterating over it needs a synchronized
     * block on the list itself.
     */
    public final List<Object> pendingCalls = Collections.synchronizedList(new ArrayList<>());
}
