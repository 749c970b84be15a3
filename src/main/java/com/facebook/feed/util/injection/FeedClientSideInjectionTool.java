/*
 * Holds what a feed loader needs to put chosen units in front of an empty feed. inject stores the
 * list and switches the tool on only when the list has items, so passing an empty list switches
 * injection off. The settings and flags objects are created once with the tool and are shared by
 * every caller through their public fields.
 */
package com.facebook.feed.util.injection;

import app.selfupdate.InjectionFlags;
import app.selfupdate.InjectionSettings;
import app.selfupdate.Injector;
import app.selfupdate.ScopeState;

import com.google.common.collect.ImmutableList;

/**
 * Puts units of the developer's choice at the head of an empty feed (service 34333): while on
 * ({@link #A07}), the units in {@link #A06} are made into edges with the settings and flags given;
 * {@link #A00} numbers the edges made.
 */
public final class FeedClientSideInjectionTool {
    public final ScopeState A01;
    public final InjectionSettings A05 = new InjectionSettings();
    public final InjectionFlags A04 = new InjectionFlags();
    public final InjectedUnits A06 = new InjectedUnits();
    public volatile boolean A07;
    public int A00;

    public FeedClientSideInjectionTool(Injector injector) {
        this.A01 = new ScopeState(2, injector);
    }

    /** The units to inject. */
    public static final class InjectedUnits {
        public volatile ImmutableList injectedUnits = ImmutableList.of();
    }

    /** Injects the units into the next empty feed. */
    public void inject(ImmutableList units) {
        // The list is written before the switch, and both fields are volatile, so a reader that
        // sees A07 set by this call also sees the units that go with it.
        A06.injectedUnits = units;
        A07 = !units.isEmpty();
    }
}
