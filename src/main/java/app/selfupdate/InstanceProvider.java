package app.selfupdate;

/**
 * Gives the current instance of what it provides, such as the signed-in user.
 */
public interface InstanceProvider extends InjectProvider {
}
