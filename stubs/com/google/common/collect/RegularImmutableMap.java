// Stands in for Guava's package-private com.google.common.collect.RegularImmutableMap, which the app
// had made public to read its empty map (EMPTY, also named A03 in the app's build). It replaces the
// Guava class on the class path, so it keeps every member Guava itself calls (create,
// createHashTableOrThrow, get), with Guava's contract: entries in insertion order, no null keys or
// values, a duplicate key rejected unless a builder takes note of it and keeps the last value.
package com.google.common.collect;

import java.util.Arrays;
import java.util.Map;

public final class RegularImmutableMap<K, V> extends ImmutableMap<K, V> {
    public static final ImmutableMap<Object, Object> EMPTY = new RegularImmutableMap<>(new int[0], new Object[0], 0);
    public static final ImmutableMap<Object, Object> A03 = EMPTY;

    private static final long serialVersionUID = 0;

    /** Open-addressing table of entry index + 1 (0 is a free slot), sized a power of two. */
    private final transient Object hashTable;
    final transient Object[] alternatingKeysAndValues;
    private final transient int size;

    private RegularImmutableMap(Object hashTable, Object[] alternatingKeysAndValues, int size) {
        this.hashTable = hashTable;
        this.alternatingKeysAndValues = alternatingKeysAndValues;
        this.size = size;
    }

    static <K, V> RegularImmutableMap<K, V> create(int n, Object[] alternatingKeysAndValues) {
        return create(n, alternatingKeysAndValues, null);
    }

    /**
     * The map of the first n key-value pairs. A repeated key throws, unless a builder is given: the
     * builder then notes the duplicate and the key keeps its first position with its last value.
     */
    @SuppressWarnings("unchecked")
    static <K, V> RegularImmutableMap<K, V> create(int n, Object[] alternatingKeysAndValues, ImmutableMap.Builder<K, V> builder) {
        if (n == 0) {
            return (RegularImmutableMap<K, V>) EMPTY;
        }
        Object[] entries = Arrays.copyOf(alternatingKeysAndValues, 2 * n);
        int[] table = new int[tableSize(n)];
        int kept = 0;
        for (int i = 0; i < n; i++) {
            Object key = entries[2 * i];
            Object value = entries[2 * i + 1];
            CollectPreconditions.checkEntryNotNull(key, value);
            int found = find(table, entries, 0, key);
            if (found >= 0) {
                if (builder == null) {
                    throw duplicate(key, entries[2 * found + 1], value);
                }
                builder.duplicateKey = new ImmutableMap.Builder.DuplicateKey(key, entries[2 * found + 1], value);
                entries[2 * found + 1] = value;
                continue;
            }
            entries[2 * kept] = key;
            entries[2 * kept + 1] = value;
            insert(table, key, kept);
            kept++;
        }
        return new RegularImmutableMap<>(table, kept == n ? entries : Arrays.copyOf(entries, 2 * kept), kept);
    }

    /** The table of n entries whose keys are at keyOffset of each pair; a repeated key throws. */
    static Object createHashTableOrThrow(Object[] alternatingKeysAndValues, int n, int tableSize, int keyOffset) {
        int[] table = new int[Math.max(tableSize, tableSize(n))];
        for (int i = 0; i < n; i++) {
            Object key = alternatingKeysAndValues[2 * i + keyOffset];
            Object value = alternatingKeysAndValues[2 * i + (keyOffset ^ 1)];
            CollectPreconditions.checkEntryNotNull(key, value);
            int found = find(table, alternatingKeysAndValues, keyOffset, key);
            if (found >= 0) {
                throw duplicate(key, alternatingKeysAndValues[2 * found + (keyOffset ^ 1)], value);
            }
            insert(table, key, i);
        }
        return table;
    }

    /** The value paired with key (keys at keyOffset of each pair), or null. */
    static Object get(Object hashTable, Object[] alternatingKeysAndValues, int size, int keyOffset, Object key) {
        if (key == null || size == 0) {
            return null;
        }
        int found = find((int[]) hashTable, alternatingKeysAndValues, keyOffset, key);
        return found < 0 ? null : alternatingKeysAndValues[2 * found + (keyOffset ^ 1)];
    }

    private static int tableSize(int n) {
        int size = 2;
        while (size < 2 * n) {
            size <<= 1;
        }
        return size;
    }

    private static int find(int[] table, Object[] entries, int keyOffset, Object key) {
        if (table.length == 0) {
            return -1;
        }
        int mask = table.length - 1;
        for (int slot = Hashing.smear(key.hashCode()) & mask; ; slot = (slot + 1) & mask) {
            int index = table[slot] - 1;
            if (index < 0) {
                return -1;
            }
            if (key.equals(entries[2 * index + keyOffset])) {
                return index;
            }
        }
    }

    private static void insert(int[] table, Object key, int index) {
        int mask = table.length - 1;
        int slot = Hashing.smear(key.hashCode()) & mask;
        while (table[slot] != 0) {
            slot = (slot + 1) & mask;
        }
        table[slot] = index + 1;
    }

    private static IllegalArgumentException duplicate(Object key, Object value1, Object value2) {
        return new IllegalArgumentException("Multiple entries with same key: " + key + "=" + value1 + " and " + key + "=" + value2);
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public V get(Object key) {
        return (V) get(hashTable, alternatingKeysAndValues, size, 0, key);
    }

    @Override
    @SuppressWarnings("unchecked")
    ImmutableSet<Map.Entry<K, V>> createEntrySet() {
        ImmutableSet.Builder<Map.Entry<K, V>> entries = ImmutableSet.builderWithExpectedSize(size);
        for (int i = 0; i < size; i++) {
            entries.add(Maps.immutableEntry((K) alternatingKeysAndValues[2 * i], (V) alternatingKeysAndValues[2 * i + 1]));
        }
        return entries.build();
    }

    @Override
    @SuppressWarnings("unchecked")
    ImmutableSet<K> createKeySet() {
        ImmutableSet.Builder<K> keys = ImmutableSet.builderWithExpectedSize(size);
        for (int i = 0; i < size; i++) {
            keys.add((K) alternatingKeysAndValues[2 * i]);
        }
        return keys.build();
    }

    @Override
    @SuppressWarnings("unchecked")
    ImmutableCollection<V> createValues() {
        ImmutableList.Builder<V> values = ImmutableList.builderWithExpectedSize(size);
        for (int i = 0; i < size; i++) {
            values.add((V) alternatingKeysAndValues[2 * i + 1]);
        }
        return values.build();
    }

    @Override
    boolean isPartialView() {
        return false;
    }
}
