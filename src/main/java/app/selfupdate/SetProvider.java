/*
 * Pairs a static registry of member factories, grouped by integer key, with lazily built
 * per-instance sets. bind appends to the key's list; an instance's first iterator or size call
 * applies every factory for its key to its injector, keeps the results in binding order with equal
 * members merged, and serves that frozen set from then on. onResults fans signal results out to
 * those members.
 */
package app.selfupdate;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/**
 * The multibound set under one {@link PluginBindingKeys} key: the members bound under the key with
 * {@link #bind}, built from the injector on first use, in binding order. A key nothing is bound
 * under gives the empty set.
 */
public final class SetProvider<T> extends AbstractSet<T> implements shared.SinkProvider, ServiceSignalsLogger {
    /**
     * Shared across all instances; copy-on-write lists let bind add while another thread is
     * reading a key's factories.
     */
    private static final Map<Integer, List<Function<Injector, Object>>> MEMBERS = new ConcurrentHashMap<>();

    private final Injector injector;
    private final int key;
    private volatile Set<T> members;

    public SetProvider(Injector injector, int key) {
        this.injector = injector;
        this.key = key;
    }

    /** Binds one more member under the key; each set built afterwards holds it. */
    public static void bind(int key, Function<Injector, Object> member) {
        MEMBERS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(member);
    }

    private Set<T> members() {
        Set<T> set = this.members;
        if (set == null) {
            // Double-checked build: the unlocked read skips the lock once built, the re-read under
            // the lock keeps two threads from both building, and the volatile field makes the
            // finished set visible to other threads.
            synchronized (this) {
                set = this.members;
                if (set == null) {
                    set = new LinkedHashSet<>();
                    for (Function<Injector, Object> member : MEMBERS.getOrDefault(this.key, Collections.emptyList())) {
                        // Each factory runs once per instance; its result is cast unchecked to T.
                        set.add((T) member.apply(this.injector));
                    }
                    this.members = set = Collections.unmodifiableSet(set);
                }
            }
        }
        return set;
    }

    @Override
    public Iterator<T> iterator() {
        return members().iterator();
    }

    @Override
    public int size() {
        return members().size();
    }

    /** This set, as the client signals' sinks read it. */
    @Override
    public Set sinks() {
        return this;
    }

    /** Hands the gathered client signals to each signal logger bound in this set. */
    @Override
    public void onResults(Map results) {
        // Every member must be a SignalsLogger; any other member stops the loop with a
        // ClassCastException.
        for (T member : members()) {
            ((SignalsLogger) member).onResults(results);
        }
    }
}
