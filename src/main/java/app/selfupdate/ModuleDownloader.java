/*
 * Hands out request builders that carry a priority. Once a request is started, download queues the
 * fetch on the executor and returns a Task at once. The fetch asks the server for the module by
 * name and, on status 200, copies the body into the module's file. The Task is then finished with
 * the result, or with the exception that stopped it.
 */
package app.selfupdate;

import android.os.Process;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/**
 * Downloads modules on demand (service 34219) from the module server (the
 * {@code resources.endpoint} server, at /files/modules/NAME) into their files, on the executor. A
 * download that the server refuses ends with an unsuccessful result carrying its status; one that
 * can't reach the server ends with the error.
 */
public final class ModuleDownloader implements TaskBuilderFactory {
    private final ModuleFileManager files;
    private final Executor executor;

    public ModuleDownloader(ModuleFileManager files, Executor executor) {
        this.files = files;
        this.executor = executor;
    }

    public ModuleDownloadRequest newRequest(Integer priority) {
        return new ModuleDownloadRequest(this, priority);
    }

    @Override
    public TaskBuilder create(Integer priority) {
        return newRequest(priority);
    }

    Task download(String moduleName, Integer priority) {
        Task task = new Task();
        executor.execute(() -> {
            // The priority is set on every run because executor threads are reused. Only
            // FOREGROUND gets the default priority; anything else, null included, runs at
            // background priority.
            Process.setThreadPriority(DownloadPriority.FOREGROUND.equals(priority)
                    ? Process.THREAD_PRIORITY_DEFAULT : Process.THREAD_PRIORITY_BACKGROUND);
            try {
                task.finish(fetch(moduleName), null);
            } catch (IOException | RuntimeException e) {
                // Only IOException and RuntimeException are caught, and finish is then given a
                // null result.
                task.finish(null, e);
            }
        });
        return task;
    }

    private ModuleDownloadResult fetch(String moduleName) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                DownloadClient.endpoint() + "/files/modules/" + moduleName).openConnection();
        try {
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // A status other than 200, such as 404, ends the fetch without touching the module
                // file.
                return new ModuleDownloadResult(false, status);
            }
            try (InputStream in = connection.getInputStream();
                 OutputStream out = files.openForWrite(files.getModuleFile(moduleName))) {
                in.transferTo(out);
            }
            return new ModuleDownloadResult(true, status);
        } finally {
            // This runs after every outcome, including a thrown exception.
            connection.disconnect();
        }
    }
}
