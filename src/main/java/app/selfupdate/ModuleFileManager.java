/*
 * Maps a module name to its file and removes that file, on top of FileManager's file handling.
 */
package app.selfupdate;

import java.io.File;
import java.io.IOException;

/**
 * Keeps the files of downloaded modules: each module's file, and deletes it when the module is
 * given up.
 */
public interface ModuleFileManager extends FileManager {
    File getModuleFile(String moduleName);

    void deleteModule(String moduleName) throws IOException;
}
