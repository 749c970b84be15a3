/*
 * Holds one mutable set of seen keys that every instance shares, plus a per-instance injector
 * scope.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

public final class SeenKeysHolder {
    public static final Set seenKeys = new HashSet();
    public ScopeState injector;

    public SeenKeysHolder(Injector injector) {
        this.injector = new ScopeState(5, injector);
    }
}
