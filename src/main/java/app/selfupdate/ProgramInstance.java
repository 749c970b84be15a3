/*
 * Wraps a ShaderCache for one draw and counts texture units as textures are bound, so samplers get
 * units 0, 1, 2 in the order setTexture is called; draw hands this instance to the vertex data.
 */
package app.selfupdate;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * A program in use for one draw: sets its uniforms, binds its textures (each on the next texture
 * unit) and draws vertex data with it.
 */
public final class ProgramInstance {
    public final ShaderCache program;
    private int nextTextureUnit;

    public ProgramInstance(ShaderCache program) {
        this.program = program;
    }

    public static int getLocation(ProgramInstance instance, String uniform) {
        // Both static helpers ask the program for the uniform's location.
        return instance.program.uniformLocation(uniform);
    }

    public static int getUniformLocation(ProgramInstance instance, String uniform) {
        return getLocation(instance, uniform);
    }

    public void setTexture(String sampler, GlTexture texture) {
        bindTexture(sampler, texture.target, texture.textureId);
    }

    /** A texture of the kind the program samples (external or 2D). */
    public void setTexture(String sampler, int textureId) {
        bindTexture(sampler, program.external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, textureId);
    }

    private void bindTexture(String sampler, int target, int textureId) {
        // The counter only grows: the first sampler gets GL_TEXTURE0 and value 0, the second
        // GL_TEXTURE1 and value 1; a new instance starts again at 0.
        int unit = nextTextureUnit++;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(target, textureId);
        // The sampler uniform takes the unit index, not the texture id; glUniform calls act on the
        // program currently in use on the GL thread.
        GLES20.glUniform1i(program.uniformLocation(sampler), unit);
    }

    public void setMatrix(String uniform, float[] matrix) {
        // Sets one 4x4 matrix, not transposed, read from the start of the array.
        GLES20.glUniformMatrix4fv(program.uniformLocation(uniform), 1, false, matrix, 0);
    }

    public void setFloat(String uniform, float value) {
        GLES20.glUniform1f(program.uniformLocation(uniform), value);
    }

    public void draw(VertexData data) {
        data.draw(this);
    }
}
