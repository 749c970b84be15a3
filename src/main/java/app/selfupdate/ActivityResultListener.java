/*
 * The request code tells which started activity the result and its data belong to.
 */
package app.selfupdate;

import android.app.Activity;
import android.content.Intent;

/** A native module that waits for the result of an activity it started. */
public interface ActivityResultListener {
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
