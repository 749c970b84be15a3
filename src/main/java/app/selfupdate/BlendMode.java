package app.selfupdate;

import android.opengl.GLES20;

/**
 * Rendering properties of the brush (eg. blend function parameters, etc).
 */
public final class BlendMode {
  // Standard alpha blending.
  public static final BlendMode NORMAL =
          new BlendMode(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_FUNC_ADD);

  // Blend function to perform erasing.
  public static final BlendMode ERASE =
          new BlendMode(GLES20.GL_ONE, GLES20.GL_ONE, GLES20.GL_FUNC_REVERSE_SUBTRACT);

  // The source blend factor.
  public int sourceFactor;

  // The destination blend factor.
  public int destFactor;

  // The blend equation.
  public int equation;

  /**
   * Private constructor that instantiates the blend mode. These properties are retrieved
   * in {@link Brush#getBlendMode()}.
   *  @param sourceFactor The source blend factor.
   *  @param destFactor The destination blend factor.
   *  @param equation The blend equation.
   */
  private BlendMode(int sourceFactor, int destFactor, int equation) {
    // NORMAL gives src + dst·(1 − srcAlpha), which expects premultiplied colour. ERASE gives dst −
    // src, clamped at 0. For example, alpha 0.8 minus 0.5 leaves 0.3.
    this.sourceFactor = sourceFactor;
    this.destFactor = destFactor;
    this.equation = equation;
  }
}
