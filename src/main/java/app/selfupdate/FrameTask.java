/*
 * Runs as a Guava Function whose argument is ignored and whose result is always null, so only its
 * GL side effects matter. It needs the input's GL context to be current. It can replace the
 * input's shared program in place, and later tasks on the same input then use the replacement.
 */
package app.selfupdate;

import android.opengl.GLES20;

import com.google.common.base.Function;

/**
 * Draws one transformed frame of a wrapping input into its frame buffer: the gradient overlay
 * first, then the video over it with alpha blending, through the input's content transform.
 */
public final class FrameTask implements Function {
    public final WrappingVideoInput videoInput;
    public final Frame frame;

    public FrameTask(WrappingVideoInput videoInput, Frame frame) {
        this.videoInput = videoInput;
        this.frame = frame;
    }

    @Override
    public Object apply(Object target) {
        // Blending is set before both draws, so the video's alpha lets the overlay show beneath
        // it. Blending is left enabled when apply returns.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glBlendEquation(GLES20.GL_FUNC_ADD);
        // An input with no overlay draws only the video, still blended.
        if (videoInput.overlay != null) {
            videoInput.overlay.render();
        }
        GlDebug.checkError("WrappingVideoInput::getFrame overlay");
        OverlayTexture program = videoInput.overlayTexture;
        // The program samples either external or 2D textures; it is rebuilt when the frames
        // change kind.
        if (program.external != frame.usesExternalTexture()) {
            program.release();
            // The old program is released first, and the new one is stored back on the input so
            // later frames of the same kind don't rebuild it.
            program = videoInput.glContext.createTexture(2132475979, 2132475978, frame.usesExternalTexture());
            videoInput.overlayTexture = program;
        }
        // Uniforms are set after use(), because GL uniform calls act on the program currently in
        // use.
        program.use();
        program.setTexture("sTexture", frame.getTextureId());
        program.setMatrix("uContentTransform", videoInput.contentTransform);
        program.setMatrix("uSurfaceTransformMatrix", frame.surfaceTransformMatrix);
        program.setMatrix("uVideoTransformMatrix", frame.videoTransformMatrix);
        program.setMatrix("uSceneTransformMatrix", frame.sceneTransformMatrix);
        program.draw(videoInput.quadMesh);
        GlDebug.checkError("WrappingVideoInput::getFrame video");
        return null;
    }
}
