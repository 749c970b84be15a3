/*
 * Serves a gradient as a video input by painting it into an offscreen frame buffer of the
 * constructor's size. setOutputListener reports the DISABLE mode, activates the gradient overlay,
 * allocates the buffer and signals a ready frame. Each getFrame then renders the gradient into the
 * buffer through a ReleaseFunction passed to GlUtils.runWithFrame, and hands back the buffer's
 * texture drawn with an identity transform.
 */
package app.selfupdate;

import android.graphics.drawable.GradientDrawable;
import android.opengl.Matrix;

public final class BackgroundGradientInput implements VideoInput {
  private int width;
  private int height;
  /**
   * Read by ReleaseFunction, which calls render on it for every getFrame.
   */
  public final Overlay gradient;

  /**
   * The same instance is redrawn and returned by every getFrame call.
   */
  private final TextureInput texture = new TextureInput();

  private FrameBuffer frame;

  /**
   * @param width origin width of the gradient
   * @param height origin height of the gradient
   * @param startColor the starting color
   * @param endColor the end color
   * @param orientation gradient related
   */
  public BackgroundGradientInput(GlContext glContext,
      int width, int height, int startColor, int endColor,
      GradientDrawable.Orientation orientation) {
    this.width = width;
    this.height = height;
    gradient = new Overlay(glContext);
    gradient.setGradient(startColor, endColor, orientation);
  }

  @Override
  public TimeSource getTimeSource() {
    return SystemTimeSource.INSTANCE;
  }

  @Override
  public Frame getFrame() {
    // Recreates the buffer when release ran after setOutputListener, so getFrame still has a
    // target to draw into.
    if (frame == null) {
      frame = new FrameBuffer(width, height);
    }

    GlUtils.runWithFrame(frame, new ReleaseFunction(this), "BackgroundGradientInput::getFrame");

    texture.drawInput(frame.texture, this);
    return texture;
  }

  @Override
  public boolean isFixedSize() {
    return false;
  }

  @Override
  public boolean isExternal() {
    return false;
  }

  @Override
  public int getWidth2() {
    return this.width;
  }

  @Override
  public int getHeight2() {
    return this.height;
  }

  @Override
  public String describe() {
    return "BackgroundGradientInput";
  }

  @Override
  public long getTimestamp() {
    // Constant 0, so every frame carries the same timestamp.
    return 0;
  }

  @Override
  public int getDisplayHeight() {
    return height;
  }

  @Override
  public int getDisplayWidth() {
    return width;
  }

  @Override
  public ScaleType getScaleType() {
    return ScaleType.NONE;
  }

  @Override
  public int getBufferCount(int minFrameWidth) {
    return 0;
  }

  @Override
  public void getTransformMatrix(float[] matrix) {
    Matrix.setIdentityM(matrix, 0);
  }

  @Override
  public boolean isLive() {
    return true;
  }

  @Override
  public void setOutputListener(OutputListener listener) {
    // The mode goes out before the buffer exists and before onFrameReady, so the listener knows it
    // first.
    listener.onStateChanged(ProcessingMode.DISABLE, this);

    gradient.activate();
    frame = new FrameBuffer(width, height);
    listener.onFrameReady(this);
  }

  @Override
  public void destroy() {
    release();
  }

  @Override
  public void release() {
    if (frame != null) {
      frame.release();
      frame = null;
    }
  }
}
