package app.selfupdate;

/** Which cache an image was served from. */
public interface CacheChoice {
}
