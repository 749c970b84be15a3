/*
 * Wraps one OpenGL texture. The constructor takes its settings from a TextureBuilder, then
 * generates or reuses a texture name, applies the parameters and uploads any pixel data. It then
 * registers the texture with the current GL context's TextureSource if TextureTracker knows that
 * source, and otherwise with the tracker's default registry. release deletes the GL texture at
 * most once and removes its info from both the context's source and the default registry. Both the
 * constructor and release issue GL calls, so they need a current GL context on the calling thread.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GlTexture {
    /**
     * Being volatile, together with the synchronized check in release, makes deletion happen at
     * most once across threads.
     */
    private volatile boolean released = false;
    /**
     * Read-only copy of the builder's SparseIntArray, so later changes to the builder do not
     * affect this texture.
     */
    private final Map texParams;
    public final int target;
    public final int textureId;
    public final TextureInfo info;

    public GlTexture(TextureBuilder builder) {
        HashMap hashMap = new HashMap();
        for (int i = 0; i < builder.texParams.size(); i++) {
            hashMap.put(Integer.valueOf(builder.texParams.keyAt(i)), Integer.valueOf(builder.texParams.valueAt(i)));
        }
        this.texParams = Collections.unmodifiableMap(hashMap);
        this.target = builder.target;
        Bitmap bitmap = builder.bitmap;
        ByteBuffer byteBuffer = builder.buffer;
        String name = builder.name;
        int presetId = builder.textureId;
        // -1 is the builder's default and means no preset; any other value reuses that texture
        // name instead of generating a new one.
        if (presetId != -1) {
            this.textureId = presetId;
        } else {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            this.textureId = ids[0];
        }
        int format;
        int height;
        int width;
        try {
            GLES20.glBindTexture(this.target, this.textureId);
            for (Map.Entry entry : (Set<Map.Entry>) this.texParams.entrySet()) {
                GLES20.glTexParameteri(this.target, ((Integer) entry.getKey()).intValue(), ((Integer) entry.getValue()).intValue());
            }
            if (bitmap != null) {
                width = bitmap.getWidth();
                height = bitmap.getHeight();
                // 6408 is GL_RGBA. GLUtils.texImage2D takes the format from the bitmap itself, so
                // this value only fills in TextureInfo.
                format = 6408;
                GLUtils.texImage2D(this.target, 0, bitmap, 0);
            } else {
                width = builder.width;
                height = builder.height;
                format = builder.format;
                // With neither a bitmap nor a buffer, no image is uploaded; only the parameters
                // and the builder's size and format are recorded.
                if (byteBuffer != null) {
                    // 5121 is GL_UNSIGNED_BYTE, and the same format value serves as both the
                    // internal and the pixel format.
                    GLES20.glTexImage2D(this.target, 0, format, width, height, 0, format, 5121, byteBuffer);
                }
            }
        } finally {
            // Unbinding in finally leaves target 0 bound even if an upload throws.
            GLES20.glBindTexture(this.target, 0);
        }
        this.info = new TextureInfo(width, height, format, name);
        GlContext glContext = GlContextHolder.get();
        if (glContext == null || glContext.getTextureSource() == null) {
            TextureTracker.INSTANCE.defaultRegistry.addTexture(this);
        } else {
            TextureTracker instance = TextureTracker.INSTANCE;
            TextureSource source = glContext.getTextureSource();
            boolean contains = false;
            // Membership is checked under the tracker's lock, because registries is a plain
            // HashSet.
            synchronized (instance) {
                if (instance.registries.contains(source)) {
                    contains = true;
                }
            }
            if (contains) {
                glContext.getTextureSource().addTexture(this);
            } else {
                TextureTracker.INSTANCE.defaultRegistry.addTexture(this);
            }
        }
    }

    public final void release() {
        // The flag is set under this lock, so a second caller returns early instead of deleting
        // the texture name again.
        synchronized (this) {
            if (this.released) {
                return;
            }
            this.released = true;
        }
        GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
        GlContext glContext = GlContextHolder.get();
        if (!(glContext == null || glContext.getTextureSource() == null)) {
            TextureSource textureSource = glContext.getTextureSource();
            synchronized (textureSource) {
                // Removes the entry by its TextureInfo key. TextureInfo does not override equals,
                // so only this exact info instance matches.
                textureSource.textures.remove(this.info);
            }
        }
        // Also removed from the default registry, because the constructor may have registered the
        // texture there instead.
        TextureSource defaultSource = TextureTracker.INSTANCE.defaultRegistry;
        synchronized (defaultSource) {
            defaultSource.textures.remove(this.info);
        }
    }
}
