/*
 * Immutable pair of a boolean flag and a nullable string key, compared by value. equals and
 * hashCode agree because both use only these two fields.
 */
package app.selfupdate;

public final class BooleanStringPair {
    public final boolean enabled;
    public final String key;

    public BooleanStringPair(boolean enabled, String key) {
        this.enabled = enabled;
        this.key = key;
    }

    @Override
    public final boolean equals(Object rhs) {
        if (this == rhs) {
            return true;
        }
        if (rhs == null || getClass() != rhs.getClass()) {
            return false;
        }
        BooleanStringPair that = (BooleanStringPair) rhs;
        // Equal only when the flags match and the keys are both null or equal by String.equals.
        // For example (true, null) equals (true, null) but not (true, "a").
        if (this.enabled == that.enabled) {
            if (this.key == null) {
                if (that.key == null) {
                    return true;
                }
            } else if (this.key.equals(that.key)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The flag adds 31 or 0 to the key's hash, so (true, null) hashes to 31 and (false, null)
        // to 0.
        return ((this.enabled ? 1 : 0) * 31) + (this.key != null ? this.key.hashCode() : 0);
    }
}
