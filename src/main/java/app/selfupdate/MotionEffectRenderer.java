/*
 * GL effect that moves and scales a video frame through a looping sequence of keyframes. A config
 * arrives through setConfig, either directly or through a motion-effect event. draw converts the
 * current time into a position within the loop and finds the active transition. It then eases that
 * transition's progress with a cubic Bézier curve and interpolates translation and scale between
 * the two neighbouring nodes. The resulting content transform, the frame's matrices and its
 * texture go to the shader. init must run before draw, and draw rebuilds the program whenever the
 * frame's texture kind changes.
 */
package app.selfupdate;

import android.graphics.RectF;
import android.opengl.Matrix;
import android.view.animation.Interpolator;

import com.facebook.videocodec.effects.model.MotionEffectGLConfig;
import com.facebook.videocodec.effects.model.TransformFunction;
import com.facebook.videocodec.effects.model.TransformStatusNode;
import com.google.common.collect.ImmutableList;

public final class MotionEffectRenderer implements GlEffect, EventAware, EventHandler {
   private ShaderCache program;
   private EffectEventListener eventListener = null;
   public MotionEffectGLConfig config;
   private final VertexData vertexData;
   /**
    * Loop start in units of draw's time divided by 1000. Zero means unset, and the next draw
    * replaces it with the current time.
    */
   public long startTime;
   /**
    * Sum of all transition durations, recomputed by setConfig.
    */
   public long totalDuration;
   /**
    * Reused 4x4 column-major matrix that is rebuilt on every draw.
    */
   public float[] contentTransform;
   private ProgramFactory programFactory;
   private boolean usesExternalTexture = false;

   @Override
   public Integer getType() {
      return AbrState.MOTION_EFFECT;
   }

   @Override
   public boolean draw(DrawContext frame, long time) {
      // Without a config nothing is drawn and false is returned.
      if (this.config == null) {
         return false;
      } else {
         // Keeps the program's texture kind in step with the frame by releasing it and creating a
         // new one.
         if (frame.usesExternalTexture() != this.usesExternalTexture) {
            this.usesExternalTexture = frame.usesExternalTexture();
            this.program.release();
            this.program = this.programFactory.createProgram(2132475938, 2132475937, this.usesExternalTexture);
         }

         // Transition durations are compared against time/1000, so they must be expressed in that
         // unit.
         long now = time / 1000L;
         time = this.startTime;
         // The first draw after setConfig anchors the loop at the current time and starts at
         // position 0.
         if (time == 0L) {
            this.startTime = now;
            time = 0L;
         } else {
            // The modulo wraps elapsed time into one loop. With durations 500 and 300,
            // totalDuration is 800 and an elapsed 1900 maps to 300. A zero totalDuration makes
            // this throw ArithmeticException.
            time = (now - time) % this.totalDuration;
         }

         // Find the transform function whose time range contains the current position
         ImmutableList functions = this.config.transformFunctions;
         // index first accumulates the running end time of each range, and is then reused to hold
         // the chosen transition's position.
         int index = 0;
         int rangeEnd = 0;

         while (true) {
            // If time lies beyond every range, the last transition is chosen.
            if (rangeEnd >= functions.size()) {
               index = functions.size() - 1;
               break;
            }

            index += ((TransformFunction)functions.get(rangeEnd)).duration;
            // With durations 500 and 300, a time of 300 stops at the first range (300 < 500),
            // while 650 stops at the second (650 < 800).
            if (time < index) {
               index = rangeEnd;
               break;
            }

            ++rangeEnd;
         }

         // Transition i runs from node i to node i+1; setConfig's count check ensures node i+1
         // exists.
         TransformStatusNode fromNode = (TransformStatusNode)this.config.transformStatusNodes.get(index);
         TransformStatusNode toNode = (TransformStatusNode)this.config.transformStatusNodes.get(index + 1);
         int functionStart = 0;

         // Sums the durations before the active transition, giving its start. In the 650 example
         // this is 500, so progress is 150 of 300.
         for (int i = 0; i < index; i++) {
            functionStart += ((TransformFunction)this.config.transformFunctions.get(i)).duration;
         }

         float progress = (float)(time - (long)functionStart);
         float duration = ((TransformFunction)this.config.transformFunctions.get(index)).duration;
         ImmutableList bezierCurve = ((TransformFunction)this.config.transformFunctions.get(index)).bezierCurve;
         Interpolator interpolator;
         // The curve must hold exactly four values; otherwise the ease (0.66, 0, 0.34, 1) is used.
         if (bezierCurve == null || bezierCurve.size() != 4) {
            Logger3.warn(
               "MotionEffectRenderer", "Bezier curve from MotionEffectGLConfig is either null or malformed. Using default Bezier curve"
            );
            interpolator = BezierInterpolators.create(0.66F, 0.0F, 0.34F, 1.0F);
         } else {
            interpolator = BezierInterpolators.create((Float)bezierCurve.get(0), (Float)bezierCurve.get(1), (Float)bezierCurve.get(2), (Float)bezierCurve.get(3));
         }

         // Progress is normalised to 0–1 by the duration before easing, for example 150 / 300 =
         // 0.5.
         progress = interpolator.getInterpolation(progress / duration);
         Matrix.setIdentityM(this.contentTransform, 0);
         // Translation and scale blend linearly from the from-node to the to-node by the eased
         // progress. Scale is applied after translate in the matrix, so it acts on the vertices
         // before they are offset and leaves the offset unscaled.
         Matrix.translateM(this.contentTransform, 0, fromNode.x + (toNode.x - fromNode.x) * progress, fromNode.y + (toNode.y - fromNode.y) * progress, 0.0F);
         float toScale = toNode.scale;
         float fromScale = fromNode.scale;
         Matrix.scaleM(this.contentTransform, 0, fromScale + (toScale - fromScale) * progress, fromScale + (toScale - fromScale) * progress, 0.0F);
         ProgramInstance instance = this.program.use();
         instance.setMatrix("uContentTransform", this.contentTransform);
         instance.setMatrix("uSurfaceTransformMatrix", frame.surfaceTransformMatrix);
         instance.setMatrix("uVideoTransformMatrix", frame.videoTransformMatrix);
         instance.setMatrix("uSceneTransformMatrix", frame.sceneTransformMatrix);
         instance.setTexture("sTexture", frame.getTextureId());
         instance.draw(this.vertexData);
         return true;
      }
   }

   @Override
   public void onEvent(EffectKey event) {
      // Only an event whose type ordinal is 31 is cast to MotionEffectEvent; any other is logged
      // and ignored.
      if (event.getType().ordinal() == 31) {
         this.setConfig(((MotionEffectEvent)event).config);
      } else {
         Logger3.warn("MotionEffectRenderer", "Received an event we did not register for");
      }
   }

   @Override
   public void onSizeChanged(int width, int height) {
   }

   @Override
   public void onBoundsChanged(RectF bounds) {
   }

   @Override
   public void init(ProgramFactory factory) {
      // Starts in external-texture mode; draw rebuilds the program if a frame reports otherwise.
      this.usesExternalTexture = true;
      this.programFactory = factory;
      this.program = factory.createProgram(2132475938, 2132475937, true);
   }

   @Override
   public void release() {
      this.program.release();
   }

   @Override
   public void onFrameInfo(ErrorSink errorSink) {
   }

   @Override
   public void setEventListener(EffectEventListener listener) {
      // Unregisters from the previous listener first, so events are not delivered twice; passing
      // null just detaches.
      if (this.eventListener != null) {
         this.eventListener.unregister(this, EffectType.MOTION_EFFECT_EVENT);
      }

      this.eventListener = listener;
      if (this.eventListener != null) {
         this.eventListener.register(this, EffectType.MOTION_EFFECT_EVENT);
      }
   }

   @Override
   public boolean isEnabled() {
      return this.config != null;
   }

   public void setConfig(MotionEffectGLConfig newConfig) {
      boolean valid = true;
      // A config whose node count is not its function count plus 1 is rejected, and the current
      // config is kept. A null config is accepted and disables the effect.
      if (newConfig != null && newConfig.transformStatusNodes.size() != newConfig.transformFunctions.size() + 1) {
         Logger3.warn("MotionEffectRenderer", "Incorrect number of Transform Status Nodes and Transform Function Nodes");
         valid = false;
      }

      if (valid) {
         this.config = newConfig;
         // Resetting startTime makes the next draw restart the loop from the first node.
         this.startTime = 0L;
         this.totalDuration = 0L;
         if (newConfig != null) {
            for (int i = 0; i < this.config.transformFunctions.size(); i++) {
               this.totalDuration += ((TransformFunction)this.config.transformFunctions.get(i)).duration;
            }
         }
      }
   }

   public MotionEffectRenderer() {
      VertexDataBuilder builder = new VertexDataBuilder(4);
      builder.drawMode = 5;
      builder.addAttribute("aPosition", new VertexAttribute(new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F}, 2));
      // Texture coordinates map each quad corner to the matching corner of the video texture.
      builder.addAttribute("aTextureCoord", new VertexAttribute(new float[]{0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F}, 2));
      this.vertexData = new VertexData(builder);
      this.contentTransform = new float[16];
   }
}
