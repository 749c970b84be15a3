/*
 * Three abstract key builders plus defaults under other names that forward to them unchanged, so
 * implementing serializeItems, configKeyFor and keyFor covers all six methods.
 */
package app.selfupdate;

/** The keys of a bootstrap search result (service 17945), under the names the callable uses. */
public interface ResultStringBuilder {
    String serializeItems(ViewerContext2 query);

    String configKeyFor(BootstrapConfig config, ViewerContext2 query);

    String keyFor(EntityKey key, ViewerContext2 query);

    default String buildSessionKey(ViewerContext2 query) {
        return serializeItems(query);
    }

    default String buildBlockKey(BootstrapConfig config, ViewerContext2 query) {
        return configKeyFor(config, query);
    }

    default String buildEntityKey(EntityKey key, ViewerContext2 query) {
        return keyFor(key, query);
    }
}
