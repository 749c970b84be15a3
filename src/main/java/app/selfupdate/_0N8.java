package app.selfupdate;

import android.content.res.Resources;

/** Built by ServiceProvider; holds what it calls on it. */
public interface _0N8 {
    /** The resources this context supplies itself. */
    Resources Ar5();
}
