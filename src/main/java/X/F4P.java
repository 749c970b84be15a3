/*
 * Two-step JSON contract: A0G parses text into a tree, and A0P binds that tree to a class or
 * throws Dyd.
 */
package X;

import java.io.IOException;

/**
 * The JSON mapper as the streaming config parser reads it: parses JSON text into a tree
 * ({@link #A0G}) and binds a tree to a type ({@link #A0P}).
 */
public interface F4P {
    EOD A0G(String json) throws IOException;

    Object A0P(EOD tree, Class<?> type) throws Dyd;
}
