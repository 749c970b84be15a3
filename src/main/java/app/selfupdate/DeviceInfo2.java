/*
 * Three independent static heuristics, each returning false when it finds nothing: a VPN by
 * interface name, an emulator by build properties, root by build tags or a known su path. None
 * caches its answer, so each call reads the interfaces or the file system again.
 */
package app.selfupdate;

import android.os.Build;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts the risk signals report: an active VPN tunnel, an emulator build, a rooted system.
 */
public final class DeviceInfo2 {

    /**
     * Common locations of an su binary; isRooted stops at the first path that exists.
     */
    private static final String[] SU_PATHS = {
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su",
        "/su/bin/su", "/data/local/xbin/su", "/data/local/bin/su",
    };

    private DeviceInfo2() {
    }

    /** True when a network interface used by VPNs (tun, ppp, pptp, ipsec) is up. */
    public static boolean isVpnActive() {
        // getNetworkInterfaces can throw or return null, and Collections.list on null throws;
        // either way the catch below leads to false.
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = nif.getName();
                // Only interfaces that are up count, so a tun0 that is down is skipped and the
                // scan goes on.
                if (nif.isUp() && (name.startsWith("tun") || name.startsWith("ppp")
                        || name.startsWith("pptp") || name.startsWith("ipsec"))) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Interfaces cannot be listed: no VPN can be seen.
        }
        return false;
    }

    /** True for the SDK emulator's build (generic fingerprint, goldfish or ranchu hardware). */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.PRODUCT.startsWith("sdk");
    }

    /** True when the build is signed with test keys or an su binary is present. */
    public static boolean isRooted() {
        // A null TAGS falls through to the su path scan instead of deciding anything.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
