/*
 * Mutable keyframe values used to build a TransformStatusNode; fields left unset stay 0.
 */
package app.selfupdate;

public final class TransformStatusNodeBuilder {
   public float x;
   public float y;
   public float rotation;
   public float scale;
}
