/*
 * Defines module state objects, with a shared LOADED instance for modules whose outcome is already
 * recorded.
 */
package app.selfupdate;

public final class ModuleState {
    public static final ModuleState LOADED = new ModuleState();
}
