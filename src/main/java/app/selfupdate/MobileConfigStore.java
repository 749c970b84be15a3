/*
 * getInstance ignores its injector argument and returns whatever AppConfigStore.getInstance
 * returns.
 */
package app.selfupdate;

/**
 * Feature flags read by name; an unset name reads false.
 */
public interface MobileConfigStore {

    static MobileConfigStore getInstance(Object injector) {
        return AppConfigStore.getInstance();
    }

    boolean isEnabled(String name);

    boolean isEnabledFlag(String name);
}
