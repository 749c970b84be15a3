/*
 * Reads the key vector in field slot 6 and the entry vector in slot 8, wrapping element i as a
 * CounterKey or CounterEntry that shares the schema's buffer. CounterIndex sizes its loops from
 * the same slots before calling these getters.
 */
package app.selfupdate;

import X.EO3;

import java.nio.ByteBuffer;

public final class CounterSchema extends EO3 {

    public final CounterEntry getEntry(int i) {
        int vectorOffset = A02(8);
        if (vectorOffset != 0) {
            CounterEntry counterEntry = new CounterEntry();
            // Element i is read i << 2 bytes past the vector start; when the vector is absent the
            // method returns null instead.
            int position = A01(A03(vectorOffset) + (i << 2));
            ByteBuffer buffer = super.A01;
            counterEntry.A00 = position;
            counterEntry.A01 = buffer;
            return counterEntry;
        }
        return null;
    }

    public final CounterKey getKey(int i) {
        int vectorOffset = A02(6);
        if (vectorOffset != 0) {
            CounterKey counterKey = new CounterKey();
            int position = A01(A03(vectorOffset) + (i << 2));
            ByteBuffer buffer = super.A01;
            counterKey.A00 = position;
            counterKey.A01 = buffer;
            return counterKey;
        }
        return null;
    }
}
