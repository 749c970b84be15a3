/*
 * Carries one frame from an input to whatever draws it: draw overwrites the texture, the three 4x4
 * matrices and the timestamp in place, so a single Frame can be reused frame after frame. The
 * matrix arrays are final and only copied into, so references taken to them stay valid and show
 * the latest frame.
 */
package app.selfupdate;

import android.opengl.GLES11Ext;
import android.opengl.Matrix;

/**
 * What an input hands on for one frame: the texture to sample, the transforms to apply to it and
 * the frame's timestamp in nanoseconds.
 */
public class Frame {
    public GlTexture texture;
    /** Transform of the texture coordinates, as the input reports it. */
    public final float[] surfaceTransformMatrix = new float[16];
    /** Transform of the video inside its frame; identity unless given. */
    public final float[] videoTransformMatrix = new float[16];
    /** Transform of the frame inside the scene; identity unless given. */
    public final float[] sceneTransformMatrix = new float[16];
    public long timestamp;

    public Frame() {
        // A fresh Frame draws untransformed until draw supplies matrices.
        Matrix.setIdentityM(surfaceTransformMatrix, 0);
        Matrix.setIdentityM(videoTransformMatrix, 0);
        Matrix.setIdentityM(sceneTransformMatrix, 0);
    }

    /**
     * Sets what the frame draws: the texture with these transforms at this time. A null video or
     * scene transform stands for identity.
     */
    public void draw(GlTexture texture, float[] surfaceTransform, float[] videoTransform, float[] sceneTransform, long timestamp) {
        this.texture = texture;
        // The surface transform has no null default; it must hold at least 16 floats or arraycopy
        // throws.
        System.arraycopy(surfaceTransform, 0, surfaceTransformMatrix, 0, 16);
        copyOrIdentity(videoTransform, videoTransformMatrix);
        copyOrIdentity(sceneTransform, sceneTransformMatrix);
        this.timestamp = timestamp;
    }

    private static void copyOrIdentity(float[] source, float[] target) {
        if (source == null) {
            Matrix.setIdentityM(target, 0);
        } else {
            System.arraycopy(source, 0, target, 0, 16);
        }
    }

    /**
     * Both getters read texture, so draw must have run first or they throw NullPointerException.
     */
    public int getTextureId() {
        return texture.textureId;
    }

    /** True for camera or decoder frames, which GL samples as external textures. */
    public boolean usesExternalTexture() {
        return texture.target == GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }
}
