/*
 * Reads a vertex shader and a fragment shader from raw resources as text and passes them to
 * ShaderCache, together with the external-texture flag; the Context supplies the resources.
 */
package app.selfupdate;

import android.content.Context;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Builds the GL programs of the effect renderers and brushes from the app's raw shader sources,
 * and hands them the app's resources (brush textures). Programs must be built on the GL thread.
 */
public class ProgramFactory {
    private final Context context;

    public ProgramFactory(Context context) {
        this.context = context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    /** A program that samples plain 2D textures. */
    public ShaderCache createProgram(int vertexShaderRes, int fragmentShaderRes) {
        // Same as createBasicProgram: external is false.
        return createProgram(vertexShaderRes, fragmentShaderRes, false);
    }

    public ShaderCache createBasicProgram(int vertexShaderRes, int fragmentShaderRes) {
        return createProgram(vertexShaderRes, fragmentShaderRes, false);
    }

    /** With external set, the program samples external (camera or decoder) textures. */
    public ShaderCache createProgram(int vertexShaderRes, int fragmentShaderRes, boolean external) {
        // The vertex source is read before the fragment source; if either read fails, an exception
        // is thrown before any ShaderCache is made.
        return new ShaderCache(readRaw(vertexShaderRes), readRaw(fragmentShaderRes), external);
    }

    private String readRaw(int resId) {
        return readRaw(getResources(), resId);
    }

    /** The text of a raw shader resource. */
    static String readRaw(Resources resources, int resId) {
        // Try-with-resources closes the stream, including when reading fails.
        try (InputStream in = resources.openRawResource(resId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // Reads up to 1024 bytes at a time until read returns -1, so a source of any length is
            // joined whole.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 only after all of them are read, so a multi-byte
            // character split across two reads stays intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // An IOException becomes an unchecked IllegalStateException that names the resource
            // id.
            throw new IllegalStateException("Cannot read shader " + resId, e);
        }
    }
}
