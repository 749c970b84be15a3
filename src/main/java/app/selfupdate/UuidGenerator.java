/*
 * Hands out random UUIDs from UUID.randomUUID; generate and create give the same kind of value,
 * and the private constructor blocks instances.
 */
package app.selfupdate;

import java.util.UUID;

/**
 * Random (version 4) UUIDs for request, session and upload ids.
 */
public final class UuidGenerator {
    private UuidGenerator() {
    }

    public static UUID generate() {
        return UUID.randomUUID();
    }

    public static UUID create() {
        return UUID.randomUUID();
    }
}
