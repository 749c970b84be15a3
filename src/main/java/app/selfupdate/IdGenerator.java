/*
 * All three methods return a new random version-4 UUID from UUID.randomUUID on each call. They are
 * interchangeable, and nothing is cached.
 */
package app.selfupdate;

import java.util.UUID;

/**
 * Random unique ids for tracking and client-side items.
 */
public final class IdGenerator {
    private IdGenerator() {
    }

    public static UUID generate() {
        return UUID.randomUUID();
    }

    public static UUID newId() {
        return UUID.randomUUID();
    }

    public static UUID next() {
        return UUID.randomUUID();
    }
}
