/*
 * Callback that BackgroundGradientInput.getFrame passes to GlUtils.runWithFrame; it renders that
 * input's gradient, ignores its argument and returns null.
 */
package app.selfupdate;

import com.google.common.base.Function;

public final class ReleaseFunction implements Function {

  public final BackgroundGradientInput input;

  public ReleaseFunction(BackgroundGradientInput gradientInput) {
    this.input = gradientInput;
  }

  @Override
  public Object apply(Object frame) {
    this.input.gradient.render();
    return null;
  }
}
