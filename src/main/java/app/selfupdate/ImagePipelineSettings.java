package app.selfupdate;

/** The image pipeline module's settings slot; the module declares it and nothing fills it yet. */
public final class ImagePipelineSettings {
}
