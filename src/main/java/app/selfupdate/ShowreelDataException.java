package app.selfupdate;

/** A piece of a Showreel video's data (story, media, image) is missing. */
public final class ShowreelDataException extends Exception {
    public ShowreelDataException(String message) {
        super(message);
    }
}
