/*
 * Fixed root plus a child key per id, e.g. root "/a/" and id "b" give "/a/b".
 */
package app.selfupdate;

/** Makes the preference keys of one store: each id gets the key under the store's root. */
public final class PrefKeyBuilder {
    private final PrefKey2 root;

    public PrefKeyBuilder(PrefKey2 root) {
        this.root = root;
    }

    public PrefKey2 lookup(String id) {
        return this.root.child(id);
    }
}
