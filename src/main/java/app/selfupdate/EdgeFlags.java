/*
 * Reads four boolean flags from the gatekeeper store by their ids when built and keeps them in
 * final fields, so changes in the store afterwards are not seen.
 */
package app.selfupdate;

/**
 * How ads channel edges are flagged when they become client edges: a base flag, and while the
 * flags are active, the active and extra flags. Read once from the config store.
 */
public final class EdgeFlags {
    static final long BASE_FLAG = 907000191L;
    static final long ACTIVE = 907000192L;
    static final long ACTIVE_FLAG = 907000193L;
    static final long ACTIVE_EXTRA_FLAG = 907000194L;

    public final boolean baseFlag;
    public final boolean active;
    public final boolean activeFlag;
    public final boolean activeExtraFlag;

    /**
     * All four are read unconditionally; nothing here ties activeFlag or activeExtraFlag to
     * active, so any gating happens where they are read.
     */
    public EdgeFlags(GatekeeperStore config) {
        this.baseFlag = config.getBoolean(BASE_FLAG);
        this.active = config.getBoolean(ACTIVE);
        this.activeFlag = config.getBoolean(ACTIVE_FLAG);
        this.activeExtraFlag = config.getBoolean(ACTIVE_EXTRA_FLAG);
    }
}
