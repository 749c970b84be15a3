/*
 * Immutable, so instances can serve as hash keys. hashCode hashes the same three fields that
 * equals compares, which keeps the hashes of equal objects equal.
 */
package com.facebook.composer.publish.api.model;

import java.util.Objects;

/**
 * The bucket a story was just posted to, before the server has it: the owner's image URI
 * ({@code A00}), id ({@code A01}) and name ({@code A02}). Equal when all three are.
 */
public final class OptimisticBucketData {
    public final String A00;
    public final String A01;
    public final String A02;

    public OptimisticBucketData(String imageUri, String ownerId, String ownerName) {
        this.A00 = imageUri;
        this.A01 = ownerId;
        this.A02 = ownerName;
    }

    @Override
    public boolean equals(Object other) {
        // Also rejects null. The class is final, so instanceof cannot let a subclass break
        // symmetry, and Objects.equals treats two null fields as equal.
        if (!(other instanceof OptimisticBucketData)) {
            return false;
        }
        OptimisticBucketData that = (OptimisticBucketData) other;
        return Objects.equals(A00, that.A00) && Objects.equals(A01, that.A01) && Objects.equals(A02, that.A02);
    }

    @Override
    public int hashCode() {
        return Objects.hash(A00, A01, A02);
    }
}
