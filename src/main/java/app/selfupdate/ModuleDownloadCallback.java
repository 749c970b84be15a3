/*
 * Settles a module download under the registry's lock and reports the outcome to a ModuleCallback.
 * If the registry already holds an error-free outcome for the module, that state is passed on
 * without looking at the task. Otherwise a task error, a null result or an unsuccessful result
 * code becomes the download error. A critical module then has the failure reported, its files
 * deleted and is passed on as LOADED. A non-critical module has the error recorded and gets
 * onFailure.
 */
package app.selfupdate;

import java.io.IOException;

public final class ModuleDownloadCallback implements DownloadCallback {
    public final ModuleRegistry registry;
    public final ModuleFileManager fileManager;
    public final String moduleName;
    public final boolean isCritical;
    public final ModuleCallback callback;
    public final ErrorReporter logger;

    public ModuleDownloadCallback(ModuleRegistry moduleRegistry, ModuleFileManager fileManager, String moduleName,
        boolean isCritical, ModuleCallback moduleCallback, ErrorReporter errorReporter) {
        this.registry = moduleRegistry;
        this.fileManager = fileManager;
        this.moduleName = moduleName;
        this.isCritical = isCritical;
        this.callback = moduleCallback;
        this.logger = errorReporter;
    }

    @Override
    public final void onDownloadResult(Task task) {
        Exception e;
        ModuleRegistry moduleregistry = this.registry;
        ModuleFileManager filemanager = this.fileManager;
        String modulename = this.moduleName;
        boolean iscritical = this.isCritical;
        ModuleCallback modulecallback = this.callback;
        ErrorReporter errorreporter = this.logger;
        // The whole check-and-record step runs on the registry's monitor, the same one
        // getLoadedModule synchronizes on.
        synchronized (moduleregistry) {
            Exception downloadException;
            moduleregistry.loaded.remove(modulename);
            ModuleState modulestate = moduleregistry.getLoadedModule(modulename);
            if (modulestate == null) {
                if (!task.isSuccessful()) {
                    downloadException = task.getError();
                } else {
                    ModuleDownloadResult modulepacket = (ModuleDownloadResult) task.getResult();
                    if (modulepacket == null) {
                        downloadException = new RuntimeException("Received null result");
                    } else if (modulepacket.successful) {
                        downloadException = null;
                    } else {
                        downloadException = new RuntimeException(StringUtil.concatWithInt(
                            "Download result not successful, download code: ",
                            modulepacket.resultCode));
                    }
                }
                if (downloadException != null) {
                    // A critical module records a failure entry with no exception, so later
                    // getLoadedModule calls return LOADED for it and skip the task checks.
                    if (iscritical) {
                        ErrorEventBuilder errorEventBuilder = ErrorEvent.newBuilder("ModuleLoader",
                            StringUtil.concat("failed to load module ", modulename));
                        errorEventBuilder.cause = downloadException;
                        errorreporter.report(errorEventBuilder.build());
                        modulestate = ModuleState.LOADED;
                        moduleregistry.failures.put(modulename, new ModuleLoadFailure());
                        // If the delete fails, the critical path ends in onFailure with the
                        // IOException instead of onSuccess.
                        try {
                            filemanager.deleteModule(modulename);
                        } catch (IOException failedToDeleteModuleZipException) {
                            e = failedToDeleteModuleZipException;
                            modulecallback.onFailure(e);
                            return;
                        }
                    } else {
                        // The stored exception makes getLoadedModule return null for this module,
                        // so the next download result for it is evaluated again.
                        moduleregistry.failures.put(modulename, new ModuleLoadFailure(downloadException));
                        e = new RuntimeException(StringUtil.concat("Module download failed for ", modulename), downloadException);
                        modulecallback.onFailure(e);
                        return;
                    }
                } else {
                    // On success an exception-free entry is also stored, which getLoadedModule
                    // later reads as LOADED; this call itself passes on the new ModuleState, not
                    // LOADED.
                    modulestate = new ModuleState();
                    moduleregistry.failures.put(modulename, new ModuleLoadFailure());
                }
            }
            // Callbacks run inside the synchronized block, so they hold the registry lock while
            // they execute.
            modulecallback.onSuccess(modulestate);
        }
    }
}
