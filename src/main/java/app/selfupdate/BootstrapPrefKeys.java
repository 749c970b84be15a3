/*
 * The key is derived once, at class load, as a child of PrefsHolder.ROOT; the class cannot be
 * instantiated.
 */
package app.selfupdate;

/**
 * Preference keys of the search bootstrap.
 */
public final class BootstrapPrefKeys {
    /** Set once the entity store has been written. */
    public static final PrefKey2 HAS_WRITTEN_ENTITIES = PrefsHolder.ROOT.child("search/bootstrap/has_written_entities");

    private BootstrapPrefKeys() {
    }
}
