/*
 * Copies the values once into direct, native-order memory that GL reads without another copy.
 */
package app.selfupdate;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A vertex attribute: its values for every vertex, size floats per vertex, in a native-order
 * buffer GL can read.
 */
public final class FloatAttribute {
    public final FloatBuffer buffer;
    public final int size;

    public FloatAttribute(float[] values, int size) {
        this.size = size;
        // Four bytes per float, so 6 values give a 24-byte buffer.
        this.buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The position goes back to 0 after the put, so reads start at the first float.
        this.buffer.put(values).position(0);
    }
}
