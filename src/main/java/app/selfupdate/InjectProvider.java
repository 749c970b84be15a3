package app.selfupdate;

/**
 * Supplies an instance on each call.
 */
public interface InjectProvider {
    Object get();
}
