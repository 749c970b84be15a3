package app.selfupdate;

public final class ResizeHandler {

  public final Wrapper wrapper;

  public ResizeHandler(Wrapper wrapper) {
    this.wrapper = wrapper;
  }

  /**
   * Resizes the held video, keeping its current translation, scale and rotation.
   */
  public void resize(int width, int height) {
    WrappingVideoInput currentVideo = wrapper.holder.video;

    currentVideo.setTransform(width, height,
        currentVideo.translateX,
        currentVideo.translateY,
        currentVideo.scale,
        currentVideo.rotation);
  }
}
