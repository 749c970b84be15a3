/*
 * Supplies temp files for stitching: each createFile call looks up file storage through the shared
 * dependency context and hands it the prefix and suffix.
 */
package app.selfupdate;

import java.io.File;

public final class StitchFileFactory implements FileFactory {
    public final StitchDeps deps;

    public StitchFileFactory(StitchDeps stitchDeps) {
        this.deps = stitchDeps;
    }

    @Override
    public final File createFile(String prefix, String suffix) {
        return ((FileStorage) ServiceLocator.get(4, 33647, this.deps.context)).createTempFile(prefix, suffix, AbrState.TEMP_FILE);
    }
}
