/*
 * Decorates another video input. When enabled and the frame's aspect, translation, scale or
 * rotation differ from the input's natural state, it renders each input frame into its own frame
 * buffer and reports the frame size with an identity transform; otherwise frames, sizes and
 * transform come straight from the input. setTransform, setSize and applyConfig rebuild
 * contentTransform under a lock-guarded updating flag, and setOutputListener must run before
 * rendering can start.
 */
package app.selfupdate;

import android.opengl.Matrix;

/**
 * Wrap a video input to allow transforms, overlays.
 */
public final class WrappingVideoInput implements VideoInput, ConfigurableInput {
  /**
   * When false, the size and transform getters pass through and setTransform discards its
   * arguments.
   */
  public boolean isEnabled;
  public final VideoInput wrappedInput;
  private final TextureInput textureInput = new TextureInput();
  public final QuadMesh quadMesh;
  private FrameBuffer frameBuffer;
  /**
   * Starts as identity and is rebuilt by updateTransform from the frame size, scale, translation
   * and rotation.
   */
  public final float[] contentTransform = new float[16];
  private OutputListener outputListener;
  private final float[] matrix = new float[16];
  public Overlay overlay;
  public boolean hasOverlay;
  public OverlayTexture overlayTexture;
  public float translateX;
  public float translateY;
  public float scale = 1f;
  public float rotation;
  private final Object lock = new Object();
  /**
   * True while transform fields are changing; getFrame reads it under lock and returns the raw
   * frame then.
   */
  private boolean updating = false;
  /**
   * Changed only by setZoom; updateTransform never reads it, so it does not alter
   * contentTransform.
   */
  public float zoom = 1f;
  public final GlContext glContext;
  public int frameWidth;
  public int frameHeight;
  // The gradient and video drawing state that GradientUnderlayFunction reads; nothing in the app sets it.
  public GradientRenderer gradientRenderer;
  public ShaderCache videoProgram;
  public boolean usesExternalTexture;
  public ProgramFactory programFactory;
  public float alpha;
  public VertexData vertexData;

  public WrappingVideoInput(GlContext glContext, VideoInput wrappedInput, boolean isEnabled) {
    this.glContext = glContext;
    this.wrappedInput = wrappedInput;
    this.frameWidth = wrappedInput.getWidth2();
    this.frameHeight = wrappedInput.getHeight2();
    MeshBuilder meshBuilder = new MeshBuilder(4);
    meshBuilder.drawMode = 5; // GL_TRIANGLE_STRIP
    // Both attributes list corners in the same order, bottom-left, bottom-right, top-left,
    // top-right, so the whole texture covers the whole target.
    meshBuilder.addAttribute("aPosition",
        new FloatAttribute(
            new float[] {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f}, 2));
    meshBuilder.addAttribute("aTextureCoord",
        new FloatAttribute(new float[] {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f}, 2));
    this.quadMesh = new QuadMesh(meshBuilder);
    Matrix.setIdentityM(contentTransform, 0);
    this.isEnabled = isEnabled;
  }

  @Override
  public void applyConfig(InputConfig config) {
    if (wrappedInput instanceof ConfigurableInput) {
      ((ConfigurableInput) wrappedInput).applyConfig(config);
    }

    // Enabled, the stored frame size stays and only the matrix is rebuilt for the new input
    // aspect, with no listener notification unlike setTransform.
    if (!isEnabled) {
      this.frameWidth = wrappedInput.getWidth2();
      this.frameHeight = wrappedInput.getHeight2();
    } else {
      synchronized (lock) {
        updating = true;
      }
      updateTransform();
      synchronized (lock) {
        updating = false;
      }
    }
  }

  private synchronized void updateTransform() {
    float inputWidth = wrappedInput.getWidth2();
    float inputHeight = wrappedInput.getHeight2();

    // getFrame returns the input frame directly in this state, so the buffer is not needed.
    if (doesAspectRatioMatchAndInputUnmodified() && frameBuffer != null) {
        // No-op transform, release frame buffer before drawing.
        frameBuffer.release();
        frameBuffer = null;
    }

    if (inputWidth > 0 && inputHeight > 0 && frameHeight > 0 && frameWidth > 0) {
        float aspectRatio = inputWidth / inputHeight;

        Matrix.setIdentityM(contentTransform, 0);

        // Correct the vertical axis for the aspect ratio difference between input and frame
        float widthScale = frameWidth / aspectRatio / frameHeight;
        // A 1920x1080 input (aspect about 1.778) in a 1080x1080 frame gives 1080 / 1.778 / 1080 =
        // 0.5625, squeezing y to keep the picture's shape.
        Matrix.scaleM(contentTransform, 0, 1, widthScale, 1);

        // Scale
        Matrix.scaleM(contentTransform, 0, scale, scale, 1);

        // Post-multiplied, so a translateY of 0.5 ends up multiplied by both scale and widthScale.
        Matrix.translateM(contentTransform, 0, translateX, translateY, 0);

        // Rotate, compensating for the aspect ratio
        if (Math.abs(rotation) > 1e-5f) {
          // Stretching y by the aspect before rotating and undoing it after keeps non-square
          // content from shearing; the -z axis turns positive angles clockwise.
          Matrix.scaleM(contentTransform, 0, 1, aspectRatio, 1);
          Matrix.rotateM(contentTransform, 0, rotation, 0f, 0f, -1f);
          Matrix.scaleM(contentTransform, 0, 1, 1.0f / aspectRatio, 1);
        }
    } else if (inputWidth > 0 && frameWidth > 0) {
        Matrix.setIdentityM(contentTransform, 0);
        // Zero heights with positive widths scale y to 0, collapsing the quad to a line.
        Matrix.scaleM(contentTransform, 0, 1, 0, 1);
    } else {
        Matrix.setIdentityM(contentTransform, 0);
    }
  }

  public void notifyListener() {
    if (outputListener != null) {
      outputListener.onFrameReady(this);
    }
  }

  public void setZoom(float zoom) {
    // Ignored when disabled, without an overlay, or for a change under 1e-5; the zoom is only
    // stored and announced.
    if (!isEnabled || overlay == null || Math.abs(this.zoom - zoom) < 1e-5f) {
      return;
    }

    synchronized (lock) {
      updating = true;
    }

    this.zoom = zoom;
    synchronized (lock) {
      updating = false;
    }
    if (outputListener != null) {
      outputListener.onFrameReady(this);
    }
  }

  public void setSize(int frameWidth, int frameHeight) {
    setTransform(frameWidth, frameHeight, translateX, translateY, scale, rotation);
  }

  /**
   * zoom is passed as the scale argument, so this changes contentTransform rather than the zoom
   * field.
   */
  public void setSizeWithZoom(int frameWidth, int frameHeight, float zoom) {
    setTransform(frameWidth, frameHeight, translateX, translateY, zoom, rotation);
  }

  public void setTransform(
      int frameWidth, int frameHeight, float translateX, float translateY, float scale, float
      rotation) {

    // When every value is within 1e-5 of the current one, nothing changes and no notification is
    // sent.
    if (this.frameWidth == frameWidth &&
        this.frameHeight == frameHeight &&
        Math.abs(this.translateX - translateX) < 1e-5f &&
        Math.abs(this.translateY - translateY) < 1e-5f &&
        Math.abs(this.scale - scale) < 1e-5f &&
        Math.abs(this.rotation - rotation) < 1e-5f)
    {
      return;
    }

    // Arguments are dropped and state resets to the input's size, without notifying the listener.
    if (!isEnabled) {
      this.frameWidth = wrappedInput.getWidth2();
      this.frameHeight = wrappedInput.getHeight2();
      this.translateX = 0;
      this.translateY = 0;
      this.scale = 1;
      this.rotation = 0;
      return;
    }

    synchronized (lock) {
      updating = true;
    }

    this.translateX = translateX;
    this.translateY = translateY;
    this.scale = scale;
    this.rotation = rotation;
    this.frameWidth = frameWidth;
    this.frameHeight = frameHeight;

    updateTransform();
    synchronized (lock) {
      updating = false;
    }

    if (outputListener != null) {
      outputListener.onFrameReady(this);
    }
  }

  public void setOverlay(Overlay overlay) {
    this.overlay = overlay;
    if (this.overlay != null) {
      this.overlay.owner = this;
    }
  }

  @Override
  public TimeSource getTimeSource() {
    return wrappedInput.getTimeSource();
  }

  @Override
  public Frame getFrame() {
    Frame frame = wrappedInput.getFrame();

    if (!isEnabled || doesAspectRatioMatchAndInputUnmodified()) {
      return frame;
    }

    wrappedInput.getTransformMatrix(matrix);
    boolean isUpdating;
    synchronized (lock) {
      isUpdating = updating;
    }

    // During a transform change, or before setOutputListener made the overlay texture, the raw
    // frame is returned.
    if (isUpdating || overlayTexture == null) {
      return frame;
    }

    if (frameBuffer == null || frameBuffer.width != frameWidth || frameBuffer.height != frameHeight) {
      if (frameBuffer != null) {
        frameBuffer.release();
      }
      frameBuffer = new FrameBuffer(frameWidth, frameHeight);
      GlDebug.check("WrappingVideoInput::getFrame FrameBufferTexture creation");
    }

    GlUtils.runWithFrame(frameBuffer, new FrameTask(this, frame), "WrappingVideoInput::getFrame");
    textureInput.drawInput(frameBuffer.texture, this);
    return textureInput;
  }

  @Override
  public int getHeight2() {
    int wrappedInputHeight = wrappedInput.getHeight2();
    // Same rule in getWidth2 and both display getters: transformed output reports the frame size.
    if (isEnabled && !doesAspectRatioMatchAndInputUnmodified()) {
      return frameHeight;
    }
    return wrappedInputHeight;
  }

  @Override
  public int getWidth2() {
    int wrappedInputWidth = wrappedInput.getWidth2();
    if (isEnabled && !doesAspectRatioMatchAndInputUnmodified()) {
      return frameWidth;
    }
    return wrappedInputWidth;
  }

  @Override
  public String describe() {
    return StringUtils2.concatThree("WrappingVideoInput(", wrappedInput.describe(), ")");
  }

  @Override
  public long getTimestamp() {
    return wrappedInput.getTimestamp();
  }

  @Override
  public int getDisplayHeight() {
    int wrappedInputDisplayHeight = wrappedInput.getDisplayHeight();
    if (isEnabled && !doesAspectRatioMatchAndInputUnmodified()) {
      return frameHeight;
    }
    return wrappedInputDisplayHeight;
  }

  @Override
  public int getDisplayWidth() {
    int wrappedInputDisplayWidth = wrappedInput.getDisplayWidth();
    if (isEnabled && !doesAspectRatioMatchAndInputUnmodified()) {
      return frameWidth;
    }
    return wrappedInputDisplayWidth;
  }

  @Override
  public ScaleType getScaleType() {
    return wrappedInput.getScaleType();
  }

  @Override
  public int getBufferCount(int minWidth) {
    int wrappedBufferCount = wrappedInput.getBufferCount(minWidth);
    if (isEnabled && !doesAspectRatioMatchAndInputUnmodified()) {
      return 0;
    }
    return wrappedBufferCount;
  }

  @Override
  public void getTransformMatrix(float[] matrix) {
    // Rendered frames get identity; pass-through frames keep the input's transform.
    if (isEnabled && !doesAspectRatioMatchAndInputUnmodified()) {
      Matrix.setIdentityM(matrix, 0);
      return;
    }

    wrappedInput.getTransformMatrix(matrix);
  }

  @Override
  public boolean isExternal() {
    return wrappedInput.isExternal();
  }

  @Override
  public void setOutputListener(OutputListener listener) {
    outputListener = listener;

    // An input such as BitmapInput calls onFrameReady right here, before overlayTexture exists, so
    // that first getFrame returns the raw frame.
    wrappedInput.setOutputListener(new ListenerForwarder(this, listener));

    // Disabled or zero-width: no overlay texture or buffer is made, so frames pass through.
    if (!isEnabled || frameWidth <= 0) {
      return;
    }
    hasOverlay = true;

    overlayTexture = glContext.createTexture(2132475979, 2132475978, true);
    if (overlay != null) {
      overlay.activate();
    }

    frameBuffer = new FrameBuffer(frameWidth, frameHeight);
  }

  @Override
  public boolean isFixedSize() {
    return wrappedInput.isFixedSize();
  }

  @Override
  public boolean isLive() {
    return wrappedInput.isLive();
  }

  /** Returns the content transform matrix. */
  public float[] getContentTransform() {
    return contentTransform;
  }

  /**
   * True when both heights are 0, or when both are nonzero, aspects agree within 1e-6 and
   * rotation, translation and scale minus 1 are within 1e-5; a 1920x1080 input in a 1280x720 frame
   * qualifies.
   */
  public boolean doesAspectRatioMatchAndInputUnmodified() {
    return ((this.frameHeight == 0 && wrappedInput.getHeight2() == 0) ||
        (this.frameHeight != 0 && wrappedInput.getHeight2() != 0 &&
            (Math.abs(
                (double) wrappedInput.getWidth2() / wrappedInput.getHeight2() -
                    (double) this.frameWidth / this.frameHeight) < 1e-6) &&
            (Math.abs(this.rotation) < 1e-5f) &&
            (Math.abs(this.scale - 1f) < 1e-5f) &&
            (Math.abs(this.translateX) < 1e-5f) &&
            (Math.abs(this.translateY) < 1e-5f)));
  }

  @Override
  public void release() {
    // With overlayTexture gone, getFrame passes frames through until setOutputListener runs again.
    if (frameBuffer != null) {
      frameBuffer.release();
      frameBuffer = null;
    }
    if (overlayTexture != null) {
      overlayTexture.release();
      overlayTexture = null;
    }
    wrappedInput.release();
  }

  @Override
  public void destroy() {
    release();
    wrappedInput.destroy();
  }
}
