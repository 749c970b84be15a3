/*
 * An unchanging base for one entry. Subclasses may change what it shows and whether it can be
 * picked.
 */
package app.selfupdate;

/**
 * One entry of a search module: its id, title, value text, payload and score.
 */
public abstract class ModuleEntryData {
    public final String id;
    public final String title;
    public final String value;
    public final Object payload;
    public final double score;

    protected ModuleEntryData(String id, String title, String value, Object payload, double score) {
        this.id = id;
        this.title = title;
        this.value = value;
        this.payload = payload;
        this.score = score;
    }

    /** The text the entry shows: its title. */
    public String getDisplayText() {
        // The value text isn't used for display here; override this to show something else.
        return title;
    }

    /** Entries can be picked unless a subclass says otherwise. */
    public boolean isEnabled() {
        // This is always true here, so every entry can be picked unless a subclass overrides it.
        return true;
    }
}
