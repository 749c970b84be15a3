/*
 * Preallocates vertex and index storage for a fixed number of quads: position and
 * texture-coordinate buffers that start zeroed, and an index buffer built once. draw binds
 * whichever of aPosition and aTextureCoord the shader declares, then issues one indexed triangle
 * draw covering the first count quads.
 */
package app.selfupdate;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

/**
 * Textured quads collected for one draw call: up to capacity quads, four corners each (positions
 * and texture coordinates, two floats per corner), drawn as two triangles per quad.
 */
public final class VertexBatch {
    public final int capacity;
    public int count;
    public final VertexAttribute positions;
    public final VertexAttribute texCoords;
    private final ShortBuffer indices;

    public VertexBatch(int capacity) {
        this.capacity = capacity;
        this.positions = new VertexAttribute(new float[capacity * 8], 2);
        this.texCoords = new VertexAttribute(new float[capacity * 8], 2);
        // Six 2-byte indices per quad gives 12 bytes; quad 1 uses corners 4 to 7 as triangles
        // (4,5,6) and (4,6,7). Read as GL_UNSIGNED_SHORT, the indices stay correct up to 65535,
        // that is 16384 quads.
        this.indices = ByteBuffer.allocateDirect(capacity * 12).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int quad = 0; quad < capacity; quad++) {
            short corner = (short) (quad * 4);
            indices.put(corner).put((short) (corner + 1)).put((short) (corner + 2));
            indices.put(corner).put((short) (corner + 2)).put((short) (corner + 3));
        }
        indices.position(0);
    }

    /** Draws the quads collected so far with the shader; an empty batch draws nothing. */
    public void draw(ProgramInstance shader) {
        if (count == 0) {
            return;
        }
        int position = shader.program.attributeLocation("aPosition");
        if (position >= 0) {
            positions.bind(position);
        }
        int texCoord = shader.program.attributeLocation("aTextureCoord");
        if (texCoord >= 0) {
            texCoords.bind(texCoord);
        }
        // count times 6 indices are read from the start of the index buffer, so count must stay
        // within capacity.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, count * 6, GLES20.GL_UNSIGNED_SHORT, indices);
    }
}
