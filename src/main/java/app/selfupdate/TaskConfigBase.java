/*
 * An immutable pair of config id and owner name. The no-argument form gives id 0 and a null name,
 * so readers must allow for a missing name.
 */
package app.selfupdate;

/**
 * What a queued task is configured with: the id of its config and the name of its owner.
 */
public class TaskConfigBase {
    public final long configId;
    public final String name;

    public TaskConfigBase() {
        this(0L, null);
    }

    public TaskConfigBase(long configId, String name) {
        this.configId = configId;
        this.name = name;
    }
}
