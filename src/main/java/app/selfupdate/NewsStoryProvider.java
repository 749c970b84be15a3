package app.selfupdate;

/** Hands each sponsored story collection what it times its sessions with. */
public interface NewsStoryProvider {
}
