/*
 * Wraps the executor registered under id 34305 so that commands run one at a time, in the order
 * they are queued. A00 hands back the instance registered under 8364 instead of building a new
 * one.
 */
package com.facebook.api.feedcache.db.service;

import app.selfupdate.Injector;
import app.selfupdate.ServiceLocator;

import com.google.common.util.concurrent.MoreExecutors;

import java.util.concurrent.Executor;

/**
 * Runs the feed database's commands one after another, in the order given, off the calling
 * thread (service 8364).
 */
public class FeedDbCommandExecutor {
    private final Executor serial;

    public FeedDbCommandExecutor(Injector injector) {
        // Guava's sequential executor never runs two commands at once, even if the underlying
        // executor has many threads.
        this.serial = MoreExecutors.newSequentialExecutor((Executor) ServiceLocator.lookup(-1, 34305, injector));
    }

    public static FeedDbCommandExecutor A00(Injector injector) {
        return (FeedDbCommandExecutor) ServiceLocator.lookup(-1, 8364, injector);
    }

    /** Queues the command after the ones given before. */
    public void A03(Runnable command) {
        this.serial.execute(command);
    }
}
