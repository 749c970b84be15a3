/*
 * Turns a pending OpenGL error into a RuntimeException tagged with the step name; check only
 * delegates to checkError.
 */
package app.selfupdate;

import android.opengl.GLES20;

/**
 * Checks for a pending OpenGL error after a GL step.
 */
public final class GlDebug {

    private GlDebug() {
    }

    /** Throws RuntimeException naming the step when OpenGL reports an error. */
    public static void checkError(String step) {
        // glGetError returns one recorded error flag and clears it, so several pending errors take
        // several calls to surface.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            // The message shows the GL error code as a decimal number.
            throw new RuntimeException(step + ": glError " + error);
        }
    }

    public static void check(String step) {
        checkError(step);
    }
}
