package app.selfupdate;

import com.facebook.zero.common.zerobalance.ZeroBalanceConfigs;

/**
 * The zero-balance configs of the carrier the device is on (service 9181). The carrier's ping
 * endpoint is the setting {@link #ENDPOINT_PROPERTY} (a base URL); its paid URL is /ping and its
 * free pixel /free_pixel. Without the setting there are no configs and no ping runs.
 */
public final class ZeroConfigStore {
    public static final String ENDPOINT_PROPERTY = "zero.balance.endpoint";
    /** Seconds that feed triggers wait after a ping. */
    public static final long DISABLE_INTERVAL_SECONDS = 60;

    public ZeroBalanceConfigs getConfigs() {
        String endpoint = System.getProperty(ENDPOINT_PROPERTY);
        if (StringUtils.isNullOrEmpty(endpoint)) {
            return null;
        }
        return new ZeroBalanceConfigs(endpoint + "/ping", endpoint + "/free_pixel", DISABLE_INTERVAL_SECONDS);
    }
}
