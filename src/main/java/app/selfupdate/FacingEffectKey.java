/*
 * Keys an input-facing effect by a camera facing value; the key always reports itself as consumed.
 */
package app.selfupdate;

public final class FacingEffectKey implements EffectKey {
    public Integer facing;

    public FacingEffectKey(Integer facing) {
        this.facing = facing;
    }

    @Override
    public final EffectType getType() {
        return EffectType.INPUT_FACING;
    }

    @Override
    public final boolean isConsumed() {
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.facing == ((FacingEffectKey) obj).facing;
    }

    @Override
    public final int hashCode() {
        Integer facing = this.facing;
        if (facing != null) {
            // Adds the facing value to the hash of a side label: 1 uses BACK and any other value
            // uses FRONT. So facing 1 hashes to 1 plus the hash of "BACK".
            return facing.intValue() + (1 != facing.intValue() ? "FRONT" : "BACK").hashCode();
        }
        // A null facing hashes to 0.
        return 0;
    }
}
