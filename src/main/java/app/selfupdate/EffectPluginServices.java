/*
 * register adds a factory under an id; the factory ignores the injector it is given and builds a
 * new renderer on each call.
 */
package app.selfupdate;

/**
 * The services of the effect renderers and the instruction and playback plugins that the
 * code looks up by id.
 */
public final class EffectPluginServices {
    private EffectPluginServices() {
    }

    public static void register() {
        // The doodle renderer of live waves; one per owner, which keeps it in its slot.
        ServiceLocator.register(49293, injector -> new DoodleRenderer());
    }
}
