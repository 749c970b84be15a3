package app.selfupdate;

/**
 * Collects what an {@link AudioPipeline} runs on: its tracks, where its output goes, whether the
 * audio samples are copied as they are, and the audio settings.
 */
public final class AudioPipelineBuilder {
    public TrackIndex trackIndex;
    public ExtraTrackSink sink;
    public boolean copyAudio;
    public AudioConfigCopy config;
}
