/*
 * Made by ModuleDownloader with a priority. The module name is set afterwards, and start or build
 * hands both to the downloader.
 */
package app.selfupdate;

/**
 * A download of one module at a priority, started once its module is named.
 */
public final class ModuleDownloadRequest implements TaskBuilder {
    private final ModuleDownloader downloader;
    private final Integer priority;
    private String moduleName;

    public ModuleDownloadRequest(ModuleDownloader downloader, Integer priority) {
        this.downloader = downloader;
        this.priority = priority;
    }

    public void addModule(String moduleName) {
        // Replaces any earlier name, so only the last module named is downloaded.
        this.moduleName = moduleName;
    }

    @Override
    public void setModuleName(String moduleName) {
        addModule(moduleName);
    }

    public Task start() {
        // Starting before any module is named breaks this precondition.
        if (moduleName == null) {
            throw new IllegalStateException("No module to download");
        }
        // Every call starts a new download; repeated calls are not merged.
        return downloader.download(moduleName, priority);
    }

    @Override
    public Task build() {
        return start();
    }
}
