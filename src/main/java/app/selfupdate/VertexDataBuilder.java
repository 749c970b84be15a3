/*
 * Mutable input for VertexData: the count is fixed at construction, drawMode may change, and
 * addAttribute keeps insertion order, with a repeated name replacing the earlier attribute in its
 * original place.
 */
package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects what vertex data is drawn from: the vertex count, the GL draw mode and the named
 * attributes.
 */
public final class VertexDataBuilder {
    public final int vertexCount;
    /** GL primitive, GL_TRIANGLES (4) unless set. */
    public int drawMode = 4;
    public final Map<String, VertexAttribute> attributes = new LinkedHashMap<>();

    public VertexDataBuilder(int vertexCount) {
        this.vertexCount = vertexCount;
    }

    public void addAttribute(String name, VertexAttribute attribute) {
        attributes.put(name, attribute);
    }
}
