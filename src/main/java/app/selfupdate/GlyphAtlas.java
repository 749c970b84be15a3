/*
 * Rasterizes the 95 printable ASCII characters, plus a repeated space in a 96th slot, into one
 * square bitmap of equal-sized cells. It uploads that bitmap as a GL texture and records texture
 * coordinates and advance widths for each glyph. buildAtlas must run with a current GL context;
 * until it succeeds, textureId stays -1 and glyphs stay null. TextRenderer then reads the cell
 * size, padding, glyphs, advances and the shared VertexBatch to lay out quads.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public final class GlyphAtlas {
    public final float[] charAdvances;
    public Glyph[] glyphs;
    public ProgramInstance shader;
    private float maxCharWidth;
    public int cellWidth;
    public int cellHeight;
    public int paddingX;
    public int paddingY;
    private float textHeight;
    private float descent;
    public int textureId;
    private int atlasSize;
    public VertexBatch batch;
    private BitmapPool bitmapPool;

    public GlyphAtlas(BitmapPool bp) {
        this.bitmapPool = bp;
        // Shared by every draw that uses this atlas; TextRenderer resets it and flushes it.
        this.batch = new VertexBatch(100);
        this.charAdvances = new float[96];
        this.glyphs = new Glyph[96];
        this.paddingX = 0;
        this.paddingY = 0;
        this.textHeight = 0.0f;
        this.descent = 0.0f;
        this.textureId = -1;
        this.atlasSize = 0;
        this.maxCharWidth = 0.0f;
        this.cellWidth = 0;
        this.cellHeight = 0;
    }

    public static final void buildAtlas(GlyphAtlas atlas, Typeface tf, int textSize, int paddingX, int paddingY) {
        atlas.paddingX = paddingX;
        atlas.paddingY = paddingY;

        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setTextSize(textSize);
        p.setColor(-1);
        p.setTypeface(tf);

        Paint.FontMetrics fm = p.getFontMetrics();
        // Cell height spans the font's full top-to-bottom extent, rounded up, so no glyph is
        // clipped vertically.
        atlas.textHeight = (float) Math.ceil(Math.abs(fm.bottom) + Math.abs(fm.top));
        atlas.descent = (float) Math.ceil(Math.abs(fm.descent));

        char[] tmpChars = new char[2];
        atlas.maxCharWidth = 0.0f;
        float[] widths = new float[2];
        int idx = 0;
        for (char c = ' '; c <= '~'; c++) {
            tmpChars[0] = c;
            p.getTextWidths(tmpChars, 0, 1, widths);
            atlas.charAdvances[idx] = widths[0];
            if (widths[0] > atlas.maxCharWidth) {
                atlas.maxCharWidth = widths[0];
            }
            idx++;
        }
        // Slot 95 gets the width of a space, so any character mapped to index 95 advances like a
        // space.
        tmpChars[0] = ' ';
        p.getTextWidths(tmpChars, 0, 1, widths);
        atlas.charAdvances[idx] = widths[0];
        if (widths[0] > atlas.maxCharWidth) {
            atlas.maxCharWidth = widths[0];
        }

        float margin = atlas.textHeight;

        // Every cell uses the widest glyph's width plus padding on both sides, so narrow glyphs
        // leave empty space.
        atlas.cellWidth = (int) atlas.maxCharWidth + (atlas.paddingX << 1);
        atlas.cellHeight = (int) margin + (atlas.paddingY << 1);

        int maxDim = (atlas.cellWidth > atlas.cellHeight) ? atlas.cellWidth : atlas.cellHeight;
        // cells outside this range get no atlas
        if (maxDim < 6 || maxDim > 180) {
            return;
        }

        // Picks the smallest texture that holds all 96 cells. A 24 px cell wraps after 10 per row,
        // which gives 10 rows totalling 240 px inside 256. A 180 px cell fits 11 per row and 9
        // rows, 1620 px, inside 2048.
        if (maxDim <= 24) {
            atlas.atlasSize = 256;
        } else if (maxDim <= 40) {
            atlas.atlasSize = 512;
        } else if (maxDim <= 80) {
            atlas.atlasSize = 1024;
        } else {
            atlas.atlasSize = 2048;
        }

        BitmapPool extractedPool = atlas.bitmapPool;
        int atlasDim = atlas.atlasSize;
        BitmapRef bmpRef = extractedPool.acquire(atlasDim, atlasDim, Bitmap.Config.ARGB_8888);

        Bitmap rawBmp = (Bitmap) bmpRef.get();
        Canvas canvas = new Canvas(rawBmp);
        // A pooled bitmap may still hold old pixels, so it is cleared to transparent before
        // drawing.
        rawBmp.eraseColor(0);

        float curX = (float) atlas.paddingX;
        // The baseline sits descent plus padding above the cell's bottom row, so descenders stay
        // inside the cell.
        float curY = (atlas.cellHeight - 1) - atlas.descent - atlas.paddingY;

        for (char c = ' '; c <= '~'; c++) {
            tmpChars[0] = c;
            canvas.drawText(tmpChars, 0, 1, curX, curY, p);
            float step = atlas.cellWidth;
            curX += step;
            float startX = atlas.paddingX;
            if (curX + step - startX > atlas.atlasSize) {
                curY += (float) atlas.cellHeight;
                curX = startX;
            }
        }

        tmpChars[0] = ' ';
        canvas.drawText(tmpChars, 0, 1, curX, curY, p);

        int[] texIds = new int[1];
        GLES20.glGenTextures(1, texIds, 0);
        atlas.textureId = texIds[0];
        GLES20.glBindTexture(3553, atlas.textureId);
        GLES20.glTexParameterf(3553, 10241, 9728.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        GLUtils.texImage2D(3553, 0, rawBmp, 0);
        GLES20.glBindTexture(3553, 0);

        // The pixels are already uploaded to GL, so the bitmap goes back to the pool.
        bmpRef.close();

        float texX = 0.0f;
        float texY = 0.0f;
        // Cell origins follow the same wrap rule as the drawing loop, which adds paddingX inside
        // each cell, so glyph i maps to the cell drawn for character 32+i. Each UV size is one
        // pixel short of the cell.
        for (int i = 0; i < 96; i++) {
            float size = atlas.atlasSize;
            atlas.glyphs[i] = new Glyph(size, size, texX, texY, atlas.cellWidth - 1, atlas.cellHeight - 1);
            float cellW = atlas.cellWidth;
            texX += cellW;
            if (cellW + texX > size) {
                texY += (float) atlas.cellHeight;
                texX = 0.0f;
            }
        }
    }
}
