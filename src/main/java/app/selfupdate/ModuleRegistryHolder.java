/*
 * Holds one static ModuleRegistry, which every ModuleLoadRequest shares.
 */
package app.selfupdate;

public final class ModuleRegistryHolder {
    public final static ModuleRegistry REGISTRY = new ModuleRegistry();
}
