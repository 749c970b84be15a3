/*
 * Each key extends the previous one with a colon and one more part. For example, session s1, text
 * ab, config key k and id 7 give bootstrap:s1:ab, then bootstrap:s1:ab:k, then
 * bootstrap:s1:ab:k:7.
 */
package app.selfupdate;

/**
 * Builds the keys of a bootstrap search result (service 17945): the query's from its session token
 * and text, a module's from the query's and the module config, an entity's from its module's and
 * its id.
 */
public final class EntityStore implements ResultStringBuilder {

    public String serializeItems(ViewerContext2 query) {
        return StringUtils2.concat("bootstrap:", query.sessionToken, ":", query.getQueryString());
    }

    public String configKeyFor(BootstrapConfig config, ViewerContext2 query) {
        return StringUtils2.concat(serializeItems(query), ":", config.key());
    }

    public String keyFor(EntityKey key, ViewerContext2 query) {
        return StringUtils2.concat(configKeyFor(key.config, query), ":", key.entityId);
    }
}
