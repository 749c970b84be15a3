/*
 * Thin wrapper over one private SharedPreferences file. Every read uses key.path as the Android
 * key and falls back to the given default. Writes go through a PrefsEditor built on the same
 * SharedPreferences object. Change listeners are wrapped in Android listeners that filter by path,
 * and the wrappers are held in a map here so they stay registered.
 */
package com.facebook.prefs.shared;

import android.content.Context;
import android.content.SharedPreferences;

import app.selfupdate.PrefKey;
import app.selfupdate.PrefsEditor;

import common.PreferenceChangeListener;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's preference store, kept in one Android SharedPreferences file; each value is stored
 * under its key's path. The short-named getters read what the editor's setters wrote:
 * {@code Arb} the boolean, {@code B5X} the int, {@code B8p} the long, {@code BLl} the string,
 * and {@code BUa} tells whether the key is set.
 */
public class FbSharedPreferences {
    /**
     * Name of the file on disk; changing it would start from an empty store rather than read the
     * values already saved.
     */
    public static final String FILE_NAME = "fb_shared_prefs";

    private final SharedPreferences prefs;
    private final Map<PreferenceChangeListener, List<SharedPreferences.OnSharedPreferenceChangeListener>> listeners =
            new ConcurrentHashMap<>();

    public FbSharedPreferences(Context context) {
        this.prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** The store is read from disk when it is built, so it is always ready. */
    public boolean isInitialized() {
        return true;
    }

    public boolean contains(PrefKey key) {
        return prefs.contains(key.path);
    }

    public boolean getBoolean(PrefKey key, boolean defaultValue) {
        // If the path holds a value of another type, Android's getter throws ClassCastException
        // rather than returning the default; the same holds for the other typed getters.
        return prefs.getBoolean(key.path, defaultValue);
    }

    public int getInt(PrefKey key, int defaultValue) {
        return prefs.getInt(key.path, defaultValue);
    }

    public long getLong(PrefKey key, long defaultValue) {
        return prefs.getLong(key.path, defaultValue);
    }

    public String getString(PrefKey key, String defaultValue) {
        return prefs.getString(key.path, defaultValue);
    }

    public boolean BUa(PrefKey key) {
        return contains(key);
    }

    public boolean Arb(PrefKey key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public int B5X(PrefKey key, int defaultValue) {
        return getInt(key, defaultValue);
    }

    public long B8p(PrefKey key, long defaultValue) {
        return getLong(key, defaultValue);
    }

    public String BLl(PrefKey key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public PrefsEditor edit() {
        return new PrefsEditor(prefs);
    }

    /**
     * Tells the listener when one of the keys is written or removed. The store keeps the
     * registration, since Android holds its own listeners weakly.
     */
    public void registerOnSharedPreferenceChangeListener(Set<? extends PrefKey> keys, PreferenceChangeListener listener) {
        // Android calls this for every change in the file, and the loop passes the change on only
        // when the changed path equals one of the watched keys' paths.
        SharedPreferences.OnSharedPreferenceChangeListener watcher = (changed, path) -> {
            for (PrefKey key : keys) {
                if (key.path.equals(path)) {
                    listener.onSharedPreferenceChanged(this, key);
                }
            }
        };
        // Registering the same listener again adds a second wrapper to its list, and the listener
        // is then told of each change once per registration.
        listeners.computeIfAbsent(listener, k -> new CopyOnWriteArrayList<>()).add(watcher);
        prefs.registerOnSharedPreferenceChangeListener(watcher);
    }

    /** Tells the listener when the value stored under the path is written or removed. */
    public void register(String path, PreferenceChangeListener listener) {
        // Wraps the bare path in a PrefKey so path-based callers share the key-set matching above.
        registerOnSharedPreferenceChangeListener(Collections.singleton(new PrefKey(path)), listener);
    }
}
