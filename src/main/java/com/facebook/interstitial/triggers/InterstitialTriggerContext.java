/*
 * Wraps a name-to-value map stored as passed, not copied, so later changes to that map show
 * through.
 */
package com.facebook.interstitial.triggers;

import java.util.Map;

/** The values an interstitial trigger comes with, by name. */
public final class InterstitialTriggerContext {
    public final Map<String, String> values;

    public InterstitialTriggerContext(Map<String, String> values) {
        this.values = values;
    }
}
