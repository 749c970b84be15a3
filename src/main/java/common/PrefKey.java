/*
 * Lets a key produce a child key by adding one path segment through forPath.
 */
package common;

import app.selfupdate.PrefKey2;

/**
 * A preference key that names the keys under it.
 */
public interface PrefKey {
    PrefKey2 forPath(String segment);
}
