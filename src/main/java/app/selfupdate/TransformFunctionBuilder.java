/*
 * Mutable duration and Bézier curve for one transition; the curve defaults to an empty list.
 */
package app.selfupdate;

import com.google.common.collect.ImmutableList;

public final class TransformFunctionBuilder {
   public long duration;
   public ImmutableList bezierCurve;

   public TransformFunctionBuilder() {
      this.bezierCurve = ImmutableList.of();
   }
}
