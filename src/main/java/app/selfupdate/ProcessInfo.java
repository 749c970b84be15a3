package app.selfupdate;

import android.app.Application;

/**
 * The current process: its name, and whether it is the app's main process (a name without a
 * ":suffix").
 */
public final class ProcessInfo {
    public final String name;
    public final String processName;

    private ProcessInfo(String name) {
        this.name = name;
        this.processName = name;
    }

    public static ProcessInfo current() {
        return new ProcessInfo(Application.getProcessName());
    }

    public final boolean isMainProcess() {
        return this.name != null && this.name.indexOf(':') < 0;
    }
}
