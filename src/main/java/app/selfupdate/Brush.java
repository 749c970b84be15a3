package app.selfupdate;

import java.util.Set;

/**
 * Base interface for the doodle brushes.
 * <p/>
 * A {@link Brush} sets up its textures and GL program in its {@link #init(ProgramFactory)} method
 * and releases them in {@link #cleanup()}.
 */
public interface Brush {

  /**
   * Loads the textures and GL program of this brush, if not loaded yet.
   */
  public abstract void init(ProgramFactory factory);

  /**
   * Draws the given vertex data with this brush.
   */
  public abstract void draw(VertexData data,float[] transformMatrix, float width, float height);

  /**
   * Describes the blend factors and blend equation used to draw this brush.
   */
  public abstract BlendMode getBlendMode();

  /**
   * Describes how the input strokes for this brush are constructed.
   */
  public abstract BrushDynamics getDynamics();

  /**
   * Retrieves the size to render this brush at for the given size.
   */
  public abstract float getSizeScale(float cssSize);

  /**
   * Returns the BrushType this brush implements. GradientBrush returns GRADIENT and EraserBrush
   * returns ERASER, each as a fixed constant regardless of state.
   */
  public abstract BrushType getBrushType();

  /**
   * Obtain what {@link VertexAttribute2}s will be used by this brush.
   */
  public abstract Set<VertexAttribute2> getAttributes();

  /**
   * Releases the resources set up in {@link #init(ProgramFactory)}.
   */
  public abstract void cleanup();

}
