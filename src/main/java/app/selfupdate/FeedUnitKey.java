/*
 * A value key that wraps a unit id. Equality and hash follow the id only, so two keys with null
 * ids are equal.
 */
package app.selfupdate;

import java.util.Objects;

/** A feed unit, by its id. */
public final class FeedUnitKey {
    public final String id;

    public FeedUnitKey(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeedUnitKey && Objects.equals(this.id, ((FeedUnitKey) other).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.id);
    }
}
