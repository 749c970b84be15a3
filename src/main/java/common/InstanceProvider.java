package common;

import app.selfupdate.InjectProvider;

/**
 * A provider of a service, as the generated module accessors hand it out.
 */
public interface InstanceProvider extends InjectProvider {
}
