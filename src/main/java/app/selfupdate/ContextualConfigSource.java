/*
 * getValue returns a boxed Long, so that null can mean the config has no value for that context.
 */
package app.selfupdate;

/**
 * Answers contextual config values: the value of one named output of a config for a context, or
 * null when the config gives none for it.
 */
public interface ContextualConfigSource {
    Long getValue(long configKey, String name, ContextualKey key);
}
