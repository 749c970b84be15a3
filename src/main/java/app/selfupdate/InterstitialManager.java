/*
 * Hands out each first-use interstitial once, under a lock, and instantiates its class by
 * reflection.
 */
package app.selfupdate;

import java.util.HashSet;
import java.util.Set;

/** Hands out each first-use interstitial once per trigger (service 34262); null once it was given. */
public final class InterstitialManager {
    private final Set<String> given = new HashSet<>();

    public synchronized Object getEligibleInterstitial(String trigger, Class type) {
        // The key joins the trigger and the class name, for example "A/pkg.Foo". It is recorded
        // before construction, so a later attempt returns null even if this construction fails.
        if (!this.given.add(trigger + "/" + type.getName())) {
            return null;
        }
        try {
            // The type needs an accessible no-argument constructor; any reflective failure is
            // rethrown as IllegalArgumentException.
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
