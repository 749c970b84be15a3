/*
 * The contract for one self-update stage: execute takes the operation and returns a step result,
 * and it may throw any exception.
 */
package app.selfupdate;

/**
 * One stage of an update operation (download, patch, verify); a step that does not apply to the
 * operation's state returns an empty result.
 */
public interface UpdateStep {
    StepResult execute(Operation operation) throws Exception;
}
