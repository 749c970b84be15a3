/*
 * Guava Function run for a frame. It draws the video input's gradient with alpha blending and then
 * composites the current video frame over it. Its input is ignored and it returns null; all of its
 * state comes from the WrappingVideoInput and DrawContext given at construction. When the frame
 * switches between external and regular textures, it releases the video program and rebuilds it to
 * match.
 */
package app.selfupdate;

import android.opengl.GLES20;

import com.google.common.base.Function;

public final class GradientUnderlayFunction implements Function {
   public final WrappingVideoInput videoInput;
   public final DrawContext frame;

   @Override
   public Object apply(Object input) {
      // 3042 is GL_BLEND, 770 and 771 are GL_SRC_ALPHA and GL_ONE_MINUS_SRC_ALPHA, and 32774 is
      // GL_FUNC_ADD. Together they give source-over blending, so the video drawn next mixes onto
      // the gradient according to its alpha.
      GLES20.glEnable(3042);
      GLES20.glBlendFunc(770, 771);
      GLES20.glBlendEquation(32774);
      GradientRenderer gradientRenderer = this.videoInput.gradientRenderer;
      // The gradient is optional; without a renderer only the video is drawn.
      if (gradientRenderer != null) {
         gradientRenderer.draw();
      }

      GlDebug.checkError("WrappingVideoInput::getFrame runGradientUnderlayProgram");
      WrappingVideoInput wrappingInput = this.videoInput;
      DrawContext context = this.frame;
      ShaderCache program = wrappingInput.videoProgram;
      // With no video program yet, the video draw is skipped entirely.
      if (program != null) {
         // Rebuilds only when the texture kind changes, and keeps the cached flag in step with the
         // frame.
         if (context.usesExternalTexture() != wrappingInput.usesExternalTexture) {
            wrappingInput.usesExternalTexture = context.usesExternalTexture();
            program.release();
            ProgramFactory factory = wrappingInput.programFactory;
            boolean external;
            if (wrappingInput.usesExternalTexture) {
               external = true;
            } else {
               external = false;
            }

            wrappingInput.videoProgram = factory.createProgram(2132475979, 2132475978, external);
         }

         // Read again because the block above may have replaced the program.
         program = wrappingInput.videoProgram;
         Preconditions4.checkNotNull(program);
         ProgramInstance instance = program.use();
         instance.setTexture("sTexture", context.getTextureId());
         instance.setFloat("alpha", wrappingInput.alpha);
         instance.setMatrix("uContentTransform", wrappingInput.contentTransform);
         instance.setMatrix("uSurfaceTransformMatrix", context.surfaceTransformMatrix);
         instance.setMatrix("uVideoTransformMatrix", context.videoTransformMatrix);
         instance.setMatrix("uSceneTransformMatrix", context.sceneTransformMatrix);
         instance.draw(wrappingInput.vertexData);
      }

      GlDebug.checkError("WrappingVideoInput::getFrame runVideoTransformProgram");
      return null;
   }

   public GradientUnderlayFunction(WrappingVideoInput videoInput, DrawContext frame) {
      this.videoInput = videoInput;
      this.frame = frame;
   }
}
