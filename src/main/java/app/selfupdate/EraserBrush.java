/*
 * Eraser brush that draws stroke geometry with one texture and a GL program, using the
 * reverse-subtract ERASE blend and the chalk dynamics preset. init builds the texture and program
 * once, draw needs them, and cleanup drops them so draw becomes a no-op until init runs again.
 */
package app.selfupdate;

import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.HashSet;
import java.util.Set;

// Eraser
public final class EraserBrush implements Brush {
  private static final String TAG = EraserBrush.class.toString();
  /**
   * Filled once in the static block; passed as uMVPMatrix so only the caller's transform affects
   * vertex placement.
   */
  private static final float[] IDENTITY_MATRIX = new float[16];
  private ShaderCache brush;
  private Set<VertexAttribute2> attributes;

  private GlTexture textureFill;
  static {
    Matrix.setIdentityM(IDENTITY_MATRIX, 0);
  }

  @Override
  public final void draw(VertexData data,float[] transformMatrix, float width, float height) {
    // If draw is called before init or after cleanup, it logs a warning and draws nothing.
    if (brush == null) {
      Logger3.warn(TAG, "Brush not initialized in draw() call");
      return;
    }
    ProgramInstance progInst = brush.createInstance();
    // The render size uniform is set straight through GLES20 with the looked-up location rather
    // than through a ProgramInstance setter.
    int uniformRenderSize =
            ProgramInstance.getLocation(
                            progInst,
                            "uRenderSize"
                    );
    GLES20.glUniform2f(uniformRenderSize, width, height);
    progInst.setTexture("sTexture", textureFill);
    progInst.setMatrix("uConstMatrix", transformMatrix);
    // The caller's matrix goes to uConstMatrix, while uMVPMatrix stays the identity.
    progInst.setMatrix("uMVPMatrix", IDENTITY_MATRIX);
    progInst.setFloat("uDrawableRatio", 1.15f);
    progInst.draw(data);
  }

  @Override
  public final BlendMode getBlendMode() {
    return BlendMode.ERASE;
  }

  @Override
  public final BrushDynamics getDynamics() {
    return BrushDynamics.CHALK_PRESET;
  }

  @Override
  public final float getSizeScale(float size) {
    // Linear mapping with a floor of 3: the touch listener's size of 0.05 gives 0.05 * 30 + 3 =
    // 4.5, and size 0 gives 3.
    return size * 30 + 3;
  }
  @Override
  public final Set<VertexAttribute2> getAttributes() {
    // Built lazily on first call and then reused, holding only SIZE.
    if (attributes == null){
      attributes = new HashSet<>();
      attributes.add(VertexAttribute2.SIZE);
    }
    return attributes;
  }

  @Override
  public final void init(ProgramFactory programfactory) {
    // Guarding on brush makes repeated init calls no-ops until cleanup clears it.
    if (brush == null) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) programfactory.getResources().getDrawable(
              2132214105
      );
      TextureBuilder textureBuilder =
              new TextureBuilder("EraserBrushType");
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      textureBuilder.bitmap = bitmapDrawable.getBitmap();
      textureFill =
              new GlTexture(textureBuilder);
      brush = programfactory.createProgram(
                      2132475918,
                      2132475920
      );
    }
  }

  @Override
  public final BrushType getBrushType() {
    return BrushType.ERASER;
  }

  @Override
  public final void cleanup() {
    if (textureFill != null) {
      textureFill.release();
      textureFill = null;
    }
    brush = null;
  }

}
