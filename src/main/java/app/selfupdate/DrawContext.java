/*
 * Carries one frame's texture id and external flag, both fixed at construction, plus three public
 * 16-float matrices in the column-major layout that android.opengl.Matrix uses. The arrays
 * themselves are final, so callers change a transform by writing into them, never by replacing
 * them.
 */
package app.selfupdate;

import android.opengl.Matrix;

/**
 * One frame as the effect renderers draw it: the texture holding it, 2D or external (as camera
 * and decoder frames are), and its transforms: of the texture coordinates, of the video inside its
 * frame and of the frame inside the scene, identity until set.
 */
public class DrawContext {
    public final float[] surfaceTransformMatrix = new float[16];
    public final float[] videoTransformMatrix = new float[16];
    public final float[] sceneTransformMatrix = new float[16];
    private final int textureId;
    private final boolean external;

    public DrawContext(int textureId, boolean external) {
        this.textureId = textureId;
        this.external = external;
        Matrix.setIdentityM(surfaceTransformMatrix, 0);
        Matrix.setIdentityM(videoTransformMatrix, 0);
        Matrix.setIdentityM(sceneTransformMatrix, 0);
    }

    public int getTextureId() {
        return textureId;
    }

    public boolean usesExternalTexture() {
        return external;
    }
}
