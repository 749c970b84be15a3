package app.selfupdate;

import android.opengl.GLES20;

import java.util.HashMap;
import java.util.Map;

/**
 * A linked GL program, with the locations of its uniforms and attributes looked up once each.
 * An external program samples external (camera or decoder) textures instead of 2D ones.
 */
public final class ShaderCache {
    public final int program;
    public final boolean external;
    private final Map<String, Integer> uniforms = new HashMap<>();
    private final Map<String, Integer> attributes = new HashMap<>();

    public ShaderCache(String vertexSource, String fragmentSource, boolean external) {
        this.external = external;
        this.program = link(vertexSource, fragmentSource, external);
    }

    /** Compiles and links a program; with external set its samplers read external textures. */
    static int link(String vertexSource, String fragmentSource, boolean external) {
        if (external) {
            // For external programs a line enabling the external image extension goes first and
            // every sampler2D becomes samplerExternalOES, so uniform sampler2D tex becomes uniform
            // samplerExternalOES tex; the vertex source is left as is.
            fragmentSource = "#extension GL_OES_EGL_image_external : require\n"
                    + fragmentSource.replace("sampler2D", "samplerExternalOES");
        }
        int vertexShader = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        // Link status is read before the shaders are deleted and checked after, so the shader
        // objects are released on failure too.
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        // The program keeps the shaders it was linked from.
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            // The info log is fetched before the program is deleted, since it belongs to the
            // program.
            GLES20.glDeleteProgram(program);
            throw new IllegalStateException("Could not link program: " + log);
        }
        return program;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            // As with linking, the log is read before the shader is deleted; the message includes
            // the numeric shader type.
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new IllegalStateException("Could not compile shader " + type + ": " + log);
        }
        return shader;
    }

    /** Makes this the current program, for one draw. */
    public ProgramInstance use() {
        // Each call makes a new ProgramInstance around this cache.
        GLES20.glUseProgram(program);
        return new ProgramInstance(this);
    }

    public ProgramInstance useProgram() {
        return use();
    }

    public ProgramInstance createInstance() {
        return use();
    }

    public synchronized int uniformLocation(String name) {
        Integer location = uniforms.get(name);
        if (location == null) {
            // A name the program lacks comes back as -1 and is cached like any other location, so
            // it is not looked up again.
            location = GLES20.glGetUniformLocation(program, name);
            uniforms.put(name, location);
        }
        return location;
    }

    public synchronized int attributeLocation(String name) {
        Integer location = attributes.get(name);
        if (location == null) {
            location = GLES20.glGetAttribLocation(program, name);
            attributes.put(name, location);
        }
        return location;
    }

    public void release() {
        GLES20.glDeleteProgram(program);
    }
}
