/*
 * Holds a per-application handler with a ScopeState, a listener list and an Android log helper.
 * A05 is a static slot for the single instance, which nothing here fills.
 */
package com.facebook.liveset.feed;

import android.util.Log;

import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

import com.facebook.inject.APAProviderShape0S0000000;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Receives the important stories the live subscription pushes and hands them, as feed edges, to
 * the subscribed feeds (listeners). One per application, held in A05.
 */
public class ImportantStoryWithVpvHandler {

    /** The handler's log. */
    public static final class HandlerLog {
        private static final String TAG = "ImportantStoryWithVpvHandler";

        public void logFormatted(String format, Object... args) {
            // Passing null args logs the format text untouched. Otherwise, formatting uses
            // Locale.US so that numbers print the same on every device locale: %.1f of 2.5 gives
            // "2.5", not "2,5".
            Log.i(TAG, args == null ? format : String.format(Locale.US, format, args));
        }

        public void logError(String message, Throwable error) {
            Log.e(TAG, message, error);
        }
    }

    /**
     * volatile, so an instance stored from one thread is seen by readers on other threads without
     * locking.
     */
    public static volatile ImportantStoryWithVpvHandler A05;

    public final ScopeState scopeState;
    /** The subscribed feeds; changed and iterated under this handler's lock. */
    public final List listeners = new ArrayList();
    public final HandlerLog logger = new HandlerLog();

    public ImportantStoryWithVpvHandler(Injector injector, APAProviderShape0S0000000 subscriberProvider) {
        this.scopeState = new ScopeState(2, injector);
    }
}
