package app.selfupdate;

/**
 * The services of part P22 (TV discovery) that the code looks up by id.
 */
public final class P22Services {
    private P22Services() {
    }

    public static void register() {
        ServiceLocator.registerSingleton(33832, DeviceProbeHolder::new);
    }
}
