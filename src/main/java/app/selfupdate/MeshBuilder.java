package app.selfupdate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects what a mesh is drawn from: its vertex count, GL draw mode and named attributes.
 */
public final class MeshBuilder {
    public final int vertexCount;
    /** GL primitive, GL_TRIANGLES (4) unless set. */
    public int drawMode = 4;
    public final Map<String, FloatAttribute> attributes = new LinkedHashMap<>();

    public MeshBuilder(int vertexCount) {
        this.vertexCount = vertexCount;
    }

    public void addAttribute(String name, FloatAttribute attribute) {
        attributes.put(name, attribute);
    }
}
