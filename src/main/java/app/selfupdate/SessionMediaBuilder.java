package app.selfupdate;

/** Collects what media a publish session posts before SessionMediaMetadata copies it. */
public final class SessionMediaBuilder {
    public String creationSessionId;
    public boolean hasPhotos;
    public boolean hasVideos;
}
