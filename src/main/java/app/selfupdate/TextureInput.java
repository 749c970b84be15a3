package app.selfupdate;

/**
 * A frame that draws a texture using the transform and timestamp of a given input.
 */
public final class TextureInput extends Frame {

  private final float[] matrix = new float[16];

  /**
   * Uses the input's current transform and timestamp, so they must be valid before drawing.
   */
  public void drawInput(GlTexture texture, VideoInput videoInput) {
    videoInput.getTransformMatrix(matrix);
    draw(texture, matrix, null, null, videoInput.getTimestamp());
  }
}
