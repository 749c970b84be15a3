package app.selfupdate;

/**
 * A plain stand-in for the camera library's render pipeline that lets the renderer factory run;
 * it draws nothing.
 */
public final class RenderPipeline {
}
