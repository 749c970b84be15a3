/*
 * Wraps the injector in an APAProviderShape0S0000000 bound to key 32929, built once for each
 * DialProvider.
 */
package app.selfupdate;

import com.facebook.inject.APAProviderShape0S0000000;

/**
 * The TV checks' service (32929) as the comm launch reads it: the provider a device's comm is made
 * with, an injector over the one the service was made with.
 */
public class DialProvider {
    public final APAProviderShape0S0000000 provider;

    public DialProvider(Injector injector) {
        this.provider = new APAProviderShape0S0000000(injector, 32929);
    }
}
