/*
 * An immutable holder of a single title string given at construction.
 */
package app.selfupdate;

/**
 * An item shown under a title.
 */
public class TitledItem {
    public final String title;

    public TitledItem(String title) {
        this.title = title;
    }
}
