package app.selfupdate;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The megaphones (notices shown above a surface) by location (service 33653): the locations
 * being fetched and the megaphones fetched, each kept for the configured time.
 */
public final class MegaphoneFetcher {
    public final Set requestedLocations = ConcurrentHashMap.newKeySet();
    public final Map cache = new ConcurrentHashMap();
    public final Clock2 clock;
    public final MegaphoneQueryRunner queryRunner;
    /** How long a fetched megaphone is kept, in ms (nothing sets it: none is kept). */
    public long ttlMs;

    public MegaphoneFetcher(Injector injector) {
        this.clock = (Clock2) ServiceLocator.lookup(-1, 33585, injector);
        this.queryRunner = new MegaphoneQueryRunner(injector);
    }
}
