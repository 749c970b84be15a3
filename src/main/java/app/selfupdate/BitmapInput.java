/*
 * Shows a single still bitmap as a video input. The bitmap arrives either directly, with
 * ownsBitmap deciding whether destroy recycles it, or through a BitmapHolder that is retained at
 * construction and closed on destroy. setOutputListener reports the current mode, uploads the
 * bitmap into a GlTexture, records the time and signals a ready frame; getFrame then draws that
 * texture through one reused TextureInput. release frees only the texture, while destroy also
 * frees an owned bitmap.
 */
package app.selfupdate;

import android.graphics.Bitmap;
import android.opengl.Matrix;

public final class BitmapInput implements VideoInput {
  private final boolean ownsBitmap;
  private Bitmap bitmap;
  private BitmapHolder bitmapHolder;
  private long timestamp;
  private final int width;
  private final int height;
  private GlTexture frame;
  /**
   * Defaults to FIT and is returned unchanged by getScaleType; callers may reassign it.
   */
  public ScaleType scaleType;
  /**
   * Sent to the listener only inside setOutputListener, so a change made afterwards is not
   * reported.
   */
  public ProcessingMode mode;

  private final TextureInput texture = new TextureInput();

  public BitmapInput(Bitmap bitmap, boolean ownsBitmap) {
    NullChecks.require(bitmap, "Non-null bitmap required to create BitmapInput.");

    this.bitmap = bitmap;

    this.ownsBitmap = ownsBitmap;

    width = this.bitmap.getWidth();
    height = this.bitmap.getHeight();
    this.scaleType = ScaleType.FIT;
    this.mode = ProcessingMode.ENABLE;
  }

  public BitmapInput(BitmapHolder bitmapHolder) {
    NullChecks.require(bitmapHolder, "Non-null bitmap required to create BitmapInput.");

    // The holder is retained here and closed in destroy; ownsBitmap is forced true so that the
    // close happens.
    this.bitmapHolder = bitmapHolder.retain();
    ownsBitmap = true;
    width = ((Bitmap) this.bitmapHolder.get()).getWidth();
    height = ((Bitmap) this.bitmapHolder.get()).getHeight();
    this.scaleType = ScaleType.FIT;
    this.mode = ProcessingMode.ENABLE;
  }

  @Override
  public TimeSource getTimeSource() {
    return SystemTimeSource.INSTANCE;
  }

  @Override
  public Frame getFrame() {
    // frame is set only in setOutputListener and cleared by release, so this needs a
    // setOutputListener call since the last release.
    texture.drawInput(frame, this);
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
    return "BitmapInput";
  }

  @Override
  public long getTimestamp() {
    return this.timestamp;
  }

  @Override
  public int getDisplayWidth() {
    return width;
  }

  @Override
  public int getDisplayHeight() {
    return height;
  }

  @Override
  public ScaleType getScaleType() {
    return scaleType;
  }

  @Override
  public int getBufferCount(int minWidth) {
    return 0;
  }

  @Override
  public void getTransformMatrix(float[] matrix) {
    Matrix.setIdentityM(matrix, 0);
    // Unlike BackgroundGradientInput, the identity is flipped vertically for this texture.
    TransformUtils.flipVertically(matrix);
  }

  @Override
  public boolean isLive() {
    return true;
  }

  @Override
  public void setOutputListener(OutputListener listener) {
    listener.onStateChanged(mode, this);

    TextureBuilder textureBuilder = new TextureBuilder("BitmapInput");
    textureBuilder.bitmap = bitmapHolder == null ? bitmap : (Bitmap) bitmapHolder.get();
    this.frame = new GlTexture(textureBuilder);
    // Taken once per setOutputListener call; until then getTimestamp returns 0.
    this.timestamp = Timestamps.now();
    listener.onFrameReady(this);
  }

  @Override
  public void destroy() {
    release();
    if (ownsBitmap) {
      if (bitmapHolder != null) {
        bitmapHolder.close();
      }
      if (bitmap != null) {
        bitmap.recycle();
      }
    }
  }

  @Override
  public void release() {
    if (frame != null) {
      frame.release();
      frame = null;
    }
  }
}
