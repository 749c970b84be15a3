/*
 * Gives access to three nested GenderInfo tables stored in field slots 10 (male), 8 (female) and 6
 * (unspecified). Each getter returns a new view positioned on that table, or null when the field
 * is absent. CounterIndex.getGender and getGenderVariation wrap these results in Optional.
 */
package app.selfupdate;

import X.EO3;

import java.nio.ByteBuffer;

public final class GenderInfo extends EO3 {

    public final GenderInfo getMale() {
        int __offset = A02(10);
        if (__offset != 0) {
            GenderInfo __obj = new GenderInfo();
            ByteBuffer __buffer = super.A01;
            // Only the position differs from the parent: the child is given the same buffer
            // reference.
            __obj.A00 = A01(__offset + super.A00);
            __obj.A01 = __buffer;
            return __obj;
        }
        return null;
    }

    public final GenderInfo getFemale() {
        int __offset = A02(8);
        if (__offset != 0) {
            GenderInfo __obj = new GenderInfo();
            ByteBuffer __buffer = super.A01;
            __obj.A00 = A01(__offset + super.A00);
            __obj.A01 = __buffer;
            return __obj;
        }
        return null;
    }

    public final GenderInfo getUnspecified() {
        int __offset = A02(6);
        if (__offset != 0) {
            GenderInfo __obj = new GenderInfo();
            ByteBuffer __buffer = super.A01;
            __obj.A00 = A01(__offset + super.A00);
            __obj.A01 = __buffer;
            return __obj;
        }
        return null;
    }

}
