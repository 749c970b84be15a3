/*
 * Built through getInstance from the injector's context; isEnabled asks the package manager for
 * the store package and reports whether it is installed.
 */
package app.selfupdate;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Whether the update can be sent to the app store instead: the store app is installed.
 */
public final class UpdateEligibility {
    private static final String STORE_PACKAGE = "com.android.vending";
    private final Context context;

    private UpdateEligibility(Context context) {
        this.context = context;
    }

    public static UpdateEligibility getInstance(Injector injector) {
        return new UpdateEligibility(ContextProvider.get(injector));
    }

    public final boolean isEnabled() {
        try {
            // Only whether the lookup succeeds matters: the package info is discarded, and a
            // missing package shows up as NameNotFoundException.
            this.context.getPackageManager().getPackageInfo(STORE_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
