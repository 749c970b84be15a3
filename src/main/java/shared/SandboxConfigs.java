/*
 * Derives both sandbox keys as children of one /sandbox/ root key. The class only holds constants
 * and cannot be instantiated.
 */
package shared;

import app.selfupdate.ConfigSource;
import app.selfupdate.PrefKey2;

/** The preference keys of the sandbox settings: the web tier and the web sandbox host. */
public final class SandboxConfigs {
    private static final PrefKey2 ROOT = new PrefKey2("/sandbox/");
    public static final ConfigSource WEB_TIER = ROOT.child("web_tier");
    public static final ConfigSource WEB_SANDBOX = ROOT.child("web_sandbox");

    private SandboxConfigs() {
    }
}
