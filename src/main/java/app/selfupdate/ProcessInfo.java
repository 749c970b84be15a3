/*
 * Built only through current(), which reads the platform's process name on every call.
 */
package app.selfupdate;

import android.app.Application;

/**
 * The current process: its name (processName names the same), and whether it is the app's main
 * process, whose name has no ":" suffix.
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

    public boolean isMainProcess() {
        // A null name counts as main; a name such as "app:remote" has a colon and is not main.
        return name == null || name.indexOf(':') < 0;
    }

    public static ProcessInfo A00() {
        // Same as current().
        return current();
    }

    public boolean A04() {
        // Same as isMainProcess().
        return isMainProcess();
    }
}
