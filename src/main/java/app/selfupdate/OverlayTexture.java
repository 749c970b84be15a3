/*
 * Wraps one program that is linked at construction. Callers call use, then the setters and
 * textures, then draw, and finally release. Every uniform is looked up by name each time it is
 * set.
 */
package app.selfupdate;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

/**
 * A linked GL shader program and the texture unit state it samples with. An external program
 * samples camera or decoder (external OES) textures instead of plain 2D ones.
 */
public final class OverlayTexture {
    public final int program;
    public final boolean external;
    private int nextTextureUnit;

    public OverlayTexture(String vertexSource, String fragmentSource, boolean external) {
        this.external = external;
        this.program = ShaderCache.link(vertexSource, fragmentSource, external);
    }

    /** Makes this the current program; textures bound after this start from unit 0. */
    public OverlayTexture use() {
        // glUniform calls act on the current program, so setters called before use would write to
        // whatever program was current then.
        GLES20.glUseProgram(program);
        nextTextureUnit = 0;
        return this;
    }

    public void setTexture(String name, int textureId) {
        // Each call takes the next texture unit. After use, the first texture goes to unit 0 and
        // the second to unit 1, and each sampler uniform is pointed at its unit.
        int unit = nextTextureUnit++;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
        GLES20.glBindTexture(external ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D, textureId);
        // A name the program lacks gives location -1, which GL ignores, so a misspelt uniform
        // changes nothing and raises no error.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, name), unit);
    }

    public void setVec2(String name, float x, float y) {
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, name), x, y);
    }

    public void setVec4(String name, float x, float y, float z, float w) {
        GLES20.glUniform4f(GLES20.glGetUniformLocation(program, name), x, y, z, w);
    }

    public void setMatrix(String name, float[] matrix) {
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, name), 1, false, matrix, 0);
    }

    public void draw(QuadMesh mesh) {
        mesh.draw(program);
    }

    public void release() {
        // After this the program id is no longer valid, so the object must not be used again.
        GLES20.glDeleteProgram(program);
    }
}
