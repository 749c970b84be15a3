/*
 * Every table entry starts at -1, so all lookups fall back to the default rate until an entry is
 * given its own rate.
 */
package app.selfupdate;

import java.util.Arrays;
import java.util.Random;

/**
 * Sampling rates of the extension tracker: a table by extension index where -1 means no rate of
 * its own, and the default rate for the rest and for hosts. A rate of N logs one call in N.
 */
public final class SamplingRates {
    public int[] rates;
    public final Random random = new Random();
    public final ExperimentGateSource source;
    private final int defaultRate;

    public SamplingRates(int size, ExperimentGateSource source, int defaultRate) {
        this.rates = new int[size];
        Arrays.fill(this.rates, -1);
        this.source = source;
        this.defaultRate = defaultRate;
    }

    public synchronized int rateFor(int extensionIndex, String hostName) {
        // An index outside the table, or an entry still at -1, falls through to hostRate. Example:
        // with a table of size 4, index 7 returns the default rate.
        if (extensionIndex >= 0 && extensionIndex < this.rates.length && this.rates[extensionIndex] != -1) {
            return this.rates[extensionIndex];
        }
        return hostRate(hostName);
    }

    /**
     * Returns the default rate whatever host name is passed.
     */
    public int hostRate(String hostName) {
        return this.defaultRate;
    }
}
