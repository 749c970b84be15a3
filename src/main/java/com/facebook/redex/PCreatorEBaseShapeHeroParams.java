/*
 * Thin subclass that only forwards its index to the inherited creator, so all reading and array
 * building happen in PCreatorEBaseShape122S0000000_122.
 */
package com.facebook.redex;

/**
 * The player's parcelable parameters are created by the shared creator 122, whose indexes 0 (spatial
 * audio focus) and 1 (contextual setting of a play request) they are.
 */
public class PCreatorEBaseShapeHeroParams extends PCreatorEBaseShape122S0000000_122 {

    public PCreatorEBaseShapeHeroParams(int index) {
        super(index);
    }
}
