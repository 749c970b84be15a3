package app.selfupdate;

/**
 * Stand-in for the camera library's render pipeline, the chain of GL stages a renderer draws
 * through. No GL engine runs here: a plain stand-in that lets the renderer factory run.
 */
public final class RenderPipeline {
}
