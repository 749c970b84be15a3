/*
 * Draws the strings of a TextConfig as textured quads, one per character, using a GlyphAtlas built
 * in initialize. setViewSize builds a projection from pixel coordinates to clip space. draw fills
 * the atlas's shared VertexBatch, flushing it whenever it is full. initialize needs a current GL
 * context, because it creates a program and uploads the atlas texture.
 */
package app.selfupdate;

import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.Matrix;

import com.facebook.common.callercontext.CallerContext;
import com.facebook.common.callercontext.CallerContextable;
import com.google.common.base.Platform;
import com.google.common.collect.ImmutableList;

import java.io.File;
import java.nio.Buffer;

// text renderer
public class TextRenderer implements GlEffect, CallerContextable {

    /**
     * In the shown code only its width and height are used, and only to scale the projection; the
     * default is the unit rectangle.
     */
    public final RectF bounds = new RectF(0, 0, 1, 1);
    public final float[] projectionMatrix = new float[16];
    public TextConfig config;
    private GlyphAtlas atlas;
    private ShaderCache shaders;
    public int viewWidth;
    public int viewHeight;

    static {
        CallerContext.A05(TextRenderer.class);
    }

    public TextRenderer(TextConfig config, GlyphAtlas atlas) {
        this.config = config;
        this.atlas = atlas;
    }

    // get renderer type
    @Override
    public final Integer getRendererType() {
        return AbrState.TEXT_RENDERER;
    }

    // set bounds
    @Override
    public final void setBounds(RectF r) {
        // Does not rebuild the projection, so call it before setViewSize for new bounds to take
        // effect.
        bounds.set(r);
    }

    // check if enabled
    @Override
    public final boolean isEnabled() {
        // FpsRenderer instances always report disabled; any other renderer is enabled when it has
        // at least one text item.
        if (this instanceof FpsRenderer) return false;
        return !ImmutableList.copyOf(config.mTexts).isEmpty();
    }

    // set view size
    @Override
    public final void setViewSize(int w, int h) {
        viewWidth = w;
        viewHeight = h;
        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.translateM(projectionMatrix, 0, -1.0f, -1.0f, 0.0f);
        // With a bounds width of 1, pixel x in 0..width maps to clip -1..1: x=0 gives -1, and
        // x=1080 on a 1080 view gives 1. Z is flattened to 0.
        Matrix.scaleM(projectionMatrix, 0, 2.0f / viewWidth * bounds.width(), 2.0f / viewHeight * bounds.height(), 0.0f);
    }

    // initialize shaders and atlas
    @Override
    public final void initialize(ProgramFactory pf) {
        shaders = pf.createProgram(2132475968, 2132475967);

        String fontPath = config.mFontPath;
        // Padding is always 0 here, so each quad's left edge lands exactly on its item's x.
        if (Platform.stringIsNullOrEmpty(fontPath)) {
            GlyphAtlas.buildAtlas(atlas, Typeface.DEFAULT, config.mSize, 0, 0);
        } else {
            GlyphAtlas.buildAtlas(atlas, Typeface.createFromFile(new File(fontPath)), config.mSize, 0, 0);
        }
    }

    // draw text
    @Override
    public final boolean draw(DrawContext dc, long ts) {
        if (this instanceof FpsRenderer) return false;
        // copyOf takes a snapshot, so changes to the list during drawing do not affect this frame.
        if (ImmutableList.copyOf(config.mTexts).isEmpty()) return false;

        ProgramInstance prog = shaders.useProgram();
        prog.setMatrix("uSceneMatrix", projectionMatrix);
        // Stored on the atlas so that flushes in the middle of the loop draw with the program
        // bound here.
        atlas.shader = prog;
        GLES20.glUniform4f(ProgramInstance.getUniformLocation(prog, "vTextColor"), 1.0f, 1.0f, 1.0f, 1.0f);

        VertexBatch batch = atlas.batch;
        GLES20.glBindTexture(3553, atlas.textureId);
        // The batch is shared and may still hold earlier data, so its count and buffers restart
        // here.
        batch.count = 0;
        ((Buffer) batch.positions.buffer).rewind();
        ((Buffer) batch.texCoords.buffer).rewind();

        for (TextItem item : ImmutableList.copyOf(config.mTexts)) {
            String text = item.mString;
            float cellH = atlas.cellHeight * 1.0f;
            float cellW = atlas.cellWidth * 1.0f;
            int length = text.length();
            // The start point is the first cell's center; e.g. cellW 30 and mX 10 give a center of
            // 25, so the quad spans 10 to 40.
            float x = item.mX + (cellW / 2.0f - atlas.paddingX * 1.0f);
            float y = item.mY + (cellH / 2.0f - atlas.paddingY * 1.0f);
            for (int i = 0; i < length; i++) {
                // The index is the character code minus 32, so 'A' (65) uses glyph 33.
                int index = text.charAt(i) - 32;
                // characters outside printable ASCII use the last glyph
                if (index < 0 || index >= 96) {
                    index = 95;
                }
                VertexBatch charBatch = atlas.batch;
                Glyph glyph = atlas.glyphs[index];
                ProgramInstance shader = atlas.shader;
                // flush when the batch is full
                if (charBatch.count == charBatch.capacity) {
                    // Draws the full batch with the current program before its count and buffers
                    // restart.
                    charBatch.draw(shader);
                    charBatch.count = 0;
                    ((Buffer) charBatch.positions.buffer).rewind();
                    ((Buffer) charBatch.texCoords.buffer).rewind();
                }
                float halfW = cellW / 2.0f;
                float halfH = cellH / 2.0f;
                float left = x - halfW;
                float bottom = y - halfH;
                float right = x + halfW;
                float top = y + halfH;
                // Four vertices run counterclockwise from bottom-left. The top uses v0 and the
                // bottom v1, because bitmap rows run top to bottom while y runs up.
                charBatch.positions.buffer.put(left);
                charBatch.positions.buffer.put(bottom);
                charBatch.texCoords.buffer.put(glyph.u0);
                charBatch.texCoords.buffer.put(glyph.v1);
                charBatch.positions.buffer.put(right);
                charBatch.positions.buffer.put(bottom);
                charBatch.texCoords.buffer.put(glyph.u1);
                charBatch.texCoords.buffer.put(glyph.v1);
                charBatch.positions.buffer.put(right);
                charBatch.positions.buffer.put(top);
                charBatch.texCoords.buffer.put(glyph.u1);
                charBatch.texCoords.buffer.put(glyph.v0);
                charBatch.positions.buffer.put(left);
                charBatch.positions.buffer.put(top);
                charBatch.texCoords.buffer.put(glyph.u0);
                charBatch.texCoords.buffer.put(glyph.v0);
                charBatch.count++;
                // Advances by the glyph's own width rather than the cell width, so cells overlap
                // and the text keeps normal spacing.
                x += (atlas.charAdvances[index] + 0.0f) * 1.0f;
            }
        }
        // Final flush for the characters added since the last full batch.
        atlas.batch.draw(atlas.shader);
        return true;
    }

    // cleanup
    @Override
    public final void release() {
    }

    @Override
    public final void setErrorSink(ErrorSink sink) {
    }
}
