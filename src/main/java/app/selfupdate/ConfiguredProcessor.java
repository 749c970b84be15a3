/*
 * Base for processors that keep a video format config and a boolean flag, both fixed at
 * construction.
 */
package app.selfupdate;

/**
 * A processor set up with a video format config and a flag.
 */
public abstract class ConfiguredProcessor {
    public final VideoFormatConfig config;
    public final boolean flag;

    protected ConfiguredProcessor(VideoFormatConfig config, boolean flag) {
        this.config = config;
        this.flag = flag;
    }
}
