package app.selfupdate;

/** Keeps the listeners of the performance logger's markers (service 8859, the logger itself). */
public interface MarkerCleaner {
    /** Adds the listener; one already added is not added again. */
    void addListener(com.facebook.quicklog.MarkerListener listener);
}
