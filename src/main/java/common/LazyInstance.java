package common;

import app.selfupdate.Lazy;

/**
 * A service made only when first asked for, as the generated module accessors hand it out.
 */
public interface LazyInstance extends Lazy, app.selfupdate._0Pc {
}
