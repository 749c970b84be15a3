/*
 * Implemented by a host so that its tab pager can get the host's intent.
 */
package app.selfupdate;

import android.content.Intent;

/** An activity that shows tabs: the intent its tabs open with. */
public interface ViewPagerIntentHost {
    Intent getIntentForViewPager();
}
