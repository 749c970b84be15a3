package app.selfupdate;

/** Reads (or downloads) the map's copyright logo off the main thread. */
public final class CopyrightLogoTask extends Dispatchable {
    public final CopyrightLogo image;

    public CopyrightLogoTask(CopyrightLogo image) {
        this.image = image;
    }
}
