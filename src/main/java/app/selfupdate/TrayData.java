package app.selfupdate;

/**
 * The stories tray's data as its listeners receive it with the changed items.
 */
public interface TrayData {
}
