package app.selfupdate;

/** Whether a user is logged in on this device (service 10064). */
public interface SessionGate {
    boolean isActive();
}
