package app.selfupdate;

/** The image pipeline module's settings slot; the module declares it and nothing fills it. */
public final class ImagePipelineSettings {
}
