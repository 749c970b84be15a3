package app.selfupdate;

/** A title bar the screens of an activity share. */
public interface TitleBarHost {
}
