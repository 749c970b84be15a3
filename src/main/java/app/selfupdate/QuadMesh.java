/*
 * Takes a snapshot of a MeshBuilder's vertex count, draw mode and attributes, then draws them with
 * GL ES 2.0. Drawing binds each attribute by name to the location the given program reports, skips
 * names the program lacks, and issues one glDrawArrays.
 */
package app.selfupdate;

import android.opengl.GLES20;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A mesh ready to draw with a program: the builder's attributes, fixed when made.
 */
public final class QuadMesh {
    public final int vertexCount;
    public final int drawMode;
    public final Map<String, FloatAttribute> attributes;

    public QuadMesh(MeshBuilder builder) {
        this.vertexCount = builder.vertexCount;
        this.drawMode = builder.drawMode;
        // Copying into a LinkedHashMap keeps the builder's iteration order and detaches the mesh
        // from later changes to the builder. The unmodifiable wrapper rejects any changes.
        this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.attributes));
    }

    /** Feeds each attribute the program declares and draws the vertices. */
    public void draw(int program) {
        for (Map.Entry<String, FloatAttribute> entry : attributes.entrySet()) {
            int location = GLES20.glGetAttribLocation(program, entry.getKey());
            // glGetAttribLocation returns -1 for a name that is not an active attribute of the
            // program, so such attributes are left unbound.
            if (location < 0) {
                continue;
            }
            FloatAttribute attribute = entry.getValue();
            GLES20.glEnableVertexAttribArray(location);
            // Stride 0 means the values are tightly packed. size is the number of components per
            // vertex, and the floats are not normalized.
            GLES20.glVertexAttribPointer(location, attribute.size, GLES20.GL_FLOAT, false, 0, attribute.buffer);
        }
        GLES20.glDrawArrays(drawMode, 0, vertexCount);
    }
}
