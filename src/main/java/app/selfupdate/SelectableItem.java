/*
 * Contract for items that offer display text and an enabled flag.
 */
package app.selfupdate;

public interface SelectableItem {
    String getDisplayText();

    boolean isEnabled();
}
