package shared;

import app.selfupdate.Lazy;

/**
 * A service made only when first asked for, as the generated accessors hand it out.
 */
public interface LazyInstance extends Lazy {
}
