/*
 * Snapshot of a VertexDataBuilder: its attribute map is copied in insertion order and wrapped
 * unmodifiable, so later builder changes do not reach it, though the VertexAttribute objects are
 * shared. draw binds each attribute to the location the program reports for its name, skipping
 * negative locations, then draws vertexCount vertices in drawMode.
 */
package app.selfupdate;

import android.opengl.GLES20;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Vertices ready to draw with a program: the builder's attributes, fixed when made. Attributes
 * the program does not declare are left out.
 */
public final class VertexData {
    public final int vertexCount;
    public final int drawMode;
    public final Map<String, VertexAttribute> attributes;

    public VertexData(VertexDataBuilder builder) {
        this.vertexCount = builder.vertexCount;
        this.drawMode = builder.drawMode;
        this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(builder.attributes));
    }

    public void draw(ProgramInstance instance) {
        for (Map.Entry<String, VertexAttribute> entry : attributes.entrySet()) {
            int location = instance.program.attributeLocation(entry.getKey());
            if (location >= 0) {
                entry.getValue().bind(location);
            }
        }
        GLES20.glDrawArrays(drawMode, 0, vertexCount);
    }
}
