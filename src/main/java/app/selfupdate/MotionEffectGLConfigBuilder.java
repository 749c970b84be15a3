package app.selfupdate;

import com.google.common.collect.ImmutableList;

/**
 * Mutable holder for the two lists that a MotionEffectGLConfig is built from.
 */
public final class MotionEffectGLConfigBuilder {
   public ImmutableList transformFunctions;
   public ImmutableList transformStatusNodes;
}
