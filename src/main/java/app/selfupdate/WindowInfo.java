package app.selfupdate;

/** The size of the window a surface shows in, in pixels. */
public interface WindowInfo {
    int getWidth();

    int getHeight();
}
