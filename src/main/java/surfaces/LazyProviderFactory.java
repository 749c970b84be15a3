/*
 * Returns a provider that looks up AccountConfirmationData only when the provider is asked, so the
 * lookup waits until the flow needs the data.
 */
package surfaces;

import app.selfupdate.InjectProvider;
import app.selfupdate.Injector;

/** Gives the confirmation flow's data lazily. */
public final class LazyProviderFactory {
    private LazyProviderFactory() {
    }

    public static InjectProvider getInstance(Injector injector) {
        return () -> com.facebook.confirmation.model.AccountConfirmationData.getInstance(injector);
    }
}
