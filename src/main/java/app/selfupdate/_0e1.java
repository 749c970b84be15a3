package app.selfupdate;

import java.io.File;

/** Built by ServiceProvider; holds what it calls on it. */
public interface _0e1 {
    /** The file of the config. */
    File Ao3(_0fL config);
}
