/*
 * Hands its injector straight to the StoryExperimentHelper constructor and adds nothing.
 */
package app.selfupdate;

/** The StoryExperimentHelper that ServiceProvider builds under this name. */
public class FsD extends internal.StoryExperimentHelper {
    public FsD(Injector injector) {
        super(injector);
    }
}
