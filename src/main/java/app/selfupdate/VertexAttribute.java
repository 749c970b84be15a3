/*
 * Copies the given floats into a direct native-order buffer at construction; bind then points a GL
 * attribute location at it, size floats per vertex, tightly packed and not normalised. Binding
 * needs a current GL context on the calling thread.
 */
package app.selfupdate;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One vertex attribute's values for every vertex, size floats per vertex, in a native-order buffer
 * GL reads from.
 */
public final class VertexAttribute {
    public final FloatBuffer buffer;
    public final int size;

    public VertexAttribute(float[] values, int size) {
        this.size = size;
        this.buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        this.buffer.put(values).position(0);
    }

    /** Feeds the attribute at location from the start of its buffer. */
    void bind(int location) {
        // The duplicate shares the data but has its own position, so rewinding it never moves the
        // stored buffer's position.
        FloatBuffer values = buffer.duplicate();
        values.position(0);
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glVertexAttribPointer(location, size, GLES20.GL_FLOAT, false, 0, values);
    }
}
