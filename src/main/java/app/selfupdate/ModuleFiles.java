/*
 * Module files sit directly under filesDir/modules, each named by its module.
 */
package app.selfupdate;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * The modules' files (service 16), in the app's "modules" directory, one file a module.
 */
public class ModuleFiles extends SystemFileManager implements ModuleFileManager {
    private final File directory;

    public ModuleFiles(Context context) {
        // The directory path is resolved once, and the directory is not created here.
        this.directory = new File(context.getFilesDir(), "modules");
    }

    @Override
    public File getModuleFile(String moduleName) {
        // Only builds the path; the file may not exist yet.
        return new File(directory, moduleName);
    }

    @Override
    public void deleteModule(String moduleName) throws IOException {
        try {
            delete(getModuleFile(moduleName));
        } catch (UncheckedIOException e) {
            // A delete failure wrapped in UncheckedIOException is unwrapped, so callers see the
            // checked IOException the interface declares.
            throw e.getCause();
        }
    }
}
