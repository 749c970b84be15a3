/*
 * Callers set the module name before build(), which returns the Task to wait on.
 */
package app.selfupdate;

/**
 * Builds the download task of a module: the module is named, then the task started.
 */
public interface TaskBuilder {
    void setModuleName(String moduleName);

    Task build();
}
