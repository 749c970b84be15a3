package app.selfupdate;

/**
 * Presents a composer attachment: the holder of its media.
 */
public final class MediaPresenter {
    public final ComposerMediaHolder holder;

    public MediaPresenter(ComposerMediaHolder holder) {
        this.holder = holder;
    }
}
