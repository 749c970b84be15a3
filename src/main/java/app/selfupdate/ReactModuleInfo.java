/*
 * An immutable value with one public final field per module trait. All fields are set only by the
 * constructor, in argument order.
 */
package app.selfupdate;

/**
 * What a React package says of one of its native modules: the name the JavaScript side looks it up
 * by, the class that implements it, and how it is loaded.
 */
public final class ReactModuleInfo {
    public final String name;
    public final String className;
    public final boolean canOverrideExistingModule;
    public final boolean needsEagerInit;
    public final boolean hasConstants;
    public final boolean isCxxModule;
    public final boolean isTurboModule;

    /**
     * Two strings followed by five booleans, all positional. Swapping two booleans still compiles,
     * so the order here must match at every call.
     */
    public ReactModuleInfo(String name, String className, boolean canOverrideExistingModule,
            boolean needsEagerInit, boolean hasConstants, boolean isCxxModule, boolean isTurboModule) {
        this.name = name;
        this.className = className;
        this.canOverrideExistingModule = canOverrideExistingModule;
        this.needsEagerInit = needsEagerInit;
        this.hasConstants = hasConstants;
        this.isCxxModule = isCxxModule;
        this.isTurboModule = isTurboModule;
    }
}
