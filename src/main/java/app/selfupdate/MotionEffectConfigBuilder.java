/*
 * Builds a MotionEffectGLConfig from plain lists, where each status node is a [scale, x, y] triple
 * and each transition has a duration and a Bézier curve. There must be one more node than there
 * are transitions, because transition i moves from node i to node i+1. Nodes and transitions are
 * assembled through their builders and frozen into immutable lists.
 */
package app.selfupdate;

import com.facebook.videocodec.effects.model.MotionEffectGLConfig;
import com.facebook.videocodec.effects.model.TransformFunction;
import com.facebook.videocodec.effects.model.TransformStatusNode;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;

public final class MotionEffectConfigBuilder {
   public static MotionEffectGLConfig create(ImmutableList statusNodeValues, ImmutableList durations, ImmutableList bezierCurves) {
      boolean valid = true;
      boolean check;
      // Each transition needs exactly one curve and one duration.
      if (bezierCurves.size() == durations.size()) {
         check = true;
      } else {
         check = false;
      }

      Preconditions4.checkArgument(check);
      // For example, 3 nodes require exactly 2 curves and 2 durations; valid is always true here.
      if (statusNodeValues.size() == bezierCurves.size() + 1) {
         check = valid;
      } else {
         check = false;
      }

      Preconditions4.checkArgument(check);
      ArrayList statusNodes = new ArrayList();
      Iterator iterator = ((ImmutableCollection) statusNodeValues).iterator();

      while (iterator.hasNext()) {
         ImmutableList values = (ImmutableList)iterator.next();
         // Triples are read in the order scale, x, y, and the builder's rotation stays at 0.
         Preconditions4.checkArgument(values.size() == 3);
         TransformStatusNodeBuilder nodeBuilder = new TransformStatusNodeBuilder();
         nodeBuilder.scale = (Float)values.get(0);
         nodeBuilder.x = (Float)values.get(1);
         nodeBuilder.y = (Float)values.get(2);
         statusNodes.add(new TransformStatusNode(nodeBuilder));
      }

      ArrayList functions = new ArrayList();

      for (int i = 0; i < durations.size(); i++) {
         ImmutableList bezierCurve = (ImmutableList)bezierCurves.get(i);
         // The value is unboxed into the builder's long field, so a null duration throws
         // NullPointerException.
         Long duration = (Long)durations.get(i);
         TransformFunctionBuilder functionBuilder = new TransformFunctionBuilder();
         functionBuilder.duration = duration;
         // copyOf snapshots the caller's list. The curve length is not checked here;
         // MotionEffectRenderer falls back to a default curve when it does not hold four values.
         ArgumentChecks.checkNotNull(functionBuilder.bezierCurve = ImmutableList.copyOf(bezierCurve), "bezierCurve");
         functions.add(new TransformFunction(functionBuilder));
      }

      ImmutableList functionList = ImmutableList.copyOf(functions);
      ImmutableList statusNodeList = ImmutableList.copyOf(statusNodes);
      MotionEffectGLConfigBuilder configBuilder = new MotionEffectGLConfigBuilder();
      configBuilder.transformFunctions = functionList;
      configBuilder.transformStatusNodes = statusNodeList;
      return new MotionEffectGLConfig(configBuilder);
   }
}
