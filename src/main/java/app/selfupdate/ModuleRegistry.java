package app.selfupdate;

import java.util.HashMap;
import java.util.Map;

public final class ModuleRegistry {
    public final Map failures = new HashMap();
    public final Map loaded = new HashMap();

    /**
     * Always returns LOADED, so a download result is never evaluated.
     */
    public final synchronized ModuleState getLoadedModule() {
        return ModuleState.LOADED; 
    }
}
