/*
 * A GL effect that is always enabled and draws the frame with no effect of its own. The
 * constructor builds a full-screen quad and an identity content transform once. initialize must
 * run before draw, because it stores the factory and makes the program. Each draw first makes sure
 * the program matches the frame's texture kind, then sets the content, surface, video and scene
 * matrices and the texture, and draws the quad. release frees the program and can be called more
 * than once.
 */
package app.selfupdate;

import android.opengl.Matrix;

/**
 * Draws the frame as it is, through the video transform program with an identity content
 * transform. SwipeRenderer draws it on a side that has no enabled effect.
 */
public final class PassthroughRenderer implements GlEffect {
    private static final int VERTEX_SHADER = 2132475938;
    private static final int FRAGMENT_SHADER = 2132475937;

    private final VertexData vertexData;
    private final float[] contentTransform = new float[16];
    private ProgramFactory programFactory;
    private ShaderCache program;

    public PassthroughRenderer() {
        // Four vertices, each a 2-component position paired with the texture coordinate at the
        // same index, so the whole texture spans clip space from -1 to 1.
        VertexDataBuilder builder = new VertexDataBuilder(4);
        builder.drawMode = 5;
        builder.addAttribute("aPosition", new VertexAttribute(new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f}, 2));
        builder.addAttribute("aTextureCoord", new VertexAttribute(new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f}, 2));
        this.vertexData = new VertexData(builder);
        // Never changed afterwards, so the content transform adds nothing to the frame's own
        // transforms.
        Matrix.setIdentityM(contentTransform, 0);
    }

    @Override
    public Integer getRendererType() {
        return AbrState.DEFAULT;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void initialize(ProgramFactory factory) {
        this.programFactory = factory;
        // The first program assumes an external texture; draw replaces it if a frame shows
        // otherwise.
        this.program = factory.createProgram(VERTEX_SHADER, FRAGMENT_SHADER, true);
    }

    /** Rebuilds the program when the frame's texture kind differs from the one it samples. */
    @Override
    public boolean draw(DrawContext frame, long timestampNs) {
        // If the first frame uses a regular texture, the program is released and rebuilt once with
        // external false; later frames of the same kind reuse it.
        if (frame.usesExternalTexture() != program.external) {
            program.release();
            program = programFactory.createProgram(VERTEX_SHADER, FRAGMENT_SHADER, frame.usesExternalTexture());
        }
        ProgramInstance instance = program.use();
        instance.setMatrix("uContentTransform", contentTransform);
        instance.setMatrix("uSurfaceTransformMatrix", frame.surfaceTransformMatrix);
        instance.setMatrix("uVideoTransformMatrix", frame.videoTransformMatrix);
        instance.setMatrix("uSceneTransformMatrix", frame.sceneTransformMatrix);
        instance.setTexture("sTexture", frame.getTextureId());
        instance.draw(vertexData);
        return true;
    }

    @Override
    public void release() {
        // The null check makes a second release, or a release before initialize, do nothing.
        if (program != null) {
            program.release();
            program = null;
        }
    }
}
