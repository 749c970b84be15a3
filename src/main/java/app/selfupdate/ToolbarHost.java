/*
 * Two setters a fragment calls on its host: the title by string resource id, and whether the back
 * button shows.
 */
package app.selfupdate;

/** A host with a title bar its fragments set up: the title and whether a back button shows. */
public interface ToolbarHost {
    void setTitleRes(int titleRes);

    void setBackVisible(boolean visible);
}
