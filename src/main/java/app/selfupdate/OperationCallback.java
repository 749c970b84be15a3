/*
 * Listener for operation changes; despite its name, onOperationFinished is called by
 * OperationManager.update after every stored change.
 */
package app.selfupdate;

/**
 * Told each time an operation changes (state or download progress), on the manager's thread.
 */
public interface OperationCallback {
    boolean isCancelable();

    void onOperationFinished(OperationManager operationManager, Operation operation);
}
