/*
 * Each call gives a new Random with default seeding; instances are never shared between calls.
 */
package app.selfupdate;

import java.util.Random;

/**
 * Sources of random numbers for sampling.
 */
public final class RandomFactory {

    private RandomFactory() {
    }

    public static Random create() {
        return new Random();
    }
}
