/*
 * Bundles what a module load needs: the module name, whether it is critical, the file manager,
 * downloader, error reporter and executor. Every request uses the one shared ModuleRegistry from
 * ModuleRegistryHolder. loadedModule is volatile, so a state written by a callback on another
 * thread is seen by readers.
 */
package app.selfupdate;

import java.util.concurrent.Executor;

public final class ModuleLoadRequest {
    public final String moduleName;
    public final boolean isCritical;
    public final ModuleFileManager fileManager;
    public final ModuleRegistry registry;
    public final ModuleDownloader taskFactory; 
    public final ErrorReporter logger; 
    public final Executor executor;

    public volatile ModuleState loadedModule;

    public ModuleLoadRequest(String moduleName, boolean isCritical, ModuleFileManager filemanager,
                      ModuleDownloader taskFactory, ErrorReporter errorReporter, Executor executor) {
        this.registry = ModuleRegistryHolder.REGISTRY;
        this.moduleName = moduleName;
        this.isCritical = isCritical;
        this.fileManager = filemanager;
        this.taskFactory = taskFactory;
        this.logger = errorReporter;
        this.executor = executor;
    }
}
