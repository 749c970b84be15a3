// Stands in for com.facebook.profilo.core.ProvidersRegistry (Profilo, the maker's tracing library): the bits of the trace providers.
package com.facebook.profilo.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each trace provider, by name, its own bit; a trace enables providers by a mask of them.
 */
public final class ProvidersRegistry {
    private static final Map<String, Integer> BITS = new HashMap<>();

    private ProvidersRegistry() {
    }

    public static synchronized int getBitMaskFor(String providerName) {
        Integer bit = BITS.get(providerName);
        if (bit == null) {
            bit = 1 << BITS.size();
            BITS.put(providerName, bit);
        }
        return bit;
    }
}
