package app.selfupdate;

/** Reads one setting's current value. */
public interface SettingProvider {
    Object get();
}
