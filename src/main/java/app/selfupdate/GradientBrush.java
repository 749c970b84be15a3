/*
 * Gradient brush that draws stroke geometry with a fill texture plus a gradient texture, using
 * normal alpha blending and the smooth dynamics preset. init loads both textures and the program
 * once; draw binds them with fixed speed and ratio values and the caller's projection matrix and
 * render size. cleanup releases both textures and clears the program so draw logs a warning and
 * returns.
 */
package app.selfupdate;

import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.HashSet;
import java.util.Set;

public final class GradientBrush implements Brush {
  private static final String TAG = GradientBrush.class.toString();
  private ShaderCache brush;
  private GlTexture textureFill;
  private GlTexture gradientTexture;
  private Set<VertexAttribute2> attributes;

  static {
    Matrix.setIdentityM(new float[16], 0);
  }

  @Override
  public final void draw(VertexData renderer, float[] projectionMatrix, float width, float height) {
    // If draw is called before init or after cleanup, it logs a warning and draws nothing.
    if (brush == null) {
      Logger3.warn(TAG, "Brush not initialized in draw() call");
      return;
    }
    // Each draw creates a fresh program instance and sets every uniform on it before drawing.
    ProgramInstance progInst = brush.createInstance();
    progInst.setTexture("sTexture", textureFill);
    progInst.setMatrix("uProjectionMatrix", projectionMatrix);
    progInst.setTexture("uTexGradient", gradientTexture);
    // The gradient speed and drawable ratio are fixed constants, not taken from the stroke.
    progInst.setFloat("uGradientSpeed", 1.0f);
    progInst.setFloat("uDrawableRatio", 1.33f);
    int uniformRenderSize =
            ProgramInstance.getLocation(
                            progInst,
                            "uRenderSize"
                    );
    GLES20.glUniform2f(uniformRenderSize, width, height);
    progInst.draw(renderer);
  }

  @Override
  public final BlendMode getBlendMode() {
    return BlendMode.NORMAL;
  }

  @Override
  public final BrushDynamics getDynamics() {
    return BrushDynamics.SMOOTH_PRESET;
  }

  @Override
  public final float getSizeScale(float size) {
    // The requested size is ignored; every stroke renders at scale 2.0.
    return 2.0f;
  }

  @Override
  public final Set<VertexAttribute2> getAttributes() {
    // Built lazily and reused; INDEX is included beside SIZE, unlike the eraser.
    if (attributes == null){
      attributes = new HashSet<>();
      attributes.add(VertexAttribute2.SIZE);
      attributes.add(VertexAttribute2.INDEX);
    }
    return attributes;
  }

  @Override
  public final void init(ProgramFactory programfactory) {
    // Only runs when brush is null, so both textures and the program are created together once per
    // init and cleanup cycle.
    if (brush == null) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) programfactory.getResources().getDrawable(
              2132215671
      );
      TextureBuilder textureBuilder =
              new TextureBuilder("GradientBrushType");
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
      textureBuilder.bitmap = bitmapDrawable.getBitmap();
      textureFill =
              new GlTexture(textureBuilder);
      BitmapDrawable bitmapDrawableGradient = (BitmapDrawable) programfactory.getResources().
              getDrawable(
                      2132214069
              );
      // A new builder is made so the second texture does not inherit the first one's bitmap or
      // wrap settings.
      textureBuilder = new TextureBuilder("GradientBrushType");
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
      // REPEAT wrapping lets gradient coordinates outside 0 to 1 tile, while the fill texture
      // above clamps at its edges.
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
      textureBuilder.setTexParam(GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
      textureBuilder.bitmap = bitmapDrawableGradient.getBitmap();
      gradientTexture =
              new GlTexture(textureBuilder);
      brush = programfactory.createProgram(
                      2132475922,
                      2132475921
      );
    }
  }

  @Override
  public final BrushType getBrushType() {
    return BrushType.GRADIENT;
  }

  @Override
  public final void cleanup() {
    // Each texture is released and nulled separately, so cleanup can run twice without releasing
    // anything again.
    if (textureFill != null) {
      textureFill.release();
      textureFill = null;
    }
    if (gradientTexture != null) {
      gradientTexture.release();
      gradientTexture = null;
    }
    // Clearing brush turns draw into a no-op until init runs again.
    brush = null;
  }

}
