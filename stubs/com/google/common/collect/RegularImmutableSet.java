// Stands in for Guava's package-private com.google.common.collect.RegularImmutableSet, which the
// app had made public to read its empty set (EMPTY, named A05 in the app's build). It replaces the
// Guava class on the class path, so it keeps every member Guava itself calls (the constructor
// ImmutableSet builds with, EMPTY) with Guava's contract: the elements in insertion order, looked
// up through an open-addressing hash table of mask + 1 slots.
package com.google.common.collect;

public final class RegularImmutableSet<E> extends ImmutableSet<E> {
    public static final RegularImmutableSet<Object> EMPTY = new RegularImmutableSet<>(new Object[0], 0, new Object[0], 0, 0);
    public static final RegularImmutableSet<Object> A05 = EMPTY;

    private static final long serialVersionUID = 0;

    final transient Object[] elements;
    private final transient int hashCode;
    /** Each element at its smeared hash masked, or the next free slot after it. */
    final transient Object[] table;
    private final transient int mask;
    private final transient int size;

    RegularImmutableSet(Object[] elements, int hashCode, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashCode = hashCode;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public boolean contains(Object target) {
        if (target == null || table.length == 0) {
            return false;
        }
        for (int i = Hashing.smearedHash(target); ; i++) {
            Object candidate = table[i & mask];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(target)) {
                return true;
            }
        }
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public UnmodifiableIterator<E> iterator() {
        return asList().iterator();
    }

    @Override
    Object[] internalArray() {
        return elements;
    }

    @Override
    int internalArrayStart() {
        return 0;
    }

    @Override
    int internalArrayEnd() {
        return size;
    }

    @Override
    int copyIntoArray(Object[] dst, int offset) {
        System.arraycopy(elements, 0, dst, offset, size);
        return offset + size;
    }

    @Override
    ImmutableList<E> createAsList() {
        return ImmutableList.asImmutableList(elements, size);
    }

    @Override
    boolean isPartialView() {
        return false;
    }

    @Override
    public int hashCode() {
        return hashCode;
    }

    @Override
    boolean isHashCodeFast() {
        return true;
    }

    @Override
    Object writeReplace() {
        return super.writeReplace();
    }
}
