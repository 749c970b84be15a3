/*
 * Stamps named moments of tray fetches with a clock looked up once at construction; each mark logs
 * one event right away.
 */
package app.selfupdate;

/**
 * Times the stories tray's fetches (service 41147): a mark is an analytics event
 * "stories_tray_fetch_time" with the mark's name and the monotonic clock's time (7).
 */
public class TrayFetchTimer {
    private final Clock clock;

    public TrayFetchTimer(Injector injector) {
        this.clock = (Clock) ServiceLocator.lookup(-1, 7, injector);
    }

    public void mark(String name) {
        // The time is the clock's absolute reading, so intervals come from subtracting one mark
        // from another.
        new EventLogger("stories_tray_fetch_time").putString("mark", name).putLong("time_ms", this.clock.now()).log();
    }
}
