package shared;

import app.selfupdate.InjectProvider;

/**
 * A provider of a service, as the generated accessors hand it out.
 */
public interface InstanceProvider extends InjectProvider {
}
