/*
 * Wraps a drawing function in framebuffer setup and teardown. It binds the target, sets the
 * viewport, clears to transparent, runs the function and checks for a GL error.
 */
package app.selfupdate;

import android.opengl.GLES20;

import com.google.common.base.Function;

/**
 * Runs GL drawing into an offscreen frame buffer.
 */
public final class GlUtils {

    private GlUtils() {
    }

    /**
     * Binds the buffer over its whole size, clears it, runs the drawing and checks for a GL error
     * named after step; the default framebuffer is bound again afterwards.
     */
    public static Object runWithFrame(FrameBuffer frame, Function drawing, String step) {
        // The bind is issued before the try, so the finally block runs only after it.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frame.framebufferId);
        try {
            GLES20.glViewport(0, 0, frame.width, frame.height);
            // Transparent black, so pixels the drawing does not touch stay fully transparent.
            GLES20.glClearColor(0f, 0f, 0f, 0f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            // The function receives the FrameBuffer itself, and its return value is handed back
            // unchanged.
            Object result = drawing.apply(frame);
            // Errors left by the setup calls or by the drawing throw here, while the frame is
            // still bound.
            GlDebug.checkError(step);
            return result;
        } finally {
            // Runs after success and after exceptions alike, leaving framebuffer 0 bound; a
            // non-default framebuffer bound before the call is not restored.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }
}
