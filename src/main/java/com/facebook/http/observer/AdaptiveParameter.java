/*
 * Keeps one integer setting in step with connection quality. A01 parses the spec once into a
 * per-quality map. Each update then picks the map entry for the new quality, or the default, and
 * reports whether anything changed. currentValue and networkType are public, hold the last
 * update's results, and start as the default and null.
 */
package com.facebook.http.observer;

import app.selfupdate.ConnectionQuality;

import java.util.EnumMap;
import java.util.Map;

/**
 * A network setting whose value follows the connection quality. Its spec gives a value per
 * quality ("GOOD:3000,POOR:800"); a quality without one, or an unreadable spec, takes the default.
 */
public final class AdaptiveParameter {
    private final Map<ConnectionQuality, Integer> values = new EnumMap<>(ConnectionQuality.class);
    private final int defaultValue;
    public int currentValue;
    public Integer networkType;

    private AdaptiveParameter(int defaultValue) {
        this.defaultValue = defaultValue;
        this.currentValue = defaultValue;
    }

    /** Parses the spec; null or empty gives a parameter that always has the default. */
    public static AdaptiveParameter A01(String spec, int defaultValue) {
        AdaptiveParameter parameter = new AdaptiveParameter(defaultValue);
        if (spec != null) {
            for (String entry : spec.split(",")) {
                String[] pair = entry.trim().split(":");
                // Entries such as "GOOD" or "GOOD:1:2" have the wrong number of parts and are
                // dropped. An empty spec splits into one empty entry, which is dropped too.
                if (pair.length != 2) {
                    continue;
                }
                try {
                    // A quality named twice keeps its last value, because put overwrites.
                    parameter.values.put(ConnectionQuality.valueOf(pair[0].trim()), Integer.parseInt(pair[1].trim()));
                } catch (IllegalArgumentException e) {
                    // an unknown quality or a value that is no number is left out
                }
            }
        }
        return parameter;
    }

    /** Takes the value for the new quality; true when the value or the network type changed. */
    public boolean update(ConnectionQuality quality, Integer networkType) {
        Integer value = values.get(quality);
        int next = value != null ? value : defaultValue;
        // Example: with spec GOOD:3000 and default 500, a first update to POOR with network type 1
        // returns true, since the type went from null to 1, though the value stays 500. Repeating
        // that update returns false.
        boolean changed = next != currentValue || !java.util.Objects.equals(networkType, this.networkType);
        this.currentValue = next;
        this.networkType = networkType;
        return changed;
    }
}
