/*
 * One call: unmount the application component mounted at a root tag.
 */
package app.selfupdate;

/** The JS module that runs and stops the apps of React surfaces. */
public interface AppRegistryModule {
    void unmountApplicationComponentAtRootTag(int rootTag);
}
