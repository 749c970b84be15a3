/*
 * Provides the IO priority controller and three tri-state user flags to the injector. The
 * controller is resolved once through memoization. Each flag is read from the app config store
 * every time a provider's get runs, so a config change shows up on the next read.
 */
package app.selfupdate;

import com.facebook.common.iopridi.IoPriorityController;
import com.facebook.common.util.TriState;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/**
 * The IO module's bindings: the IO priority controller, and the user's tri-state flags read from
 * the application's config store by name ("mobile_data_upgrade_opt_in", "internal_logging",
 * "trusted_user"; NO unless set).
 */
public final class IoModule {
    private IoModule() {
    }

    /** Sets the IO priority controller up before its users resolve it. */
    public static void initialize(Injector injector) {
        // Called before anything resolves the controller so it is already set up.
        IoPriorityController.A00(injector);
    }

    /** The IO priority controller, resolved on first use. */
    public static InjectLazy getLazy(Injector injector) {
        // Suppliers.memoize runs A00 on the first get and returns that same instance after that;
        // Guava's memoize is thread-safe.
        Supplier<IoPriorityController> controller = Suppliers.memoize(() -> IoPriorityController.A00(injector));
        return controller::get;
    }

    /** Whether the user opted in to downloading updates over mobile data. */
    public static InjectProvider getProvider(Injector injector) {
        return () -> flag("mobile_data_upgrade_opt_in");
    }

    /** Whether this is an internal build whose video logging is always on. */
    public static InjectProvider getInstance(Injector injector) {
        return () -> flag("internal_logging");
    }

    /** Whether the user is a trusted user. */
    public static InjectProvider createTrustedUserGate(Injector injector) {
        return () -> flag("trusted_user");
    }

    private static TriState flag(String name) {
        // TriState.valueOf maps true to YES and false to NO, so these flags never report UNSET.
        return TriState.valueOf(AppConfigStore.getInstance().isEnabled(name));
    }
}
