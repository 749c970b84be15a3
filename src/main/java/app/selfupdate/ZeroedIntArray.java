/*
 * Wraps an AtomicIntegerArray of the given length with every slot set to 0 in the constructor, and
 * a negative size throws.
 */
package app.selfupdate;

import java.util.concurrent.atomic.AtomicIntegerArray;

public final class ZeroedIntArray {
    public final AtomicIntegerArray counters;

    public ZeroedIntArray(int size) {
        counters = new AtomicIntegerArray(size);
        int length = counters.length();
        for (int i = 0; i < length; i++) {
            counters.set(i, 0);
        }
    }
}
