package app.selfupdate;

import android.app.Application;

/**
 * The current process: its name.
 */
public final class ProcessInfo {
    public final String name;

    private ProcessInfo(String name) {
        this.name = name;
    }

    public static ProcessInfo current() {
        return new ProcessInfo(Application.getProcessName());
    }
}
