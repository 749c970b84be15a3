/*
 * Immutable pair set once at construction: A02 takes the surface and A05 the page size, which is
 * not range-checked.
 */
package com.facebook.ipc.stories.model;

/**
 * What a story viewer fetch asks for besides the bucket: the surface it is for ({@code A02}) and
 * how many stories a page holds ({@code A05}).
 */
public final class DataFetchMetadata {
    public final String A02;
    public final int A05;

    public DataFetchMetadata(String surface, int pageSize) {
        this.A02 = surface;
        this.A05 = pageSize;
    }
}
