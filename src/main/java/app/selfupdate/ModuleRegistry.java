package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRegistry {
    public final Map failures = new HashMap();
    public final Map loaded = new HashMap();

    /**
     * The state of a module whose load has ended without an error kept for it (loaded, or a
     * critical failure given the module as it is); null while it has not ended so, and then its
     * download is evaluated.
     */
    public final synchronized ModuleState getLoadedModule(String moduleName) {
        ModuleLoadFailure outcome = (ModuleLoadFailure) failures.get(moduleName);
        return outcome != null && outcome.exception == null ? ModuleState.LOADED : null;
    }
}
