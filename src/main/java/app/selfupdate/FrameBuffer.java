/*
 * Creates a GL framebuffer object with one RGBA texture of the given size as its only colour
 * attachment, so drawing while it is bound lands in that texture; release deletes both the
 * framebuffer and the texture.
 */
package app.selfupdate;

import android.opengl.GLES20;

/**
 * An offscreen GL framebuffer that draws into an RGBA texture of the given size.
 */
public final class FrameBuffer {
    public final int width;
    public final int height;
    public final GlTexture texture;
    public final int framebufferId;

    public FrameBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        TextureBuilder builder = new TextureBuilder("FrameBuffer");
        builder.width = width;
        builder.height = height;
        builder.format = GLES20.GL_RGBA;
        this.texture = new GlTexture(builder);
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        this.framebufferId = ids[0];
        // The framebuffer is bound only long enough to attach the texture at mip level 0. The
        // default framebuffer 0 is then bound again, so construction leaves no framebuffer of its
        // own bound.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, texture.target, texture.textureId, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void release() {
        GLES20.glDeleteFramebuffers(1, new int[] {framebufferId}, 0);
        texture.release();
    }
}
