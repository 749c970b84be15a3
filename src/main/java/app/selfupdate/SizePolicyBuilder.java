/*
 * Mutable fields stay 0 and false until set; each build() takes a fresh snapshot.
 */
package app.selfupdate;

/**
 * Collects the limits of a {@link SizePolicy}.
 */
public final class SizePolicyBuilder {
    public long maxBytes;
    public long trimBytes;
    public boolean enabled;

    public SizePolicy build() {
        return new SizePolicy(this);
    }
}
