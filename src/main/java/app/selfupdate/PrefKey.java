/*
 * Immutable key type. Both child and forPath build a PrefKey2 by appending to this path.
 */
package app.selfupdate;

/**
 * A preference key: a path of segments under the root ("/"). A child key appends its segment to
 * the parent's path, so "/release/" + "last_fetched_ts" names one stored value, and every key
 * under "/release/" lies in that subtree.
 */
public class PrefKey implements common.PrefKey {
    public final String path;

    public PrefKey(String path) {
        this.path = path;
    }

    public PrefKey2 child(String segment) {
        // Plain concatenation adds no separator. "/release/" + "x" gives "/release/x", but
        // "/release" + "x" gives "/releasex", so a parent needs its trailing "/".
        return new PrefKey2(path + segment);
    }

    @Override
    public PrefKey2 forPath(String segment) {
        return child(segment);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only path, so a PrefKey and a PrefKey2 with the same path are
        // equal and match the same map entry.
        return o instanceof PrefKey && path.equals(((PrefKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path;
    }
}
