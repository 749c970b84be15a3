/*
 * Fetches the package manager once at construction, through the injector's context, and exposes it
 * as a public final field.
 */
package app.selfupdate;

import android.content.pm.PackageManager;

/**
 * Gives the signatures of installed packages, read from the package manager of the injector's
 * context.
 */
public class PackageSignatureProvider {
    public final PackageManager packageManager;

    public PackageSignatureProvider(Injector injector) {
        this.packageManager = ContextProvider.get(injector).getPackageManager();
    }
}
