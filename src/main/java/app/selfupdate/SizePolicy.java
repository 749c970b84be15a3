/*
 * Immutable limits copied from a builder, so later changes to that builder leave an existing
 * policy unchanged.
 */
package app.selfupdate;

/**
 * Keeps a store directory in bounds: once its files take more than maxBytes, the least recently
 * changed ones are deleted until at most trimBytes remain.
 */
public final class SizePolicy {
    public final long maxBytes;
    public final long trimBytes;
    public final boolean enabled;

    /**
     * Package-private: outside this package a policy comes only from builder().build().
     */
    SizePolicy(SizePolicyBuilder builder) {
        this.maxBytes = builder.maxBytes;
        this.trimBytes = builder.trimBytes;
        this.enabled = builder.enabled;
    }

    public static SizePolicyBuilder builder() {
        return new SizePolicyBuilder();
    }
}
