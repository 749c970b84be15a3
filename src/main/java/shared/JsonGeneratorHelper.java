/*
 * Turns the checked IOException of a number write into an UncheckedIOException, so generated
 * serializers need no throws clauses.
 */
package shared;

import X.F49;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Number field writes of the generated serializers; an optional field is left out when null.
 */
public final class JsonGeneratorHelper {
    private JsonGeneratorHelper() {
    }

    public static void writeIntField(F49 generator, String name, int value) {
        try {
            generator.writeNumberField(name, value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void writeOptionalIntField(F49 generator, String name, Integer value) {
        // A null value writes nothing, not a JSON null, so the field is left out entirely. For
        // example, a null value produces no key at all.
        if (value != null) {
            writeIntField(generator, name, value);
        }
    }
}
