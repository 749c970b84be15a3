/*
 * A cache implements this to be dumped: it gives two debug maps, a name and a flag for dumps that
 * use much memory.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableMap;

/**
 * Writes out what a cache holds, for debugging: its debug info by name, supplemental info, and
 * whether dumping takes much memory.
 */
public interface CacheDumper {
    ImmutableMap getDebugInfo();

    ImmutableMap getSupplementalDebugInfo();

    boolean isMemoryIntensive();

    String getName();
}
