/*
 * Caches one ModuleLoadRequest per module name and drives loading it through three paths: reuse a
 * module already recorded on the request, take a ModuleState already held by the request's
 * registry, or attach a download callback to a single pending Task per name, creating that task if
 * absent. The cache is guarded by this loader's monitor, while loadModule locks the request and
 * then its registry, always in that order. Each loader instance has its own cache, so requests are
 * shared only through the same instance.
 */
package com.facebook.cameracore.fbspecific.voltron;

import app.selfupdate.ErrorReporter;
import app.selfupdate.ModuleCallback;
import app.selfupdate.ModuleDownloadCallback;
import app.selfupdate.ModuleDownloader;
import app.selfupdate.ModuleFileManager;
import app.selfupdate.ModuleLoadCallback;
import app.selfupdate.ModuleLoadRequest;
import app.selfupdate.ModuleRegistry;
import app.selfupdate.ModuleState;
import app.selfupdate.NamedLoadCallback;
import app.selfupdate.NetworkTypes;
import app.selfupdate.ScopeState;
import app.selfupdate.ServiceLocator;
import app.selfupdate.Task;
import app.selfupdate.TaskBuilder;
import app.selfupdate.TaskBuilderFactory;
import app.selfupdate.LoadCallback;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class FbVoltronModuleLoader {
  /**
   * Raw map from module name to ModuleLoadRequest, read and written only inside the synchronized
   * getModule.
   */
  private final Map mModules;
  /**
   * Scope passed to every ServiceLocator.getService call when a new request is built.
   */
  public ScopeState mProvider;

  /**
   * Returns the cached request or creates and stores one on first use; being synchronized, two
   * threads asking for the same name get the same instance. A null name misses the map and then
   * throws NullPointerException at the equals check.
   */
  public final synchronized ModuleLoadRequest getModule(final String moduleName) {
    ModuleLoadRequest moduleLoadRequest;
    moduleLoadRequest = (ModuleLoadRequest) this.mModules.get(moduleName);
    if (moduleLoadRequest == null) {
        // The second argument is true for every name except "arservicesoptional".
        moduleLoadRequest = new ModuleLoadRequest(moduleName, !moduleName.equals("arservicesoptional"), (ModuleFileManager) ServiceLocator.getService(0, 16, this.mProvider), (ModuleDownloader) ServiceLocator.getService(2, 34219, this.mProvider), (ErrorReporter) ServiceLocator.getService(1, 9850, this.mProvider), (ExecutorService) ServiceLocator.getService(5, 34304, this.mProvider));
        this.mModules.put(moduleName, moduleLoadRequest);
    }
    return moduleLoadRequest;
}

/**
 * Wraps the caller's callback with the name, then resolves the module via the request, the
 * registry or a shared task; the already-loaded paths call back synchronously on the calling
 * thread.
 */
public final void loadModule(final String name, final LoadCallback loadCallback) {
    ModuleLoadRequest moduleLoadRequest = getModule(name);
    LoadCallback namedCallback = new NamedLoadCallback(name, loadCallback);
    // Holding the request lock makes concurrent callers for one name either see loadedModule set
    // or join the same task.
    synchronized (moduleLoadRequest) {
        if (moduleLoadRequest.loadedModule != null) {
            namedCallback.onLoaded(moduleLoadRequest.loadedModule);
        } else {
            ModuleRegistry registry = moduleLoadRequest.registry;
            ModuleFileManager fileManager = moduleLoadRequest.fileManager;
            TaskBuilderFactory taskBuilderFactory = moduleLoadRequest.taskFactory;
            String moduleName = moduleLoadRequest.moduleName;
            boolean required = moduleLoadRequest.isCritical;
            ModuleCallback moduleCallback = new ModuleLoadCallback(moduleLoadRequest, namedCallback);
            Executor executor = moduleLoadRequest.executor;
            ErrorReporter errorReporter = moduleLoadRequest.logger;
            synchronized (registry) {
                ModuleState moduleState = registry.getLoadedModule(moduleName);
                if (moduleState != null) {
                    // The registry already has the module, so no task is built and the callback
                    // runs while both locks are held.
                    moduleCallback.onModuleLoaded(moduleState);
                } else {
                    Task task;
                    synchronized (registry) {
                        // One pending task per module name.
                        task = (Task) registry.loaded.get(moduleName);
                        if (task == null) {
                            // A task built with the default network type is stored under the name,
                            // so later callers attach to it instead of starting another.
                            TaskBuilder taskBuilder = taskBuilderFactory.create(NetworkTypes.DEFAULT);
                            taskBuilder.setModuleName(moduleName);
                            task = taskBuilder.build();
                            registry.loaded.put(moduleName, task);
                        }
                    }
                    // Each caller adds its own ModuleDownloadCallback, run on the request's
                    // executor and carrying the required flag, file manager and error reporter.
                    task.addCallback(executor, new ModuleDownloadCallback(registry, fileManager, moduleName, required, moduleCallback, errorReporter));
                }
            }
        }
    }
}

public FbVoltronModuleLoader(Context context) {
    mModules = new HashMap();
    mProvider = new ScopeState(6, ServiceLocator.get(context));
  }
}
